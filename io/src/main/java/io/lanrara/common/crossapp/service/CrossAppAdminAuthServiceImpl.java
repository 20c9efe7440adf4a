/*
 * Prepares an admin's hand-off into the site. generateTokenForSiteAuth makes a random 16-character
 * token and stores it through CrossAppService with the given roles, or with the defaults.
 * getRedirectUrlForSiteAuth builds the site's walk-through link with the encoded forward URL and
 * comma-joined roles. The two calls are independent, and the link built here does not carry the
 * token.
 */
package io.lanrara.common.crossapp.service;

import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.RandomUtil;
import io.lanrara.common.util.type.RandomCharEnumType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.crossapp.service.CrossAppAdminAuthService;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BaseUrlResolver;
import org.springframework.stereotype.Service;

@Service
public class CrossAppAdminAuthServiceImpl implements CrossAppAdminAuthService {

    /**
     * Used when the caller passes a null or empty role list, both in the link and in the stored
     * record.
     */
    private static final List<String> DEFAULT_ROLES = Arrays.asList("ROLE_ADMIN", "ROLE_CSR", "ROLE_USER");

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name="blBaseUrlResolver")
    protected BaseUrlResolver urlResolver;

    @Resource(name = "rcmCrossAppService")
    protected CrossAppService crossAppService;

    @Override
    public String getRedirectUrlForSiteAuth(String forwardUrl, List<String> rolesToContrib) {
        return getUrl(forwardUrl, rolesToContrib);
    }

    private String getUrl(String forwardUrl, List<String> rolesToContrib) {
        try {
            // Encoding keeps characters such as & and ? in the target from splitting the outer
            // query string.
            forwardUrl = URLEncoder.encode(forwardUrl,"UTF-8");

            StringBuilder builder = new StringBuilder();

            builder.append(urlResolver.getSiteBaseUrl());
            // Appended directly to the base URL, so the link is right only when that base URL ends
            // with a slash.
            builder.append("walk-through");
            builder.append("?redirectUrl=");
            builder.append(forwardUrl);

            if(CollectionUtils.isEmpty(rolesToContrib)) {
                builder.append("&roles=");
                builder.append(String.join(",", DEFAULT_ROLES));
            } else {
                builder.append("&roles=");
                // Joins the roles with commas, so ["A","B"] gives "&roles=A,B"; role names are not
                // encoded.
                int i = 0;
                for(String role : rolesToContrib) {
                    if(i>0)
                        builder.append(",");
                    builder.append(role);
                    i++;
                }
            }

            return builder.toString();
        } catch(UnsupportedEncodingException e) {
            ExceptionUtil.printStackTrace(e);
        }

        // Reached only when UTF-8 encoding throws.
        return null;
    }

    @Override
    public String generateTokenForSiteAuth(Long adminUserId) {
        // Passing null roles makes the stored record use DEFAULT_ROLES.
        return generateTokenForSiteAuth(adminUserId, null);
    }

    @Override
    public String generateTokenForSiteAuth(Long adminUserId, List<String> rolesToContrib) {
        String token = generateToken();
        // Only the admin id, token and roles are set; customer, forward URL and parameters stay
        // null, and the record expires five minutes later.
        crossAppService.create(adminUserId, null, null, token, CollectionUtils.isEmpty(rolesToContrib) ? DEFAULT_ROLES : rolesToContrib, null);
        return token;
    }

    private String generateToken() {
        String token = null;

        int i = 0;

        // Tries while i runs from 0 to 10, which is 11 attempts, and then falls back to the fixed
        // marker string.
        while(token == null) {
            if(i> 10) {
                token = "CAN_NOT_GENERATE";
                break;
            }

            try {
                token = RandomUtil.generateRandomString(RandomCharEnumType.CHARACTER, 16, true);
            } catch(NoSuchAlgorithmException e) {
                // retried on the next iteration
            }

            i ++;
        }

        return token;
    }
}
