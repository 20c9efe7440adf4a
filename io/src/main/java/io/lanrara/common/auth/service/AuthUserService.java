/*
 * Loads users for Spring Security and adds lookup by id, startup seeding and password encoding.
 */
package io.lanrara.common.auth.service;

import io.lanrara.common.auth.domain.AuthUser;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface AuthUserService extends UserDetailsService {

    AuthUser findAuthUser(String userId);

    void initialize();

    String getEncodedPassword(String password);
}
