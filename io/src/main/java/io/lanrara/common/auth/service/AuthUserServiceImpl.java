/*
 * Provides Spring Security user lookup backed by AuthUserDao and seeds a default API client and
 * user at startup. After construction, initialize checks for any registered user. If there is
 * none, it retries creating the configured client detail and user, each attempt in its own new
 * transaction, and stops the application after ten failures. loadUserByUsername finds the user by
 * id, rejects missing or currently unavailable users, and builds authorities from the user's
 * roles. It falls back to the client detail's comma-separated authorities and then to ROLE_CLIENT.
 * Secrets from AuthUserProperties are encoded with the injected PasswordEncoder before being
 * stored.
 */
package io.lanrara.common.auth.service;

import io.lanrara.common.auth.dao.AuthUserDao;
import io.lanrara.common.auth.domain.AuthClientDetail;
import io.lanrara.common.auth.domain.AuthUser;
import io.lanrara.common.auth.domain.dto.AuthUserDetails;
import io.lanrara.common.auth.domain.dto.AuthUserProperties;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.NumberUtil;
import io.lanrara.common.util.StringUtil;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.common.util.TransactionUtils;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

@Service("rcmAuthUserService")
@Slf4j
@RequiredArgsConstructor
public class AuthUserServiceImpl implements AuthUserService {

    @NonNull
    protected AuthUserProperties authUserProperties;

    @NonNull
    protected PasswordEncoder blAuthPasswordEncoder;

    @NonNull
    protected AuthUserDao authUserDao;

    @Resource(name = "rcmTransactionManager")
    protected PlatformTransactionManager transactionManager;

    @Override
    public AuthUser findAuthUser(String userId) {
        return authUserDao.findAuthUser(userId);
    }

    @Override
    @PostConstruct
    public void initialize() {
        // 기본값을 등록하고, 최대 10회까지 재시도한 뒤 실패하면 서버를 종료한다.
        if (!hasRegisteredUser()) {
            // Seeding is skipped entirely once any user exists, so changed credential properties
            // have no effect on an already populated store.
            boolean success = false;
            int loopCount = 0;
            // The pre-increment makes the count reach 1 on the first pass, so there are at most
            // ten attempts; with the 500 ms pause after each failure, a full failure waits about
            // five seconds.
            while (!success && ++loopCount <= 10) {
                success = createDefaultAuthUser();
            }
            if (!success) {
                log.warn("기본 API User를 등록하는 중 오류가 발생했습니다. 서버를 실행할 수 없습니다.");
                ApplicationContext applicationContext = ApplicationContextHolder.getApplicationContext();
                // The exit code generator yields 1, which is passed on to System.exit after the
                // context is closed.
                int exitCode = SpringApplication.exit(applicationContext, () -> 1);
                System.exit(exitCode);
            }
        }
    }

    @Override
    public String getEncodedPassword(String rawPassword) {
        return this.blAuthPasswordEncoder.encode(rawPassword);
    }

    /**
     * Each attempt runs in a REQUIRES_NEW transaction, so a failed attempt rolls back only its own
     * writes and the next retry starts fresh.
     */
    private boolean createDefaultAuthUser() {
        boolean success = false;
        TransactionStatus status = TransactionUtils.createTransaction("TRANS",
                TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            AuthClientDetail detail = findOrCreateDefaultAuthClientDetail();
            createDefaultAuthUser(detail);
            // Passes false on success and true after an exception; success is reported only after
            // this call returns without throwing.
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
            success = true;
        } catch (Exception e) {
            ExceptionUtil.printStackTrace(e);
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
            try {
                // Pauses before the caller's next retry; an interrupt simply ends the pause early.
                Thread.sleep(500);
            } catch (InterruptedException ignored) { }
        }
        return success;
    }

