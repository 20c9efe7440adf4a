package org.dalnovan.common.crossapp.service;

/**
 * Signs a customer session in with a token an admin generated, and tells whether the current
 * session came from the admin that way.
 */
public interface CrossAppAuthService {

    /**
     * A token that cannot be used is reported with the declared IllegalArgumentException.
     */
    void useSiteAuthToken(Long adminUserId, String token) throws IllegalArgumentException;

    boolean isAuthedFromAdmin();

    Long getCurrentAuthedAdminId();

    boolean hasCsrPermission();
}
