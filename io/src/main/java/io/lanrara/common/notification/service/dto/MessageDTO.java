/*
 * Mutable, chainable request object that NotifyServiceImpl reads to render and queue one
 * notification. The with* and add* methods return this so a message can be built in one
 * expression. NotifyServiceImpl also writes back into it: it fills subject and content from a
 * template and sets a default sender before copying fields into a queue row. The JSON attributes
 * are kept both raw, for the queue row, and parsed into a map used when rendering.
 */
package io.lanrara.common.notification.service.dto;

import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.JsonUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MessageDTO implements Serializable {

    protected NotificationType notificationType;
    protected RecipientType recipientType;
    protected RecipientDTO recipient;
    protected String providerAlias;
    protected String subject;
    protected String content;
    protected Map<String, Object> modelMap;
    /**
     * Filled only by withAttributeJson, and only from non-blank JSON.
     */
    protected Map<String, String> attributes;
    protected String attributeJson;
    protected String templateAlias;
    protected MessageSenderDTO sender;
    protected String[] cc;
    protected String[] bcc;
    protected Long siteId;
    protected String endpointType;

    /**
     * Only the notification type and site id are set here. A null site id later makes template
     * lookup use the default theme.
     */
    public MessageDTO(NotificationType notificationType, Long siteId) {
        this.notificationType = notificationType;
        this.siteId = siteId;
    }

    public MessageDTO withNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public MessageDTO withRecipient(RecipientDTO recipient) {
        this.recipient = recipient;
        return this;
    }

    public MessageDTO withRecipient(NotificationType notificationType, String name, String recipient) {
        this.recipient = new RecipientDTO(notificationType, name, recipient);
        return this;
    }

    public MessageDTO withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public MessageDTO withContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Replaces the whole map. A later addModelMap writes into this same map instance.
     */
    public MessageDTO withModelMap(Map<String, Object> modelMap) {
        this.modelMap = modelMap;
        return this;
    }

    /**
     * Creates a HashMap on first use, so keys can be added without calling withModelMap first.
     */
    public MessageDTO addModelMap(String key, Object value) {
        if (this.modelMap == null)
            this.modelMap = new HashMap<>();
        this.modelMap.put(key, value);
        return this;
    }

    /**
     * A blank JSON string is stored as given but leaves the parsed attributes map unchanged. For
     * example, calling it with "" after a call with real JSON keeps the earlier attributes.
     */
    public MessageDTO withAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
        if (StringUtils.isNotBlank(attributeJson))
            this.attributes = JsonUtil.getAttributes(attributeJson);
        return this;
    }

    /**
     * Reads one key straight from the raw JSON. It returns null when the JSON is blank, and also
     * returns null, after printing the stack trace, when reading fails with IOException.
     */
    public String getAttributeJsonValue(String key){
        if(StringUtils.isBlank(attributeJson))
            return null;
        try {
            return JsonUtil.getJsonValue(attributeJson, key);
        } catch (IOException e) {
            ExceptionUtil.printStackTrace(e);
            return null;
        }
    }

    public MessageDTO withTemplateAlias(String templateAlias) {
        this.templateAlias = templateAlias;
        return this;
    }

    public MessageDTO withEndpointType(String endpointType) {
        this.endpointType = endpointType;
        return this;
    }

    public MessageDTO withRecipientType(RecipientType recipientType) {
        this.recipientType = recipientType;
        return this;
    }

    /**
     * Combines the existing cc array with the given addresses through ArrayUtil.addArray. withCc,
     * by contrast, replaces the array outright.
     */
    public MessageDTO addCc(String... cc) {
        this.cc = ArrayUtil.addArray(this.cc, cc);
        return this;
    }

    public MessageDTO addBcc(String... bcc) {
        this.bcc = ArrayUtil.addArray(this.bcc, bcc);
        return this;
    }

    public MessageDTO withCc(String[] cc) {
        this.cc = cc;
        return this;
    }

    public MessageDTO withBcc(String[] bcc) {
        this.bcc = bcc;
        return this;
    }

    public MessageDTO withProviderAlias(String providerAlias) {
        this.providerAlias = providerAlias;
        return this;
    }
    public MessageDTO withSender(MessageSenderDTO sender) {
        this.sender = sender;
        return this;
    }


    public NotificationType getNotificationType() {
        return notificationType;
    }

    public RecipientType getRecipientType() {
        return recipientType;
    }

    public RecipientDTO getRecipient() {
        return recipient;
    }

    public String getProviderAlias() {
        return providerAlias;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getModelMap() {
        return modelMap;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getAttributeJson() {
        return attributeJson;
    }

    public String getTemplateAlias() {
        return templateAlias;
    }

    public MessageSenderDTO getSender() {
        return sender;
    }

    public String[] getCc() {
        return cc;
    }

    public String[] getBcc() {
        return bcc;
    }

    public Long getSiteId() {
        return siteId;
    }

    public String getEndpointType() {
        return endpointType;
    }
}
