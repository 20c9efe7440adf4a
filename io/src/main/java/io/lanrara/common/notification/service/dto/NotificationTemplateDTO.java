/*
 * Time-limited cache entry that groups the templates of one NotificationTemplateType by
 * notification-type string. Each instance records its creation time in cachedAt, and limitMinutes
 * starts at 60. Both are exposed through TimeLimited for whatever code expires entries. Lookups go
 * through contains and get, which key the map by NotificationType.getType().
 */
package io.lanrara.common.notification.service.dto;

import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.dto.TimeLimited;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class NotificationTemplateDTO implements TimeLimited {

    protected Integer limitMinutes = 60;

    protected NotificationTemplateType notificationTemplateType;
    protected Map<String, NotificationTemplateInfoDTO> templates = new HashMap<>();

    protected LocalDateTime cachedAt;

    /**
     * The string is resolved to the enum through EnumTypeUtil. The exception is thrown only when
     * the string argument is null.
     */
    public NotificationTemplateDTO(String notificationTemplateType) {
        this.notificationTemplateType = (NotificationTemplateType) EnumTypeUtil.getEnumType(NotificationTemplateType.class, notificationTemplateType);
        if (notificationTemplateType == null) throw new RuntimeException("NotificationTemplateType is required.");
        cachedAt = LocalDateTime.now();
    }

    public NotificationTemplateDTO(NotificationTemplateType notificationTemplateType) {
        this.notificationTemplateType = notificationTemplateType;
        if (notificationTemplateType == null) throw new RuntimeException("NotificationTemplateType is required.");
        cachedAt = LocalDateTime.now();
    }

    public NotificationTemplateDTO withTemplates(Map<String, NotificationTemplateInfoDTO> templates) {
        this.templates = templates;
        return this;
    }

    /**
     * The key must be the same string that NotificationType.getType() returns, or contains and get
     * will not find it. The map is recreated if an earlier withTemplates or setTemplates set it to
     * null.
     */
    public NotificationTemplateDTO addTemplate(String notificationType, NotificationTemplateInfoDTO dto) {
        if (templates == null)
            templates = new HashMap<>();
        templates.put(notificationType, dto);
        return this;
    }

    public boolean contains(NotificationType notificationType) {
        // Returns false for a null or empty map before the key lookup runs.
        return MapUtils.isNotEmpty(templates) && templates.containsKey(notificationType.getType());
    }

    /**
     * Returns null both when the map is empty and when the type has no entry.
     */
    public NotificationTemplateInfoDTO get(NotificationType notificationType) {
        if (contains(notificationType)) {
            return templates.get(notificationType.getType());
        }
        return null;
    }

    public boolean hasTemplate() {
        return MapUtils.isNotEmpty(templates);
    }

    @Override
    public Integer getLimitMinutes() {
        return limitMinutes;
    }

    public NotificationTemplateType getNotificationTemplateType() {
        return notificationTemplateType;
    }

    public Map<String, NotificationTemplateInfoDTO> getTemplates() {
        return templates;
    }

    @Override
    public LocalDateTime getCachedAt() {
        return cachedAt;
    }

    public void setLimitMinutes(final Integer limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public void setNotificationTemplateType(final NotificationTemplateType notificationTemplateType) {
        this.notificationTemplateType = notificationTemplateType;
    }

    public void setTemplates(final Map<String, NotificationTemplateInfoDTO> templates) {
        this.templates = templates;
    }

    public void setCachedAt(final LocalDateTime cachedAt) {
        this.cachedAt = cachedAt;
    }
}
