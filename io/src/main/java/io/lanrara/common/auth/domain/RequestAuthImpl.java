/*
 * JPA entity for an authorization request, mapped to T_REQUEST_AUTH with joined inheritance and
 * cached in blStandardElements. It keeps the encoded URL (marked with IndexField), an OTP code, a
 * user name, a separate target and a touched time. The site and auth types are stored as plain
 * string codes and turned back into typed values in their getters. Extra attributes are held in a
 * map keyed by each attribute's name, cascaded for all operations with orphan removal and fetched
 * in batches of 50.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * @Description   : OAuth2 를 통해 요청된 권한을 관리한다.
 **/
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_REQUEST_AUTH")
@Description(name = "권한 요청 관리", comment = "OAuth2 로 요청된 권한에 대한 정보를 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
public class RequestAuthImpl implements RequestAuth {
    /**
     * Fixed version for the Serializable contract that RequestAuth extends; changing it stops
     * older serialized forms from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 시스템에서 생성된 ID
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "RequestAuthId", columnName = "REQUEST_AUTH_ID")
    protected Long id;

    /**
     * 접근해야 하는 URL
     */
    @Column(name = "ENCODED_URL")
    @IndexField
    @AdminPresentation(excluded = true)
    @Description(name = "접근 URL", comment = "권한을 획득하기 위해 접근해야 하는 URL")
    protected String encodedUrl;

    /**
     * OTP 인증을 통해 접속할 경우의 OTP Code
     */
    @Column(name = "OTP_CODE")
    @AdminPresentation(excluded = true)
    @Description(name = "OTP", comment = "URL 에서 OTP 추가 인증을 할 경우 해당하는 OTP(OneTimePassword)")
    protected String otpCode;

    /**
     * 권한을 요청한 사용자 관리자 또는 스토어 프론트?
     */
    @Column(name = "USER_TYPE")
    @AdminPresentation(excluded = true)
    @Description(name = "접근 대상 Site Type", comment = "Admin or Front site")
    protected String siteType;

    /**
     * 권한이 요청된 사용자
     */
    @Column(name = "USER_NAME")
    @Description(name = "OAuthUser Name", comment = "권한을 획득할 OAuthUser.name")
    @AdminPresentation(excluded = true)
    protected String userName;

    /**
     * 메시지 수신자 (userName 과 별개)
     */
    @Column(name = "TARGET")
    @Description(name = "메시지 수신자", comment = "AdminUser 또는 Customer 에 있는 EmailAddress 또는 PhoneNumber 가 아닌 입력된 값으로 requestAuth 정보가 전달된다.")
    @AdminPresentation(excluded = true)
    protected String target;

    /**
     * 제어 유형
     */
    @Column(name = "AUTH_TYPE")
    @AdminPresentation(excluded = true)
    @Description(name = "Request Auth 종류", comment = "이 URL 로 접속했을 때 어떤 처리를 할 것인지 - io.lanrara.common.auth.service.type.AuthType 참조")
    protected String authType;

    /**
     * URL 에 접근한 시각
     */
    @Column(name = "TOUCHED_DATE")
    @AdminPresentation(excluded = true)
    @Description(name = "접속 시각", comment = "이 URL에 접근한 시각")
    protected LocalDateTime touchedDate;

    /**
     * 추가 속성 (속성 이름으로 구분)
     */
    @OneToMany(mappedBy = "requestAuth", targetEntity = RequestAuthAttributeImpl.class, cascade = {CascadeType.ALL}, orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
    @MapKey(name = "name")
    @BatchSize(size = 50)
    @AdminPresentationMap(excluded = true)
    protected Map<String, RequestAuthAttribute> requestAuthAttributes;

    /**
     * The USER_TYPE column holds only the type code; each call looks up the typed value again with
     * SiteType.getInstance, and a null code yields null without a lookup.
     */
    @Override
    public SiteType getSiteType() {
        return siteType == null ? null : (SiteType) SiteType.getInstance(SiteType.class, siteType);
    }

    /**
     * Stores siteType.getType(), so a value set here and read back through the getter goes through
     * that code; null clears the column.
     */
    @Override
    public void setSiteType(SiteType siteType) {
        this.siteType = siteType == null ? null : siteType.getType();
    }

    /**
     * Same code-to-type lookup as getSiteType, applied to the AUTH_TYPE column through
     * AuthType.getInstance.
     */
    @Override
    public AuthType getAuthType() {
        return authType == null ? null : (AuthType) AuthType.getInstance(AuthType.class, authType);
    }

    /**
     * Keeps only authType.getType(); null is stored as null, never as a code.
     */
    @Override
    public void setAuthType(AuthType authType) {
        this.authType = authType == null ? null : authType.getType();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getEncodedUrl() {
        return encodedUrl;
    }

    @Override
    public String getOtpCode() {
        return otpCode;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public LocalDateTime getTouchedDate() {
        return touchedDate;
    }

    /**
     * Null on a new instance until a map is set, since the field has no initial value. Each
     * entry's key must match its name, and each attribute must point back here through
     * setRequestAuth, because the attribute row owns the REQUEST_AUTH_ID link.
     */
    @Override
    public Map<String, RequestAuthAttribute> getRequestAuthAttributes() {
        return requestAuthAttributes;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setEncodedUrl(String encodedUrl) {
        this.encodedUrl = encodedUrl;
    }

    @Override
    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Plain setter; nothing in this class records the time on access, so the caller supplies it.
     */
    @Override
    public void setTouchedDate(LocalDateTime touchedDate) {
        this.touchedDate = touchedDate;
    }

    /**
     * With orphan removal on, an attribute dropped from a managed request's map is deleted at
     * flush. On a loaded entity, change the existing map in place to keep that tracking, since
     * swapping in a new map can make Hibernate reject the flush.
     */
    @Override
    public void setRequestAuthAttributes(Map<String, RequestAuthAttribute> requestAuthAttributes) {
        this.requestAuthAttributes = requestAuthAttributes;
    }
}
