package io.lanrara.common.auth.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Role checks against the current thread's authentication; with no authentication both checks
 * return false.
 */
public class AuthorityUtil {

    /**
     * 지정된 role 이 모두 있는지 여부를 검사한다.
     *
     * @param role 여부를 검사할 권한들
     * @return 모두 있으면 true, 하나라도 없으면 false
     */
    public static boolean hasAllRole(String ... role) {
        SecurityContext context = SecurityContextHolder.getContext();
        if (context == null || context.getAuthentication() == null) {
            return false;
        }
        // A mutable copy is needed so each granted role can be removed as it is matched.
        List<String> roleList = new ArrayList<>(Arrays.asList(role));
        for (GrantedAuthority authority : context.getAuthentication().getAuthorities()) {
            if (roleList.contains(authority.getAuthority())) {
                // Removes only one occurrence, so a role passed twice must be granted twice to
                // pass.
                roleList.remove(authority.getAuthority());
            }
        }
        // With no roles passed this is true whenever an authentication exists.
        return roleList.size() == 0;
    }

    /**
     * 지정된 role 중 하나라도 있는지 여부를 검사한다.
     *
     * @param role 여부를 검사할 권한들
     * @return 하나라도 있으면 true, 하나도 없으면 false
     */
    public static boolean hasRole(String ... role) {
        SecurityContext context = SecurityContextHolder.getContext();
        if (context == null || context.getAuthentication() == null) {
            return false;
        }
        // With no roles passed this always returns false.
        for (GrantedAuthority authority : context.getAuthentication().getAuthorities()) {
            if (ArrayUtils.contains(role, authority.getAuthority())) {
                return true;
            }
        }
        return false;
    }
}
