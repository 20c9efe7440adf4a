/*
 * Describes one notification template: its name, alias, title, template path, notification type
 * and provider alias. Instances are built with the chainable with* methods from the default
 * constructor and serve as the values in NotificationTemplateDTO's type-keyed map. The class holds
 * no logic of its own, so every field may be null until set.
 */
package io.lanrara.common.notification.service.dto;

import io.lanrara.common.notification.service.type.NotificationType;

import java.io.Serializable;

public class NotificationTemplateInfoDTO implements Serializable {
    protected String name;
    protected String alias;
    protected String title;
    protected String templatePath;
    protected NotificationType notificationType;
    protected String providerAlias;


    public NotificationTemplateInfoDTO withName(String name) {
        this.name = name;
        return this;
    }

    public NotificationTemplateInfoDTO withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public NotificationTemplateInfoDTO withTitle(String title) {
        this.title = title;
        return this;
    }
    public NotificationTemplateInfoDTO withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    public NotificationTemplateInfoDTO withNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public NotificationTemplateInfoDTO withProviderAlias(String providerAlias) {
        this.providerAlias = providerAlias;
        return this;
    }


    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public String getProviderAlias() {
        return providerAlias;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTemplatePath(final String templatePath) {
        this.templatePath = templatePath;
    }

    public void setNotificationType(final NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public void setProviderAlias(final String providerAlias) {
        this.providerAlias = providerAlias;
    }

}
