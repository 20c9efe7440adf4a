/*
 * Exercises the notification module end to end against a GreenMail SMTP server that the class rule
 * starts on a dynamic local port. Most providers are saved under a provider type made here with a
 * random code, and the provider's attributes come from smtpAttributes to point at that server, so
 * a message reaches the provider whose type code it names. Every recipient is a random address, so
 * the queue and history queries and the mailbox polling find only the current test's rows and
 * mail. Messages are sent through notifyService.notify, whose result's get() reports delivery, or
 * through the OTP service and ReservedNotificationHelper. Themes, theme templates and notification
 * template rows are written by saveTheme and saveTemplate, partly with the platform entity manager
 * inside TransactionTemplate blocks.
 */
package io.lanrara.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.lanrara.common.WebRequestScope;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.dto.QueryConditionDTO;
import io.lanrara.common.jpa.query.type.QueryConditionType;
import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationProviderAttr;
import io.lanrara.common.notification.domain.NotificationProviderAttrImpl;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.domain.NotificationTemplateImpl;
import io.lanrara.common.notification.service.NotificationService;
import io.lanrara.common.notification.service.NotifyService;
import io.lanrara.common.notification.service.ReservedNotificationHelper;
import io.lanrara.common.notification.service.dto.MessageDTO;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.otp.service.OneTimePasswordService;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.ThemeTemplateImpl;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;
import javax.persistence.EntityManagerFactory;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Templates and providers are found by alias and type; a message is queued and mailed through the
 * provider it names, with a history entry of the result; one-time passwords and reserved
 * notifications reach their target by mail.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class NotificationTest {

    /** The test's SMTP server, on a free port of this machine. */
    @ClassRule
    public static final GreenMailRule smtp = new GreenMailRule(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());

    @Resource(name = "rcmOneTimePasswordService")
    private OneTimePasswordService oneTimePasswordService;

    @Resource(name = "rcmThemeService")
    private ThemeService themeService;

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "rcmEntityManager")
    private EntityManagerFactory entityManagerFactory;

    @Resource(name = "rcmNotificationService")
    private NotificationService notificationService;

    @Resource(name = "rcmNotifyService")
    private NotifyService notifyService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void templateIsFoundByAlias() {
        String alias = "template-" + UUID.randomUUID();
        NotificationTemplate template = new NotificationTemplateImpl();
        template.setAlias(alias);
        template.setName("Template");
        // em.save is called inside a TransactionTemplate transaction, and the entity it returns
        // supplies the id compared below.
        NotificationTemplate saved = new TransactionTemplate(transactionManager).execute(status -> em.save(template, true));

        assertEquals(saved.getId(), notificationService.findNotificationTemplateByAlias(alias).getId());
    }

    @Test
    public void providerIsFoundByTypeWithItsAttributesAsMap() {
        // A provider type with a random code means the lookup by that code below can only match
        // the provider saved in this test.
        NotificationProviderType type = providerType(NotificationType.EMAIL);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("host", "localhost");
        attributes.put("port", "25");
        NotificationProvider provider = saveProvider(type, attributes);

        NotificationProvider found = notificationService.findNotificationProviderByNotificationProviderType(type.getType());

        assertEquals(provider.getId(), found.getId());
        // The attribute rows saved with the provider come back as a plain name-to-value map equal
        // to the one given.
        assertEquals(attributes, notificationService.getNotificationProviderAttributes(found.getId()));
    }

    @Test
    public void providerByNotificationTypeSkipsProviderTypesWithNoProvider() {
        // Code 99 with a random name gives a notification type that no provider outside this test
        // is tied to.
        NotificationType notificationType = new NotificationType(99, "NT-" + UUID.randomUUID(), "Test");
        // This provider type gets no saved provider, and the lookup by notification type has to
        // pass over it to reach the provider of the second type.
        providerType(notificationType);
        NotificationProvider provider = saveProvider(providerType(notificationType), Collections.emptyMap());

        assertEquals(provider.getId(), notificationService.findNotificationProviderByNotificationType(notificationType).getId());
    }

    @Test
    public void undeliveredMessageIsQueuedWithFailedHistory() throws Exception {
        // The SMS provider is saved with no attributes; delivery fails, and the message is still
        // queued with its subject and body.
        NotificationProviderType type = providerType(NotificationType.SMS);
        saveProvider(type, Collections.emptyMap());
        String recipient = UUID.randomUUID() + "@example.com";
        MessageDTO message = message(type, recipient);

        // Sent from a thread with no web request bound, as the notify executor would run it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The inner get() waits for the notify result on the executor's thread, and the outer
            // get() hands it back here, where false means not delivered.
            assertFalse(executor.submit(() -> notifyService.notify(message).get()).get());
        } finally {
            // shutdown lets the single worker thread end once the submitted task is done.
            executor.shutdown();
        }

        // Queue rows are matched on target equal to the random recipient, so a size of one means
        // the message was queued exactly once.
        List<NotificationQueue> queues = em.getList(NotificationQueue.class, Collections.singletonList(
                new QueryConditionDTO(QueryConditionType.EQUAL, "target", Collections.singletonList(recipient))), null, null);
        assertEquals(1, queues.size());
        assertEquals("Subject", queues.get(0).getSubject());
        assertEquals("Body", queues.get(0).getMessageBody());
        NotificationQueueHistory history = history(recipient);
        assertFalse(history.isSuccess());
        assertEquals("platform.message.common.message.provider.not.exist", history.getResultMessage());
    }

    @Test
    public void providerWithoutHostLeavesFailedHistory() throws Exception {
        NotificationProviderType type = providerType(NotificationType.EMAIL);
        Map<String, String> attributes = smtpAttributes();
        // Only the host is removed, and the port to the test server stays, so the recorded failure
        // is the missing-host check alone.
        attributes.remove("host");
        saveProvider(type, attributes);
        String recipient = UUID.randomUUID() + "@example.com";

        // notify does not throw for a provider missing its host; it returns false, and the reason
        // goes to the history.
        assertFalse(notifyService.notify(message(type, recipient)).get());

        NotificationQueueHistory history = history(recipient);
        assertFalse(history.isSuccess());
        assertEquals("Missing required attribute: host", history.getResultMessage());
    }

    @Test
    public void messageGoesThroughTheProviderItNames() throws Exception {
        // An EMAIL provider with no attributes is saved first. If the message went to it instead
        // of to the provider it names, the send would fail and no mail would arrive.
        saveProvider(providerType(NotificationType.EMAIL), Collections.emptyMap());
        NotificationProviderType second = providerType(NotificationType.EMAIL);
        saveProvider(second, smtpAttributes());
        String recipient = UUID.randomUUID() + "@example.com";

        assertTrue(notifyService.notify(message(second, recipient)).get());

        // trim drops surrounding whitespace, such as a trailing line break, from the plain-text
        // content before it is compared with the body.
        assertEquals("Body", received(recipient).getContent().toString().trim());
        NotificationQueueHistory history = history(recipient);
        assertTrue(history.isSuccess());
        // The history stores the type code that the message used as its provider alias, showing
        // which provider sent it.
        assertEquals(second.getType(), history.getProviderAlias());
    }

    @Test
    public void oneTimePasswordIsMailedAndConfirmedWithTheMailedCode() throws Exception {
        // This request names no provider, so a provider of the fixed SMTP type is saved with the
        // test server's attributes.
        saveProvider(NotificationProviderType.SMTP, smtpAttributes());
        // The alias is the one the OTP auth type gives for EMAIL. The Thymeleaf body prints
        // requestAuth.otpCode inside a paragraph, which is how the code is read back from the
        // mail. The template's theme is marked default.
        saveTemplate(AuthType.ONETIME_PASSWORD.getNotificationTemplateType().getTemplateAlias(NotificationType.EMAIL),
                "<p th:text=\"${requestAuth.otpCode}\"></p>", true);
        String userName = "otp-" + UUID.randomUUID();
        String recipient = UUID.randomUUID() + "@example.com";
        // The OTP calls run inside a WebRequestScope built on the entity manager factory; end in
        // the finally block closes it even when an assertion fails.
        WebRequestScope scope = new WebRequestScope(entityManagerFactory);
        scope.start();
        try {
            oneTimePasswordService.requestOneTimePassword(SiteType.FRONT, userName, recipient, NotificationType.EMAIL);
            // The digits between the paragraph tags are the mailed code, and find fails the test
            // if the mail holds none.
            Matcher code = Pattern.compile("<p>(\\d+)</p>").matcher(received(recipient).getContent().toString());
            assertTrue(code.find());

            try {
                // Appending a zero gives a code one digit longer than the mailed one. It must be
                // refused with WRONG_OTP, and the real code must still confirm afterwards, as the
                // next call shows.
                oneTimePasswordService.confirmOneTimePassword(SiteType.FRONT, userName, code.group(1) + "0");
                fail("confirmed a wrong code");
            } catch (OneTimePasswordException e) {
                assertEquals(OneTimePasswordErrorType.WRONG_OTP, e.getErrorType());
            }
            assertTrue(oneTimePasswordService.confirmOneTimePassword(SiteType.FRONT, userName, code.group(1)));
        } finally {
            scope.end();
        }
    }

    @Test
    public void reservedNotificationRendersTheTemplateOfTheSiteTheme() throws Exception {
        saveProvider(NotificationProviderType.SMTP, smtpAttributes());
        // The template row and its markup sit on a non-default theme that becomes the new site's
        // theme, so a body printing the model's name shows that the site's theme was used.
        Long siteId = siteWithTheme(saveTemplate(NotificationTemplateType.ORDER_SUBMITTED.getTemplateAlias(NotificationType.EMAIL),
                "<p th:text=\"${name}\"></p>", false));
        String recipient = UUID.randomUUID() + "@example.com";

        // The null argument gives no subject, so the subject comes from the template row's title,
        // rendered from the name in the same model.
        ReservedNotificationHelper.sendToSpecifiedTarget(NotificationTemplateType.ORDER_SUBMITTED, NotificationType.EMAIL,
                "Kim", recipient, siteId, null, Collections.singletonMap("name", "Kim"));

        MimeMessage mail = received(recipient);
        assertEquals("Mail to Kim", mail.getSubject());
        assertEquals("<p>Kim</p>", mail.getContent().toString().trim());
    }

    /** With no notification template row, the site theme's own notifications/<alias> is rendered. */
    @Test
    public void reservedNotificationWithoutTemplateRowRendersTheSiteThemesOwnCopy() throws Exception {
        saveProvider(NotificationProviderType.SMTP, smtpAttributes());
        String alias = NotificationTemplateType.CUSTOMER_UPDATED.getTemplateAlias(NotificationType.EMAIL);
        // Both themes hold a template at the same notifications path, one marked default and one
        // given to the site, and only the site's copy prints the name.
        saveTheme(alias, "<p>default theme</p>", true);
        Long siteId = siteWithTheme(saveTheme(alias, "<p th:text=\"${name}\"></p>", false));
        String recipient = UUID.randomUUID() + "@example.com";

        ReservedNotificationHelper.sendToSpecifiedTarget(NotificationTemplateType.CUSTOMER_UPDATED, NotificationType.EMAIL,
                "Kim", recipient, siteId, "Updated", Collections.singletonMap("name", "Kim"));

        // The body holds the name, not the default theme's fixed text, so the site theme's copy
        // was rendered.
        assertEquals("<p>Kim</p>", received(recipient).getContent().toString().trim());
    }

    /**
     * Makes a FRONT site on the given theme and returns its id for the reserved notification
     * calls.
     */
    private Long siteWithTheme(Theme theme) {
        Site site = siteService.createSite();
        site.setName("Mail site");
        site.setSiteType(SiteType.FRONT.getType());
        site.setTheme(theme);
        return siteService.saveAndReturnNonPersisted(site).getId();
    }

    private MessageDTO message(NotificationProviderType type, String recipient) {
        // The provider alias is the type's code, which selects the provider. The recipient is
        // specified directly, and the fixed subject and body are what the queue assertions check.
        return new MessageDTO(type.getNotificationType(), null)
                .withProviderAlias(type.getType())
                .withRecipient(type.getNotificationType(), "Recipient", recipient)
                .withRecipientType(RecipientType.SPECIFIED)
                .withSubject("Subject")
                .withContent("Body");
    }

    private NotificationQueueHistory history(String recipient) {
        // Histories are reached through their queue's target, and requiring exactly one row also
        // shows that a single send attempt was logged for the recipient.
        List<NotificationQueueHistory> histories = em.getList(NotificationQueueHistory.class, Collections.singletonList(
                new QueryConditionDTO(QueryConditionType.EQUAL, "notificationQueue.target", Collections.singletonList(recipient))), null, null);
        assertEquals(1, histories.size());
        return histories.get(0);
    }

    /** Waits for the mail to the recipient at the test's SMTP server. */
    private MimeMessage received(String recipient) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, about ten seconds in all, because the mail can
        // arrive after the sending call has returned. The first matching mail is returned.
        for (int i = 0; i < 100; i++) {
            // The full random address is the filter passed to the server.
            MimeMessage[] mails = smtp.getReceivedMessagesForDomain(recipient);
            if (mails.length > 0) {
                return mails[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No mail to " + recipient);
    }

    /**
     * The port is read on each call because the class rule binds a dynamic port. A new mutable map
     * is returned each time, and the missing-host test removes an entry from it.
     */
    private Map<String, String> smtpAttributes() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("host", "127.0.0.1");
        attributes.put("port", String.valueOf(smtp.getSmtp().getPort()));
        return attributes;
    }

    /** A theme holding the theme template notifications/<alias>. */
    private Theme saveTheme(String alias, String source, boolean defaultTheme) {
        Theme theme = themeService.createTheme();
        theme.setName("Mail theme");
        // A random alias keeps each theme distinct, since several tests save themes.
        theme.setAlias("theme-" + UUID.randomUUID());
        theme.setDefaultTheme(defaultTheme);
        // The theme is saved through the service first, so it is persisted before the theme
        // template refers to it.
        Theme savedTheme = themeService.save(theme);
        ThemeTemplate themeTemplate = new ThemeTemplateImpl();
        themeTemplate.setTheme(savedTheme);
        themeTemplate.setName(alias);
        // The path notifications/<alias> is the same path that saveTemplate gives the notification
        // template row.
        themeTemplate.setTemplatePath("notifications/" + alias);
        themeTemplate.setSourceCode(source);
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> em.save(themeTemplate, true));
        return savedTheme;
    }

    /** The theme, with the notification template row of the alias, whose title renders the model. */
    private Theme saveTemplate(String alias, String source, boolean defaultTheme) {
        Theme savedTheme = saveTheme(alias, source, defaultTheme);
        NotificationTemplate template = new NotificationTemplateImpl();
        template.setAlias(alias);
        template.setName(alias);
        // The title is an inline Thymeleaf expression over the model's name, and it becomes the
        // mail subject in the reserved notification test.
        template.setTitle("Mail to [[${name}]]");
        template.setTemplatePath("notifications/" + alias);
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> em.save(template, true));
        return savedTheme;
    }

    private NotificationProviderType providerType(NotificationType notificationType) {
        // Every type this helper makes has code 99; only the random code string tells them apart.
        return new NotificationProviderType(99, "PT-" + UUID.randomUUID(), "Test", notificationType);
    }

    private NotificationProvider saveProvider(NotificationProviderType type, Map<String, String> attributes) {
        NotificationProvider provider = notificationService.create();
        provider.setName("Provider");
        provider.setNotificationProviderType(type);
        provider.setDefaultSender("sender@example.com");
        // Each attribute is linked on both sides, its back reference to the provider and the
        // provider's map keyed by name, before the single save. An empty map saves a provider with
        // no attributes.
        attributes.forEach((name, value) -> {
            NotificationProviderAttr attr = new NotificationProviderAttrImpl();
            attr.setName(name);
            attr.setValue(value);
            attr.setNotificationProvider(provider);
            provider.getNotificationProviderAttrs().put(name, attr);
        });
        return notificationService.save(provider);
    }
}
