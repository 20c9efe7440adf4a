/*
 * Serializable, string-typed copy of a RequestAuth entity, with its enum types turned into their
 * type strings and its attribute entities flattened into a name-to-value map.
 */
package io.lanrara.common.auth.domain.dto;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.domain.RequestAuthAttribute;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.util.EnumTypeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.collections4.MapUtils;

@Setter
@Getter

public class RequestAuthDTO implements Serializable {

    protected Long id;

    @Description(name = "접근 URL", comment = "권한을 획득하기 위해 접근해야 하는 URL")
    protected String encodedUrl;

    @Description(name = "OTP", comment = "URL 에서 OTP 추가 인증을 할 경우 해당하는 OTP(OneTimePassword)")
    protected String otpCode;

    @Description(name = "접근 대상 Site Type", comment = "Admin or Front site")
    protected String siteType;

    @Description(name = "OAuthUser Name", comment = "권한을 획득할 OAuthUser.name")
    protected String userName;

    @Description(name = "메시지 수신자", comment = "AdminUser 또는 Customer 에 있는 EmailAddress 또는 PhoneNumber 가 아닌 입력된 값으로 requestAuth 정보가 전달된다.")
    protected String target;

    @Description(name = "Request Auth 종류", comment = "이 URL 로 접속했을 때 어떤 처리를 할 것인지 - io.lanrara.common.auth.service.type.AuthType 참조")
    protected String authType;

    @Description(name = "접속 시각", comment = "이 URL에 접근한 시각")
    protected LocalDateTime touchedDate;

    /**
     * Starts as an empty map, so it is never null even when the entity has no attributes or the
     * no-arg constructor is used.
     */
    protected Map<String, String> attributes = new HashMap<>();

    public RequestAuthDTO() { }

    /**
     * Copies every scalar field straight from the entity; only the site type, auth type and
     * attributes are transformed.
     */
    public RequestAuthDTO(RequestAuth auth) {
        this.id = auth.getId();
        this.encodedUrl = auth.getEncodedUrl();
        this.otpCode = auth.getOtpCode();
        // The SiteType and AuthType enums are stored as their type strings via EnumTypeUtil, so
        // the DTO carries no enum references.
        this.siteType = EnumTypeUtil.getType(auth.getSiteType());
        this.userName = auth.getUserName();
        this.target = auth.getTarget();
        this.authType = EnumTypeUtil.getType(auth.getAuthType());
        this.touchedDate = auth.getTouchedDate();
        // A null or empty attribute map skips this block and keeps the initial empty map.
        if (MapUtils.isNotEmpty(auth.getRequestAuthAttributes())) {
            Map<String, String> attributes = new HashMap<>();
            // Keyed by each attribute's own name, not by the entity map's key; two attributes
            // sharing a name leave only the one iterated last.
            for (RequestAuthAttribute attribute : auth.getRequestAuthAttributes().values()) {
                attributes.put(attribute.getName(), attribute.getValue());
            }
            this.attributes = attributes;
        }
    }
}
