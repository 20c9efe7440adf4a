/*
 * Integration tests that save, change and remove messages through the message property service,
 * and read them back either by locale code string or by Java Locale. Locale rows are inserted
 * directly through the JPA entity manager in their own transaction. When a random code is used, it
 * ends in _ZZ so it does not clash with existing locales. The default-locale test first finds or
 * makes the flagged default locale, then shows that a locale without its own message gets the
 * default's text until it is given one of its own.
 */
package io.lanrara.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.lanrara.common.i18n.service.MessagePropertyService;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.RandomStringUtils;
import org.dalnovan.common.locale.domain.LocaleImpl;
import org.dalnovan.common.locale.service.LocaleService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Messages stored per locale are read back for that locale, changes and removals show at once, and
 * the default locale's message stands in where the locale has none.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class MessagePropertyTest {

    @Resource(name = "rcmMessagePropertyService")
    private MessagePropertyService messagePropertyService;

    @Resource(name = "blLocaleService")
    private LocaleService localeService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @PersistenceContext(unitName = "rcm")
    private EntityManager em;

    @Test
    public void savedMessageIsReadForItsLocaleAndChangesAndRemovalsShowAtOnce() {
        String name = uniqueName();
        // The name is new, so nothing is found before the first save.
        assertNull(messagePropertyService.getMessage("ko_KR", name));
        messagePropertyService.saveMessage("ko_KR", name, "안녕");
        messagePropertyService.saveMessage("en_US", name, "hello");
        assertEquals("안녕", messagePropertyService.getMessage("ko_KR", name));

        // Saving the same locale and name again replaces the text rather than adding a second
        // message.
        messagePropertyService.saveMessage("ko_KR", name, "반가워");

        assertEquals("반가워", messagePropertyService.getMessage("ko_KR", name));
        // Changing the ko_KR message leaves the en_US one as it was.
        assertEquals("hello", messagePropertyService.getMessage("en_US", name));

        messagePropertyService.removeMessage("en_US", name);

        // After removal the en_US lookup gives null at once, even though it returned "hello" just
        // before.
        assertNull(messagePropertyService.getMessage("en_US", name));
    }

    @Test
    public void defaultLocaleMessageStandsInWhereTheLocaleHasNone() {
        String defaultCode = defaultLocaleCode();
        // A locale that is not the default and has no messages yet.
        String localeCode = persistLocale(false);
        String name = uniqueName();
        messagePropertyService.saveMessage(defaultCode, name, "default text");

        assertEquals("default text", messagePropertyService.findDefaultMessageProperty(localeCode, name).getValue());
        // A code missing from T_LOCALE is read in the default locale.
        assertEquals("default text", messagePropertyService.getMessage(new Locale("qq", "QQ"), name));

        // Once the locale has its own message, both lookups return it instead of the default's
        // text.
        messagePropertyService.saveMessage(localeCode, name, "own text");
        assertEquals("own text", messagePropertyService.findDefaultMessageProperty(localeCode, name).getValue());
        assertEquals("own text", messagePropertyService.getMessage(toJavaLocale(localeCode), name));
    }

    /**
     * The flagged default locale, made here (en_US when free) only when the table has none.
     */
    private String defaultLocaleCode() {
        // Written fully qualified because java.util.Locale is imported under the short name.
        org.dalnovan.common.locale.domain.Locale found = localeService.findDefaultLocale();
        return found != null ? found.getLocaleCode() : persistLocale(true);
    }

    private String persistLocale(boolean defaultFlag) {
        // en_US is chosen only for a default locale, and only when no en_US row exists. Any other
        // case gets eight random letters, lowercased, plus "_ZZ", for example "qwertyui_ZZ".
        String code = defaultFlag && localeService.findLocaleByCode("en_US") == null
                ? "en_US" : RandomStringUtils.randomAlphabetic(8).toLowerCase() + "_ZZ";
        LocaleImpl locale = new LocaleImpl();
        ReflectionTestUtils.setField(locale, "localeCode", code);
        ReflectionTestUtils.setField(locale, "friendlyName", "Test " + code);
        ReflectionTestUtils.setField(locale, "defaultFlag", defaultFlag);
        Object entity = locale;
        // Committed in its own transaction, so the service sees the new locale right away.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> em.persist(entity));
        return code;
    }

    /**
     * Splits at underscores and uses the first two parts, for example "qwertyui_ZZ" becomes
     * language "qwertyui" and country "ZZ". The code must contain at least one underscore.
     */
    private static Locale toJavaLocale(String code) {
        String[] parts = code.split("_");
        return new Locale(parts[0], parts[1]);
    }

    private static String uniqueName() {
        return "test.message." + UUID.randomUUID();
    }
}
