/*
 * Spring Security user record carrying a username, password and granted authorities, built by
 * AuthUserServiceImpl.loadUserByUsername.
 */
package io.lanrara.common.auth.domain.dto;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class AuthUserDetails extends User {

    public AuthUserDetails(String username, String password, Collection<? extends GrantedAuthority> authorities) {
        super(username, password, authorities);
    }
}
