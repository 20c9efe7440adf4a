package org.dalnovan.common.crossapp.service;

import java.util.List;

/**
 * Builds the link and the token with which an admin signs in to a site.
 */
public interface CrossAppAdminAuthService {

    String getRedirectUrlForSiteAuth(String forwardUrl, List<String> rolesToContrib);

    /**
     * The token is meant for CrossAppAuthService.useSiteAuthToken with the same admin id.
     */
    String generateTokenForSiteAuth(Long adminUserId);

    String generateTokenForSiteAuth(Long adminUserId, List<String> rolesToContrib);
}
