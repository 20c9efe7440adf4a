/*
 * Exercises the theme service: saving and finding a theme by id and by alias, saving a theme again
 * after changing it, and the version code it gives a site. The helper creates each theme with a
 * random alias so alias lookups hit only that theme. The last test stores a site that points at a
 * saved theme, takes its version code, adds an attribute through updateTheme in a transaction, and
 * expects a different code for the same site.
 */
package io.lanrara.common.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.lanrara.common.WebRequestScope;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Themes are saved, found by id and alias, and give their site a version code that follows their data.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class ThemeServiceTest {

    @Resource(name = "rcmThemeService")
    private ThemeService themeService;

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "rcmEntityManager")
    private EntityManagerFactory entityManagerFactory;

    /**
     * The save result is returned, since it is the instance that carries the id used by the
     * lookups.
     */
    private Theme saveTheme() {
        Theme theme = themeService.createTheme();
        theme.setName("Theme test");
        theme.setAlias("theme-" + UUID.randomUUID());
        return themeService.save(theme);
    }

    @Test
    public void savedThemeIsFoundByIdAndAlias() {
        Theme theme = saveTheme();

        assertEquals(theme.getAlias(), themeService.findThemeById(theme.getId()).getAlias());
        assertEquals(theme.getId(), themeService.findThemeByAlias(theme.getAlias()).getId());
    }

    /** Changed and saved again within one web request, as the admin screens do. */
    @Test
    public void savedThemeCanBeChangedAndSavedAgain() {
        // Opens an entity manager scope from the factory, as in a web request. It is ended in the
        // finally block, so it closes even when an assertion fails.
        WebRequestScope request = new WebRequestScope(entityManagerFactory);
        request.start();
        try {
            Theme theme = saveTheme();
            theme.setName("Renamed theme");
            // The same instance returned by the first save is changed and saved a second time.
            themeService.save(theme);

            assertEquals("Renamed theme", themeService.findThemeById(theme.getId()).getName());
        } finally {
            request.end();
        }
    }

    @Test
    public void versionCodeChangesWhenTheThemeGainsAnAttribute() {
        Theme theme = saveTheme();
        Site site = siteService.createSite();
        site.setName("Theme site");
        site.setSiteType(SiteType.FRONT.getType());
        site.setTheme(theme);
        Site saved = siteService.saveAndReturnNonPersisted(site);
        // The code is taken before the change, so the assertion compares a before and an after
        // value for the same site.
        String before = themeService.getThemeVersionCode(saved);

        ThemeDTO dto = new ThemeDTO();
        dto.setName(theme.getName());
        // singletonMap cannot be modified, so it is copied into a HashMap before it is handed to
        // updateTheme.
        dto.setAttributes(new HashMap<>(Collections.singletonMap("color", "red")));
        // The theme is reloaded by id inside the transaction, so updateTheme works on an instance
        // from that transaction.
        new TransactionTemplate(transactionManager).executeWithoutResult(
                status -> themeService.updateTheme(themeService.findThemeById(theme.getId()), dto));

        assertNotEquals(before, themeService.getThemeVersionCode(saved));
    }
}
