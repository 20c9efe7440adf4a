/*
 * Builds the relative walk-through link an admin follows to sign in to the site, and produces the
 * random token for that sign-in. Both URL methods share one builder that URL-encodes the forward
 * address and appends a comma-joined roles parameter. When no roles are given, it falls back to
 * three fixed roles. Both token methods return a fresh 16-character random string from the same
 * generator.
 */
package org.dalnovan.common.crossapp.service;

import io.lanrara.common.util.RandomUtil;
import io.lanrara.common.util.type.RandomCharEnumType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BaseUrlResolver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrossAppAdminAuthServiceImpl implements CrossAppAdminAuthService {

    @Autowired
    protected SiteService siteService;

    @Autowired
    protected BaseUrlResolver urlResolver;

    @Autowired
    protected CrossAppService crossAppService;

    @Override
    public String getUrlForSiteAuth(String forwardUrl, List<String> rolesToContrib) {
        return getUrl(forwardUrl, rolesToContrib);
    }

    @Override
    public String getRedirectUrlForSiteAuth(String forwardUrl, List<String> rolesToContrib) {
        return getUrl(forwardUrl, rolesToContrib);
    }

    /**
     * Example: forwardUrl "/a?b=1" with roles [X, Y] gives
     * walk-through?redirectUrl=%2Fa%3Fb%3D1&roles=X,Y. Encoding keeps the forward URL's own ? and
     * = from mixing into the outer query, while role names are appended as given.
     */
    private String getUrl(String forwardUrl, List<String> rolesToContrib) {
        try {
            forwardUrl = URLEncoder.encode(forwardUrl, "UTF-8");
            StringBuilder builder = new StringBuilder();
            builder.append("walk-through");

            builder.append("?redirectUrl=");
            builder.append(forwardUrl);
            // A null list and an empty list both get the admin, CSR and user roles, which
            // isAuthedFromAdmin and hasCsrPermission in CrossAppAuthServiceImpl test for.
            if (CollectionUtils.isEmpty(rolesToContrib)) {
                builder.append("&roles=");
                builder.append("ROLE_ADMIN_AUTHORITY");
                builder.append(",ROLE_CSR_AUTHORITY");
                builder.append(",ROLE_USER");
            } else {
                builder.append("&roles=");
                int i = 0;
                for (String role : rolesToContrib) {
                    // A comma goes before every role but the first, so [X] gives roles=X.
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(role);
                    i++;
                }
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String generateTokenForSiteAuth(Long adminUserId) {
        // Passes null roles; the token produced does not depend on them.
        return generateTokenForSiteAuth(adminUserId, null);
    }

    @Override
    public String generateTokenForSiteAuth(Long adminUserId, List<String> rolesToContrib) {
        return generateToken();
    }

    /**
     * Loops while the random source throws and token stays null. Tries run at i = 0 to 10, and at
     * i = 11 the fixed marker is returned instead, so 11 failures in a row yield that marker.
     */
    private String generateToken() {
        String token = null;
        int i = 0;
        while (token == null) {
            if (i > 10) {
                token = "CAN_NOT_GENERATE";
                break;
            }
            try {
                token = RandomUtil.generateRandomString(RandomCharEnumType.CHARACTER, 16, true);
            } catch (NoSuchAlgorithmException ex) {
            }
            i++;
        }
        return token;
    }
}
