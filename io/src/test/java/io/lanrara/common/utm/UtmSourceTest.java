/*
 * Saves UTM sources that share a random source string and differ in medium, then checks three
 * things. The resolver picks the entry matching utm_source and utm_medium, falling back to the
 * entry without a medium. The resolved id is kept for the session. Looking up by source alone
 * returns only the entries without a medium.
 */
package io.lanrara.common.utm;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.utm.domain.UtmSource;
import io.lanrara.common.utm.domain.UtmSourceImpl;
import io.lanrara.common.utm.service.UtmSourceService;
import io.lanrara.common.web.UtmSourceResolver;

import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * A request's utm_source and utm_medium pick the stored UTM source, falling back to the source without medium.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class UtmSourceTest {

    @Resource(name = "rcmUtmSourceResolver")
    private UtmSourceResolver utmSourceResolver;

    @Resource(name = "rcmUtmSourceService")
    private UtmSourceService utmSourceService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * Saves in a transaction and returns the new id. A null medium stays null on the entity.
     */
    private Long save(String source, String medium) {
        UtmSource utmSource = new UtmSourceImpl();
        utmSource.setName("UTM " + source);
        utmSource.setSource(source);
        utmSource.setMedium(medium);
        return new TransactionTemplate(transactionManager).execute(status -> em.save(utmSource, true)).getId();
    }

    /**
     * The session may be null. The utm_medium parameter is left off entirely when medium is null.
     */
    private static MockHttpServletRequest request(MockHttpSession session, String source, String medium) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        request.setParameter("utm_source", source);
        if (medium != null) {
            request.setParameter("utm_medium", medium);
        }
        return request;
    }

    @Test
    public void sourceAndMediumPickTheirEntryElseTheSourceWithoutMedium() {
        String source = "utm-" + UUID.randomUUID();
        Long withoutMedium = save(source, null);
        Long withMedium = save(source, "mail");

        // source plus "mail" has its own entry, so that entry's id comes back.
        assertEquals(withMedium, utmSourceResolver.getUtmSource(request(null, source, "mail")).getId());
        // No entry has medium "banner", so the entry saved with a null medium is chosen.
        assertEquals(withoutMedium, utmSourceResolver.getUtmSource(request(null, source, "banner")).getId());
    }

    @Test
    public void firstSourceIdIsKeptForTheSession() {
        String source = "utm-" + UUID.randomUUID();
        Long first = save(source, "mail");
        save(source, "banner");
        // One session is shared by both requests below.
        MockHttpSession session = new MockHttpSession();

        // getUtmSourceId returns the id as a string, hence the String.valueOf comparison.
        assertEquals(String.valueOf(first), utmSourceResolver.getUtmSourceId(new ServletWebRequest(request(session, source, "mail"))));
        // The second request names "banner", which has its own entry, yet the id from the first
        // request is kept for the session.
        assertEquals(String.valueOf(first), utmSourceResolver.getUtmSourceId(new ServletWebRequest(request(session, source, "banner"))));
    }

    @Test
    public void sourceAloneFindsTheEntriesWithoutMedium() {
        String source = "utm-" + UUID.randomUUID();
        Long nullMedium = save(source, null);
        Long emptyMedium = save(source, "");
        save(source, "mail");

        // Both the null-medium and the empty-medium entries count as having no medium, and the
        // "mail" entry is left out.
        assertEquals(Set.of(nullMedium, emptyMedium),
                utmSourceService.getUtmSourcesBySource(source).stream().map(UtmSource::getId).collect(Collectors.toSet()));
    }
}
