/*
 * Checks a one-time cross-app token stored for an admin user id and, when it matches, has not
 * expired and is still active, deactivates it and signs the current thread in as a User built from
 * that record. The User's name is the admin id and its authorities come from the record's
 * comma-separated roles. isAuthedFromAdmin, hasCsrPermission and getCurrentAuthedAdminId then read
 * whatever authentication the current thread's security context holds. They look for ROLE_ADMIN or
 * ROLE_CSR and parse the admin id back from the principal's name.
 */
package io.lanrara.common.crossapp.service;

import io.lanrara.common.crossapp.domain.CrossApp;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.crossapp.service.CrossAppAuthService;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmCrossAppAuthService")
public class CrossAppAuthServiceImpl implements CrossAppAuthService {

    @Resource(name = "rcmCrossAppService")
    protected CrossAppService crossAppService;

    @Override
    @Transactional("rcmTransactionManager")
    public void useSiteAuthToken(Long adminUserId, String token) throws IllegalArgumentException {

        // All checks and the deactivation run inside one rcmTransactionManager transaction.
        CrossApp crossApp = crossAppService.findCrossApp(adminUserId);

        if(crossApp == null) {
            throw new IllegalArgumentException("There is no CrossApp info - admin User id : " + adminUserId);
        }

        // The stored token is dereferenced, so a null argument just fails to match.
        if(!crossApp.getToken().equals(token)) {
            throw new IllegalArgumentException("Token did not match");
        }

        // isBefore is strict, so an expiration equal to the current instant still passes, while
        // one set a second in the past is refused.
        if(crossApp.getExpirationDate().isBefore(LocalDateTime.now())) {
            throw new IllegalArgumentException("Token expired");
        }

        if(!crossApp.isActive()) {
            throw new IllegalArgumentException("Token already used");
        }

        // Deactivating before the context is set makes the token single-use: a later call with the
        // same token fails the isActive check.
        crossApp.setActive(false);

        Set<GrantedAuthority> authorities = new HashSet<GrantedAuthority>();

        // StringUtils.split skips empty pieces and the HashSet drops repeats, so
        // "ROLE_ADMIN,,ROLE_ADMIN" yields one authority.
        for(String role : StringUtils.split(crossApp.getRoles(),",")) {
            authorities.add(new SimpleGrantedAuthority(role));
        }

        // The username carries the admin id as text, which getCurrentAuthedAdminId turns back into
        // a Long. The password is empty and all four account flags are true.
        UserDetails principal = new User(adminUserId.toString(), "", true, true, true, true, authorities);

        // The three-argument constructor marks the token as authenticated, with null credentials.
        Authentication auth = new UsernamePasswordAuthenticationToken(principal, null, principal.getAuthorities());

        SecurityContextHolder.getContext().setAuthentication(auth);
    }

    @Override
    public boolean isAuthedFromAdmin() {
        return isAuthentication(SecurityContextHolder.getContext(), "ROLE_ADMIN");
    }

    @Override
    public Long getCurrentAuthedAdminId() {
        if(isAuthedFromAdmin()) {
            Authentication auth = SecurityContextHolder.getContext().getAuthentication();
            // Any other principal type yields null even when ROLE_ADMIN is granted.
            if(auth.getPrincipal() instanceof User) {
                User user = (User)auth.getPrincipal();
                // Long.valueOf throws NumberFormatException if the name is not numeric.
                return Long.valueOf(user.getUsername());
            }
        }

        return null;
    }

    @Override
    public boolean hasCsrPermission() {
        return isAuthentication(SecurityContextHolder.getContext(), "ROLE_CSR");
    }

    protected Boolean isAuthentication(SecurityContext ctx, String authority) {
        if ((ctx != null) && (ctx.getAuthentication() != null)) {
            // A match relies on SimpleGrantedAuthority equality on the role string; a null context
            // or authentication gives false.
            return ctx.getAuthentication().getAuthorities().contains(new SimpleGrantedAuthority(authority));
        } else {
            return false;
        }
    }
}
