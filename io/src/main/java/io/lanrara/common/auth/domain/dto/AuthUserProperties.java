/*
 * Binds the platform.config.api.auth properties, such as client-detail-id, into the credentials
 * AuthUserServiceImpl uses to seed the default API client and user.
 */
package io.lanrara.common.auth.domain.dto;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Getter
@Setter
@Component("rcmAuthUserProperties")
@ConfigurationProperties(prefix = "platform.config.api.auth")
public class AuthUserProperties {
    private String clientDetailName;
    private String clientDetailId;
    private String clientDetailSecret;
    private String userId;
    private String userName;
    private String userSecret;
}
