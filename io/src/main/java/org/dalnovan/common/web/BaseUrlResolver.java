package org.dalnovan.common.web;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Gives the base URL of the site, under which links made for it by another application start.
 */
@Component("blBaseUrlResolver")
public class BaseUrlResolver {

    /**
     * Ends with "/", so a relative path is appended as it is.
     */
    @Value("${platform.config.common.site.base.url}")
    protected String siteBaseUrl;

    /**
     * Returned as configured. The placeholder has no default, so an unset property stops the
     * context from starting.
     */
    public String getSiteBaseUrl() {
        return siteBaseUrl;
    }
}
