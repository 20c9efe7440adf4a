package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

/**
 * @Description   : OAuth2 를 통해 로그인한 Oauth User들의 Role Entity
 **/
public interface AuthUserRole extends Serializable, SiteMarker {
    /**
     * Role assigned to an AuthUser, tied to a site through SiteMarker.
     */
    Long getId();

    void setId(Long id);

    AuthUser getAuthUser();

    /**
     * Sets the owning side of the user-role relation.
     */
    void setAuthUser(AuthUser authUser);

    String getRole();

    void setRole(String role);
}