    private boolean hasRegisteredUser() {
        Integer count = authUserDao.getRegisteredUserCount();
        // The user store counts as populated only when NumberUtil.isPositive accepts the count.
        return NumberUtil.isPositive(count);
    }
    private boolean hasRegisteredClientDetail() {
        Integer count = authUserDao.getRegisteredClientDetailCount();
        return NumberUtil.isPositive(count);
    }

    /**
     * Looks up the client detail by the configured client id first, so a detail left by an earlier
     * attempt or run is reused rather than duplicated.
     */
    private AuthClientDetail findOrCreateDefaultAuthClientDetail() {
        AuthClientDetail detail = authUserDao.findAuthClientDetail(authUserProperties.getClientDetailId());
        if (detail == null) {
            detail = authUserDao.createAuthClientDetail();
            detail.setClientId(authUserProperties.getClientDetailId());
            detail.setClientSecret(blAuthPasswordEncoder.encode(authUserProperties.getClientDetailSecret()));
            detail.setName(authUserProperties.getClientDetailName());
            // Stored with a space after the comma, which resolveUserAuthorities removes by
            // trimming after splitting.
            detail.setAuthorities("ROLE_USER, ROLE_CLIENT");
            detail.setAuthorizedGrantTypes("password");
            detail = authUserDao.save(detail);
        }
        return detail;
    }

    /**
     * Does nothing if a user with the configured id already exists, which keeps retries from
     * creating duplicates.
     */
    private void createDefaultAuthUser(AuthClientDetail authClientDetail) {
        AuthUser authUser = authUserDao.findAuthUser(authUserProperties.getUserId());
        if (authUser == null) {
            // The site marker is taken from the current request context's profile when one exists;
            // otherwise the user is saved with a null marker.
            Site siteMarker = null;
            BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
            if (brc != null && brc.getCurrentProfile() != null) {
                siteMarker = brc.getCurrentProfile().getSiteMarker();
            }
            authUser = authUserDao.createAuthUser();
            authUser.setUserName(authUserProperties.getUserName());
            authUser.setUserId(authUserProperties.getUserId());
            authUser.setPassword(blAuthPasswordEncoder.encode(authUserProperties.getUserSecret()));
            authUser.setAuthClientDetail(authClientDetail);
            // Available from the moment of creation, so the seeded user passes the isAvailableNow
            // check right away.
            authUser.setAvailableAt(LocalDateTime.now());
            authUser.setSiteMarker(siteMarker);
            authUserDao.save(authUser);
        }
    }

    @Override
    public UserDetails loadUserByUsername(String userId) throws UsernameNotFoundException {
        AuthUser user = findAuthUser(userId);
        // A user that exists but is not available at this moment is reported the same way as one
        // that was never found.
        if (user == null || !user.isAvailableNow()) {
            throw new UsernameNotFoundException("The User '" + userId + "' was not found");
        }

        // The requested id, not the stored user name, becomes the Spring Security username.
        return new AuthUserDetails(userId, user.getPassword(), resolveUserAuthorities(user));
    }

    private Collection<SimpleGrantedAuthority> resolveUserAuthorities(AuthUser user) {
        Set<String> rolePermissions = new HashSet<>();
        // Explicit user roles take precedence, and the client detail's authorities are then
        // ignored.
        if (CollectionUtils.isNotEmpty(user.getRoles())) {
            rolePermissions = new HashSet<>(user.getRoles());
        }else {
            String authorities = user.getAuthClientDetail().getAuthorities();
            if (StringUtils.isNotBlank(authorities)) {
                // For example, "ROLE_USER, ROLE_CLIENT" splits into "ROLE_USER" and "
                // ROLE_CLIENT", and StringUtil.trim is applied to the array before it is added.
                String[] arrAuth = StringUtil.trim(StringUtils.split(authorities, ","));
                Collections.addAll(rolePermissions, arrAuth);
            }else {
                // A user with no roles and a blank client authority string still receives
                // ROLE_CLIENT.
                rolePermissions.add("ROLE_CLIENT");
            }
        }
        // The set has already dropped duplicate role names, so each authority appears once.
        return rolePermissions.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toList());
    }
}
