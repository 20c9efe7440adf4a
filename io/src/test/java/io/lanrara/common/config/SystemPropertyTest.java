/*
 * Integration tests that write properties through the manage service and read them back several
 * ways: the properties service, the static BLCSystemProperty lookup, the Spring Environment and a
 * raw JDBC count of stored site values. Every test uses a random property name, so rows from other
 * tests never collide with its own. Site-specific reads depend on the request context bound to the
 * thread. resolveInSite sets that context around one lookup, and the @After hook clears it so that
 * no site carries over into the next test.
 */
package io.lanrara.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.config.service.SystemPropertyManageService;
import io.lanrara.common.config.service.type.ExclusiveType;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.config.domain.SystemProperty;
import org.dalnovan.common.config.service.SystemPropertiesService;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.util.BLCSystemProperty;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * System properties saved through the manage service are read back through the properties service
 * and the static lookup, a site's own value first.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SystemPropertyTest {

    @Resource(name = "rcmSystemPropertyManageService")
    private SystemPropertyManageService manageService;

    @Resource(name = "blSystemPropertiesService")
    private SystemPropertiesService propertiesService;

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource
    private DataSource dataSource;

    @Resource
    private Environment environment;

    /**
     * Runs after every test, even a failing one, so a request context bound during that test is
     * not seen by the next one.
     */
    @After
    public void clearRequestContext() {
        BroadleafRequestContext.setBroadleafRequestContext(null);
    }

    @Test
    public void savedPropertyIsReadBackAfterEachChange() {
        String name = uniqueName();
        manageService.saveSystemProperty(name, "42");
        assertEquals("42", propertiesService.resolveSystemProperty(name));

        // The value is changed after 42 has already been read once. The static lookups must then
        // return 43, and the int form parses it instead of falling back to the 0 default.
        manageService.saveSystemProperty(name, "43");

        assertEquals("43", BLCSystemProperty.resolveSystemProperty(name));
        assertEquals(43, BLCSystemProperty.resolveIntSystemProperty(name, 0));
    }

    @Test
    public void savedPropertyResolvesThroughTheEnvironment() {
        String name = uniqueName();
        manageService.saveSystemProperty(name, "42");

        // The saved value must also be visible through Spring's Environment, not only through the
        // properties service.
        assertEquals("42", environment.getProperty(name));
    }

    @Test
    public void longValueIsKeptInTheLobUntilAShortOneReplacesIt() {
        String name = uniqueName();
        // A 300-character value is kept in the lob column with the plain value left null. It still
        // resolves to the full text.
        String longValue = StringUtils.repeat('x', 300);
        manageService.saveSystemProperty(name, longValue);

        SystemProperty stored = manageService.findSystemPropertyByName(name);
        assertNull(stored.getValue());
        assertEquals(longValue, stored.getLobValue());
        assertEquals(longValue, propertiesService.resolveSystemProperty(name));

        // A short value saved over the long one is what resolves afterwards.
        manageService.saveSystemProperty(name, "short");
        assertEquals("short", propertiesService.resolveSystemProperty(name));
    }

    @Test
    public void siteValueOverridesTheGlobalOneForThatSiteOnly() {
        String name = uniqueName();
        manageService.saveSystemProperty(name, "global");
        // Two separate sites, so the override test can check one site that has its own value and
        // one that does not.
        Site site = newSite();
        Site otherSite = newSite();

        manageService.setSiteSpecificPropertyValue(name, site.getId(), "site");
        // The second call for the same site replaces "site" with "changed".
        manageService.setSiteSpecificPropertyValue(name, site.getId(), "changed");

        // With no request context bound, the lookup ignores the site value and returns the global
        // one.
        assertEquals("global", propertiesService.resolveSystemProperty(name));
        assertEquals("changed", resolveInSite(site, name));
        // The other site has no value of its own, so it falls back to the global value.
        assertEquals("global", resolveInSite(otherSite, name));
        // The second call updates the site's value instead of adding another one.
        assertEquals(Integer.valueOf(1), new JdbcTemplate(dataSource).queryForObject(
                "SELECT COUNT(*) FROM T_SYSTEM_PROPERTY_VALUE v JOIN T_SYSTEM_PROPERTY p"
                        + " ON v.SYSTEM_PROPERTY_ID = p.SYSTEM_PROPERTY_ID WHERE p.PROPERTY_NAME = ?",
                Integer.class, name));
    }

    @Test
    public void unknownNameFallsBackToTheEnvironmentThenToTheDefault() {
        // The test never saves this name, so the value comes from the application's configuration.
        assertEquals("platform-api", propertiesService.resolveSystemProperty("platform.config.api.auth.clientDetailName"));
        // A random name exists nowhere, so the result is null; the two-argument form returns its
        // default instead.
        assertNull(propertiesService.resolveSystemProperty(uniqueName()));
        assertEquals("fallback", propertiesService.resolveSystemProperty(uniqueName(), "fallback"));
    }

    @Test
    public void propertyWithoutScopeIsListedAsGlobal() {
        String name = uniqueName();
        manageService.saveSystemProperty(name, "value");

        // The property was saved without a site scope, so it is listed under GLOBAL and not under
        // SITE.
        assertTrue(names(manageService.getSystemProperties(ExclusiveType.GLOBAL)).contains(name));
        assertFalse(names(manageService.getSystemProperties(ExclusiveType.SITE)).contains(name));
    }

    /**
     * Binds a fresh context carrying the site, resolves one name, and unbinds the context in
     * finally so a failing lookup cannot leave the site set.
     */
    private String resolveInSite(Site site, String name) {
        BroadleafRequestContext context = new BroadleafRequestContext();
        context.setNonPersistentSite(site);
        BroadleafRequestContext.setBroadleafRequestContext(context);
        try {
            return propertiesService.resolveSystemProperty(name);
        } finally {
            BroadleafRequestContext.setBroadleafRequestContext(null);
        }
    }

    /**
     * Each call stores a new front site, which gives the override test two distinct site ids.
     */
    private Site newSite() {
        Site site = siteService.createSite();
        site.setName("Property site");
        site.setSiteType(SiteType.FRONT.getType());
        return siteService.saveAndReturnNonPersisted(site);
    }

    private static List<String> names(List<SystemProperty> properties) {
        return properties.stream().map(SystemProperty::getName).collect(Collectors.toList());
    }

    /**
     * A random UUID suffix makes each name unique across test runs.
     */
    private static String uniqueName() {
        return "test.property." + UUID.randomUUID();
    }
}
