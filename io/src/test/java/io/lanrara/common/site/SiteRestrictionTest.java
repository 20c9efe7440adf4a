/*
 * Saves a FRONT site with one RESTRICTED_ALL restriction and asks the restriction resolver whether
 * given URIs fall under it. A non-null result means the request is restricted and carries the site
 * id; null means it passes. The helper varies the URL type, the semicolon-separated restricted and
 * exceptional patterns, and the end time, while the start time is always a day in the past.
 */
package io.lanrara.common.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.lanrara.common.site.domain.SiteRestriction;
import io.lanrara.common.site.domain.SiteRestrictionImpl;
import io.lanrara.common.site.domain.dto.SiteRestrictionDTO;
import io.lanrara.common.site.service.SiteRestrictionResolver;
import io.lanrara.common.site.service.type.RestrictUrlType;
import io.lanrara.common.site.service.type.SiteRestrictionType;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.type.DeviceType;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.dalnovan.common.RequestDTO;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * A site's active restriction applies to the URIs its Ant patterns match, unless excepted or cancelled.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SiteRestrictionTest {

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "rcmSiteRestrictionResolver")
    private SiteRestrictionResolver restrictionResolver;

    /**
     * Returns the saved site's id. A null restrictUrl or exceptionalUrl leaves that list unset,
     * and a null until leaves the restriction without an end.
     */
    private Long saveSiteRestrictedOn(RestrictUrlType urlType, String restrictUrl, String exceptionalUrl,
            LocalDateTime until) {
        Site site = siteService.createSite();
        site.setName("Restricted site");
        site.setSiteType(SiteType.FRONT.getType());
        SiteRestriction restriction = new SiteRestrictionImpl();
        restriction.setSite(site);
        restriction.setSiteRestrictionType(SiteRestrictionType.RESTRICTED_ALL);
        restriction.setRestrictUrlType(urlType);
        restriction.setRestrictUrl(restrictUrl);
        restriction.setExceptionalUrl(exceptionalUrl);
        // Starting a day back makes the restriction already active when the tests run.
        restriction.setAvailableAt(LocalDateTime.now().minusDays(1));
        restriction.setAvailableUntil(until);
        site.getSiteRestrictions().add(restriction);
        return siteService.saveAndReturnNonPersisted(site).getId();
    }

    /**
     * Uses the same string for both the request URI and the full URL, with no query string. The
     * request is not secure and has no device.
     */
    private static RequestDTO request(String uri) {
        return new RequestDTO() {
            public String getRequestURI() { return uri; }
            public String getFullUrlWithQueryString() { return uri; }
            public Boolean isSecure() { return false; }
            public DeviceType getDevice() { return null; }
        };
    }

    @Test
    public void matchingUriIsRestrictedUntilCancelled() {
        Long siteId = saveSiteRestrictedOn(RestrictUrlType.SPECIFIC, "/members/**;/orders/*", null,
                LocalDateTime.now().plusDays(1));

        SiteRestrictionDTO restriction = restrictionResolver.process(siteId, request("/orders/12"), null);
        assertEquals(siteId, restriction.getSiteId());
        assertNull(restrictionResolver.process(siteId, request("/orders/12/items"), null));
        // Passing a comma-separated value that contains the restriction's id makes the same
        // matching URI come back unrestricted.
        assertNull(restrictionResolver.process(siteId, request("/orders/12"), "0," + restriction.getId()));
    }

    @Test
    public void exceptionalUriOfAWholeSiteRestrictionIsOpen() {
        // With the ALL URL type no restrict pattern is given; the patterns given are the
        // exceptions.
        Long siteId = saveSiteRestrictedOn(RestrictUrlType.ALL, null, "/login;/public/**",
                LocalDateTime.now().plusDays(1));

        assertEquals(siteId, restrictionResolver.process(siteId, request("/orders/12"), null).getSiteId());
        assertNull(restrictionResolver.process(siteId, request("/public/terms"), null));
    }

    @Test
    public void restrictionWithoutEndIsApplied() {
        Long siteId = saveSiteRestrictedOn(RestrictUrlType.ALL, null, null, null);

        // A null availableUntil still yields a restriction for the root URI.
        assertNotNull(restrictionResolver.process(siteId, request("/"), null));
    }
}
