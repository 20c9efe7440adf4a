/*
 * Contract for resolving the Site of a web request; both methods declare SiteNotFoundException,
 * and the second also takes an allowNullSite flag.
 */
package org.dalnovan.common.web;

import org.dalnovan.common.exception.SiteNotFoundException;
import org.dalnovan.common.site.domain.Site;
import org.springframework.web.context.request.WebRequest;

/**
 * Finds the site a request is for.
 */
public interface BroadleafSiteResolver {

    Site resolveSite(WebRequest request) throws SiteNotFoundException;

    Site resolveSite(WebRequest request, boolean allowNullSite) throws SiteNotFoundException;
}
