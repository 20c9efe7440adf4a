/*
 * Covers the web layer. The request-context filter must set the site and theme for the chain and
 * clear them afterwards. A theme template stored by path must render with the string, date-time
 * and site expressions. A live HTTP request to the imported controller must render the name of the
 * default site's theme. Raw template text must render on a thread with no request bound. serve()
 * stores the site id in a mock session, opens an entity manager scope, and runs the filter around
 * the supplied chain.
 */
package io.lanrara.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.lanrara.common.WebRequestScope;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.ThemeTemplateImpl;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.RequestUtil;
import io.lanrara.common.web.template.service.TemplateParsingService;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;
import javax.servlet.Filter;
import javax.servlet.FilterChain;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.annotation.Import;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * Each request gets its context from the registered filter, and templates render from the site's
 * theme and from raw text, with the template expressions.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import(WebLayerTest.ThemeNameController.class)
public class WebLayerTest {

    /** Renders the name of the request's theme through the template expression. */
    @RestController
    public static class ThemeNameController {

        /**
         * The controller is imported into the test context, so it runs in the server started on
         * the random port.
         */
        @Resource(name = "rcmTemplateParsingService")
        private TemplateParsingService templateParsingService;

        @GetMapping("/theme-name")
        public String themeName() {
            // No site is set up in this method; the theme comes from whatever context the request
            // carries when it reaches the controller.
            return templateParsingService.parseTemplate("[[${#theme.getTheme().name}]]", Collections.emptyMap(), null);
        }
    }

    @LocalServerPort
    private int port;

    @Resource(name = "rcmRequestContextFilter")
    private Filter filter;

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "rcmThemeService")
    private ThemeService themeService;

    @Resource(name = "rcmTemplateParsingService")
    private TemplateParsingService templateParsingService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "rcmEntityManager")
    private EntityManagerFactory entityManagerFactory;

    /**
     * Saves the theme, then a template attached to it in its own transaction, then a FRONT site
     * that uses the theme. The returned site comes from the save.
     */
    private Site saveSiteWithTemplate(String path, String source) {
        Theme theme = themeService.createTheme();
        theme.setName("Web theme");
        theme.setAlias("theme-" + UUID.randomUUID());
        Theme savedTheme = themeService.save(theme);
        ThemeTemplate template = new ThemeTemplateImpl();
        template.setTheme(savedTheme);
        // Name and path are both set to the given path. The template rendered as "/mail/welcome"
        // below is saved here as "mail/welcome".
        template.setName(path);
        template.setTemplatePath(path);
        template.setSourceCode(source);
        new TransactionTemplate(transactionManager).execute(status -> em.save(template, true));

        Site site = siteService.createSite();
        site.setName("Web site");
        site.setSiteType(SiteType.FRONT.getType());
        site.setTheme(savedTheme);
        return siteService.saveAndReturnNonPersisted(site);
    }

    /** Passes a request for the site through the filter, with the entity manager open as in a web request. */
    private void serve(Site site, FilterChain chain) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The same session-key computation the resolution test uses, applied to this mock request,
        // so the filter finds this site.
        String sessionKey = RequestUtil.parseSiteResolutionDTO(new ServletWebRequest(request), SiteType.FRONT).getCacheKey();
        request.getSession().setAttribute(sessionKey, String.valueOf(site.getId()));
        WebRequestScope scope = new WebRequestScope(entityManagerFactory);
        // The scope is started before the filter and ended in finally, so it closes even if the
        // chain throws.
        scope.start();
        try {
            filter.doFilter(request, new MockHttpServletResponse(), chain);
        } finally {
            scope.end();
        }
    }

    @Test
    public void filterBuildsTheContextAndClearsItAfterTheRequest() throws Exception {
        Site site = saveSiteWithTemplate("page", "<p>page</p>");
        AtomicReference<BroadleafRequestContext> seen = new AtomicReference<>();

        // The chain runs while the filter is active and captures the context it sees at that
        // point.
        serve(site, (request, response) -> seen.set(BroadleafRequestContext.getBroadleafRequestContext()));

        assertEquals(site.getId(), seen.get().getSite().getId());
        assertEquals(site.getTheme().getId(), seen.get().getTheme().getId());
        // Checked after serve() has returned on the same thread, to show the filter removed the
        // context.
        assertNull(BroadleafRequestContext.getBroadleafRequestContext());
    }

    @Test
    public void themeTemplateRendersWithTheExpressionsInsideARequest() throws Exception {
        // The template joins three expressions with spaces, each reading from the model or the
        // request's site.
        Site site = saveSiteWithTemplate("mail/welcome",
                "<p th:text=\"${#rcm_string.defaultString(name, 'x')} + ' ' + ${#datetime.format(day, 'yyyy-MM-dd')} + ' ' + ${#site.getSite().siteName}\"></p>");
        Map<String, Object> model = new HashMap<>();
        model.put("name", "Hello");
        model.put("day", LocalDateTime.of(2026, 1, 2, 3, 4));
        AtomicReference<String> rendered = new AtomicReference<>();

        // The two-argument call renders a template looked up by path from the request's theme, so
        // it has to run inside the chain.
        serve(site, (request, response) -> rendered.set(templateParsingService.parseTemplate("/mail/welcome", model)));

        // Traced: name is "Hello", so defaultString returns it rather than 'x'; day is formatted
        // with yyyy-MM-dd; and siteName is the saved "Web site".
        assertEquals("<p>Hello 2026-01-02 Web site</p>", rendered.get());
    }

    @Test
    public void themeExpressionRendersTheThemeOfTheRequestsSite() throws Exception {
        Site site = saveSiteWithTemplate("page", "<p>page</p>");
        // The HTTP request below has no session site, so the assertion expects the default site to
        // be chosen; the site is marked default and saved again.
        site.setDefaultSite(true);
        siteService.saveAndReturnNonPersisted(site);

        // A real HTTP call to the server on the random port, so the registered filter runs in
        // front of the controller.
        String rendered = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/theme-name")).build(),
                HttpResponse.BodyHandlers.ofString()).body();

        assertEquals("Web theme", rendered);
    }

    /** Rendered on a thread with no web request bound, as the notify executor renders. */
    @Test
    public void eachRawTextRendersAsItselfOutsideARequest() throws Exception {
        Map<String, Object> model = Collections.singletonMap("name", "Kim");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Two different raw texts are rendered on the same worker thread. The second assertion
            // shows the second text gets its own output rather than the first one's.
            assertEquals("<b>Kim</b>", executor.submit(() -> templateParsingService.parseTemplate("<b>[[${name}]]</b>", model, null)).get());
            assertEquals("<i>Kim</i>", executor.submit(() -> templateParsingService.parseTemplate("<i>[[${name}]]</i>", model, null)).get());
        } finally {
            // Shut down in finally so the worker thread ends with the test.
            executor.shutdown();
        }
    }
}
