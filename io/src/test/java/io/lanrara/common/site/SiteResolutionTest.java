/*
 * Saves a FRONT site and stores its id in a mock request's session under the cache key that
 * RequestUtil computes for a FRONT resolution of that same request. It then asks the site resolver
 * to resolve the request and checks that it returns the stored site.
 */
package io.lanrara.common.site;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.RequestUtil;

import javax.annotation.Resource;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BroadleafSiteResolver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * A front request is resolved to the site its session holds, through the extension handler that
 * registers itself with the site service's manager at start.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SiteResolutionTest {

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "blSiteResolver")
    private BroadleafSiteResolver siteResolver;

    @Test
    public void siteKeptInTheSessionIsResolved() throws Exception {
        Site site = siteService.createSite();
        site.setName("Session site");
        site.setSiteType(SiteType.FRONT.getType());
        site = siteService.saveAndReturnNonPersisted(site);

        ServletWebRequest request = new ServletWebRequest(new MockHttpServletRequest());
        // The key is computed from the same request object the resolver will see, so the attribute
        // and the lookup are keyed alike.
        String sessionKey = RequestUtil.parseSiteResolutionDTO(request, SiteType.FRONT).getCacheKey();
        // The id is stored as a string, not as a Long.
        request.getRequest().getSession().setAttribute(sessionKey, String.valueOf(site.getId()));

        // Ids are compared because the resolver may return a different instance than the one
        // saved.
        assertEquals(site.getId(), siteResolver.resolveSite(request).getId());
    }
}
