/*
 * Spring service that answers lookups of automated sending records by ID. It passes each call
 * straight to the shared notification DAO and declares no transaction boundary of its own.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.dao.NotificationDao;
import io.lanrara.common.notification.domain.NotificationAutomate;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmNotificationAutomateService")
public class NotificationAutomateServiceImpl implements NotificationAutomateService {

    @Resource(name = "rcmNotifyService")
    protected NotifyService notifyService;

    @Resource(name = "rcmNotificationDao")
    protected NotificationDao notificationDao;

    @Override
    public NotificationAutomate findNotificationAutomateById(Long id) {
        return notificationDao.findNotificationAutomateById(id);
    }
}
