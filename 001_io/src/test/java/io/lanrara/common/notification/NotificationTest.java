package io.lanrara.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import io.lanrara.common.notification.service.dto.MessageDTO;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Templates and providers are found by alias and type, and a message that no provider handler
 * delivers is queued with a failed history entry.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class NotificationTest {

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
        NotificationTemplate saved = new TransactionTemplate(transactionManager).execute(status -> em.save(template, true));

        assertEquals(saved.getId(), notificationService.findNotificationTemplateByAlias(alias).getId());
    }

    @Test
    public void providerIsFoundByTypeWithItsAttributesAsMap() {
        NotificationProviderType type = providerType(NotificationType.EMAIL);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("host", "localhost");
        attributes.put("port", "25");
        NotificationProvider provider = saveProvider(type, attributes);

        NotificationProvider found = notificationService.findNotificationProviderByNotificationProviderType(type.getType());

        assertEquals(provider.getId(), found.getId());
        assertEquals(attributes, notificationService.getNotificationProviderAttributes(found.getId()));
    }

    @Test
    public void providerByNotificationTypeSkipsProviderTypesWithNoProvider() {
        NotificationType notificationType = new NotificationType(99, "NT-" + UUID.randomUUID(), "Test");
        providerType(notificationType);
        NotificationProvider provider = saveProvider(providerType(notificationType), Collections.emptyMap());

        assertEquals(provider.getId(), notificationService.findNotificationProviderByNotificationType(notificationType).getId());
    }

    @Test
    public void undeliveredMessageIsQueuedWithFailedHistory() throws Exception {
        NotificationProviderType type = providerType(NotificationType.EMAIL);
        saveProvider(type, Collections.emptyMap());
        String recipient = UUID.randomUUID() + "@example.com";
        MessageDTO message = new MessageDTO(NotificationType.EMAIL, null)
                .withProviderAlias(type.getType())
                .withRecipient(NotificationType.EMAIL, "Recipient", recipient)
                .withRecipientType(RecipientType.SPECIFIED)
                .withSubject("Subject")
                .withContent("Body");

        // Sent from a thread with no web request bound, as the notify executor would run it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            assertFalse(executor.submit(() -> notifyService.notify(message).get()).get());
        } finally {
            executor.shutdown();
        }

        List<NotificationQueue> queues = em.getList(NotificationQueue.class, Collections.singletonList(
                new QueryConditionDTO(QueryConditionType.EQUAL, "target", Collections.singletonList(recipient))), null, null);
        assertEquals(1, queues.size());
        assertEquals("Subject", queues.get(0).getSubject());
        assertEquals("Body", queues.get(0).getMessageBody());
        List<NotificationQueueHistory> histories = em.getList(NotificationQueueHistory.class, Collections.singletonList(
                new QueryConditionDTO(QueryConditionType.EQUAL, "notificationQueue.id", Collections.singletonList(queues.get(0).getId()))), null, null);
        assertEquals(1, histories.size());
        assertFalse(histories.get(0).isSuccess());
        assertEquals("platform.message.common.message.provider.not.exist", histories.get(0).getResultMessage());
    }

    private NotificationProviderType providerType(NotificationType notificationType) {
        return new NotificationProviderType(99, "PT-" + UUID.randomUUID(), "Test", notificationType);
    }

    private NotificationProvider saveProvider(NotificationProviderType type, Map<String, String> attributes) {
        NotificationProvider provider = notificationService.create();
        provider.setName("Provider");
        provider.setNotificationProviderType(type);
        provider.setDefaultSender("sender@example.com");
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
