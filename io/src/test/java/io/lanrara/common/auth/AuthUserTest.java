/*
 * Integration tests for the auth user service inside the running context. They read back the user
 * and client seeded from AuthUserProperties and load users through Spring Security's
 * loadUserByUsername to check the authorities and passwords returned. Extra users come from
 * saveUser, each committed in its own transaction under a random id, so tests do not collide and
 * need no cleanup. Each extra user is tied to the seeded client and inherits its authorities
 * unless given roles of its own.
 */
package io.lanrara.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.auth.dao.AuthUserDao;
import io.lanrara.common.auth.domain.AuthUser;
import io.lanrara.common.auth.domain.AuthUserRole;
import io.lanrara.common.auth.domain.dto.AuthUserProperties;
import io.lanrara.common.auth.service.AuthUserService;
import io.lanrara.common.jpa.PlatformEntityManager;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The configured API user is seeded at start and served to Spring Security with its roles.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class AuthUserTest {

    @Resource(name = "rcmAuthUserService")
    private AuthUserService authUserService;

    @Resource(name = "rcmAuthUserProperties")
    private AuthUserProperties authUserProperties;

    @Resource(name = "blAuthPasswordEncoder")
    private PasswordEncoder passwordEncoder;

    @Resource(name = "authUserDaoImpl")
    private AuthUserDao authUserDao;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager entityManager;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void configuredUserAndClientAreSeeded() {
        AuthUser user = authUserService.findAuthUser(authUserProperties.getUserId());
        assertEquals(authUserProperties.getUserName(), user.getUserName());
        // The secret is stored encoded, so it is checked with the encoder's matches instead of
        // equality; the client secret below is checked the same way.
        assertTrue(passwordEncoder.matches(authUserProperties.getUserSecret(), user.getPassword()));
        assertEquals(authUserProperties.getClientDetailId(), user.getAuthClientDetail().getClientId());
        assertTrue(passwordEncoder.matches(authUserProperties.getClientDetailSecret(),
                user.getAuthClientDetail().getClientSecret()));
        // The seeded client's grant types are held as one string, and here it holds only the
        // password grant.
        assertEquals("password", user.getAuthClientDetail().getAuthorizedGrantTypes());
    }

    @Test
    public void seededUserGetsTheClientAuthorities() {
        UserDetails details = authUserService.loadUserByUsername(authUserProperties.getUserId());
        // A user with no roles of its own gets ROLE_USER and ROLE_CLIENT from its client;
        // comparing sets makes the order of authorities irrelevant.
        assertEquals(new HashSet<>(Arrays.asList("ROLE_USER", "ROLE_CLIENT")), authorities(details));
        assertTrue(passwordEncoder.matches(authUserProperties.getUserSecret(), details.getPassword()));
    }

    @Test
    public void ownRolesTakePriorityOverTheClientAuthorities() {
        // The role is created through the platform entity manager by interface name and linked
        // both ways, role to user and user to list, before saveUser saves the user.
        AuthUser user = saveUser(u -> {
            AuthUserRole role = entityManager.create(AuthUserRole.class.getName());
            role.setRole("ROLE_OWN");
            role.setAuthUser(u);
            // Wrapped in an ArrayList so the user holds a mutable list instead of the immutable
            // singleton list.
            u.setAuthUserRoles(new ArrayList<>(Collections.singletonList(role)));
        });
        UserDetails details = authUserService.loadUserByUsername(user.getUserId());
        // Only ROLE_OWN comes back: once a user has its own roles, the client's ROLE_USER and
        // ROLE_CLIENT are not added.
        assertEquals(Collections.singleton("ROLE_OWN"), authorities(details));
    }

    @Test(expected = UsernameNotFoundException.class)
    public void unknownUserIsNotFound() {
        authUserService.loadUserByUsername("unknown-" + UUID.randomUUID());
    }

    @Test(expected = UsernameNotFoundException.class)
    public void userNotYetAvailableIsNotFound() {
        // An availableAt one day ahead makes loadUserByUsername treat the user as missing and
        // throw the same exception as for an unknown id.
        AuthUser user = saveUser(u -> u.setAvailableAt(LocalDateTime.now().plusDays(1)));
        authUserService.loadUserByUsername(user.getUserId());
    }

    /**
     * The TransactionTemplate commits the user before the service reads it. setup runs after the
     * defaults, so it can override any of them, such as availableAt.
     */
    private AuthUser saveUser(Consumer<AuthUser> setup) {
        return new TransactionTemplate(transactionManager).execute(status -> {
            AuthUser user = authUserDao.createAuthUser();
            user.setUserId("test-" + UUID.randomUUID());
            user.setUserName("Test user");
            user.setPassword(passwordEncoder.encode("secret"));
            user.setAuthClientDetail(authUserDao.findAuthClientDetail(authUserProperties.getClientDetailId()));
            // One minute in the past, so a default user is already available when loaded.
            user.setAvailableAt(LocalDateTime.now().minusMinutes(1));
            setup.accept(user);
            return authUserDao.save(user);
        });
    }

    private static Set<String> authorities(UserDetails details) {
        // Reduces the authorities to their names so they compare as a plain set of strings.
        return details.getAuthorities().stream().map(GrantedAuthority::getAuthority).collect(Collectors.toSet());
    }
}
