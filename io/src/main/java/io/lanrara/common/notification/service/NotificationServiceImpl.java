/*
 * Spring service that fronts the notification DAO for queues, send history, templates and
 * providers. Writes run in transactions on the rcmTransactionManager, while lookups and create
 * carry no transaction annotation here. Two methods add logic of their own: one picks the first
 * stored provider whose provider type maps to a given notification type, and one flattens a
 * provider's attribute rows into a name-to-value map.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.dao.NotificationDao;
import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationProviderAttr;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationQueueHistoryImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmNotificationService")
public class NotificationServiceImpl implements NotificationService {

    @Resource(name = "rcmNotificationDao")
    protected NotificationDao notificationDao;

    @Override
    @Transactional("rcmTransactionManager")
    public NotificationQueue save(NotificationQueue notificationQueue) {
        return notificationDao.save(notificationQueue);
    }

    @Override
    public NotificationQueue findNotificationQueueById(Long id) {
        return notificationDao.findNotificationQueueById(id);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveHistory(NotificationQueueHistory history) {
        notificationDao.save(history);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void addHistory(NotificationQueue notificationQueue, String providerAlias, Boolean result, String resultMessage) {
        // Builds a history entry for one send attempt from the queue item, the alias of the
        // provider used and its outcome. The save below runs in the same transaction as this
        // method.
        NotificationQueueHistory history = new NotificationQueueHistoryImpl();
        history.setNotificationQueue(notificationQueue);
        history.setProviderAlias(providerAlias);
        history.setSuccess(result);
        history.setResultMessage(resultMessage);
        notificationDao.save(history);
    }

    @Override
    public NotificationTemplate findNotificationTemplateByAlias(String alias) {
        return notificationDao.findNotificationTemplateByAlias(alias);
    }

    @Override
    public List<NotificationTemplate> getNotificationTemplatesByTemplateType(NotificationTemplateType type) {
        return notificationDao.getNotificationTemplatesByTemplateType(type);
    }

    @Override
    public NotificationProvider findNotificationProviderByNotificationProviderType(String notificationProviderType) {
        return notificationDao.findNotificationProviderByNotificationProviderType(notificationProviderType);
    }

    @Override
    public NotificationProvider findNotificationProviderByNotificationType(NotificationType notificationType) {
        // Walks every registered provider type in the order EnumTypeUtil returns them and returns
        // the first match that also has a stored provider. Example: if two provider types map to
        // the requested notification type and only the second has a provider row, the second's
        // provider is returned; with no match at all the result is null.
        List<NotificationProviderType> types = EnumTypeUtil.getTypes(NotificationProviderType.class);
        for (NotificationProviderType type: CollectionUtils.emptyIfNull(types)) {
            if (type.getNotificationType().equals(notificationType)) {
                NotificationProvider provider = findNotificationProviderByNotificationProviderType(type.getType());
                if (provider != null) {
                    return provider;
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getNotificationProviderAttributes(Long notificationProviderId) {
        List<NotificationProviderAttr> attrs = notificationDao.getNotificationProviderAttributes(notificationProviderId);

        // No attributes yields a new empty map rather than null, so callers can read keys without
        // a null check.
        if (CollectionUtils.isEmpty(attrs)) {
            return new HashMap<>();
        }

        Map<String, String> map = new HashMap<>();
        for (NotificationProviderAttr attr: attrs) {
            // Attribute names become the keys; if two rows share a name, the later row's value
            // replaces the earlier one.
            map.put(attr.getName(), attr.getValue());
        }
        return map;
    }

    @Override
    public NotificationProvider create() {
        return notificationDao.create();
    }

    @Override
    @Transactional("rcmTransactionManager")
    public NotificationProvider save(NotificationProvider provider) {
        return notificationDao.save(provider);
    }

    @Override
    public NotificationProvider findNotificationProviderById(Long providerId) {
        return notificationDao.findNotificationProviderById(providerId);
    }

}
