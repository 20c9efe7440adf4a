/*
 * Contract for an authentication user: user id, password, user name, provider, an owning
 * AuthClientDetail and a list of AuthUserRole links, on top of the EssentialEntity,
 * AvailableDatetime, SiteMarker and SoftDelete bases. Its one default method turns the role links
 * into plain role strings.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public interface AuthUser extends EssentialEntity, AvailableDatetime, SiteMarker, SoftDelete {

    String getUserId();

    void setUserId(String userId);

    String getPassword();

    void setPassword(String password);

    String getUserName();

    void setUserName(String userName);

    String getProvider();

    void setProvider(String provider);

    AuthClientDetail getAuthClientDetail();

    void setAuthClientDetail(AuthClientDetail authClientDetail);

    List<AuthUserRole> getAuthUserRoles();

    void setAuthUserRoles(List<AuthUserRole> authUserRoles);

    /**
     * Builds a new list on each call by reading getRole from every entry of getAuthUserRoles,
     * keeping order and duplicates. A null role list yields an empty list through emptyIfNull. For
     * example, links with ROLE_USER then ROLE_ADMIN give [ROLE_USER, ROLE_ADMIN]. Editing the
     * returned list does not change the user's roles.
     */
    default List<String> getRoles() {
        List<String> roles = new ArrayList<>();

        for (AuthUserRole role : CollectionUtils.emptyIfNull(getAuthUserRoles())) {
            roles.add(role.getRole());
        }

        return roles;
    }

}
