package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationAutomate;

/**
 * Read access to automated notification definitions.
 */
public interface NotificationAutomateService {

    /**
     * ID로 자동화된 메시지 발송 정보를 조회한다
     *
     * @param id
     * @return
     */
    NotificationAutomate findNotificationAutomateById(Long id);
}
