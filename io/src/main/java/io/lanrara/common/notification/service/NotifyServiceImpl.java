/*
 * Turns a message request or a queued notification into a delivery attempt through a pluggable
 * provider and records the outcome. notify(MessageDTO) resolves a provider, fills the template
 * source, renders subject and body, and fills in a default sender. It then builds and saves a
 * NotificationQueue and hands it to notify(NotificationQueue). notify(NotificationQueue) resolves
 * the provider again from the queue, calls it through the extension manager's proxy and writes a
 * history entry. Both methods are marked @Async on the named notify executor and report success as
 * a Boolean future.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.service.dto.MessageDTO;
import io.lanrara.common.notification.service.dto.MessageSenderDTO;
import io.lanrara.common.notification.service.provider.NotifyProvider;
import io.lanrara.common.notification.service.provider.NotifyProviderManager;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.web.template.service.TemplateParsingService;

import javax.annotation.Resource;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;
import org.springframework.util.concurrent.ListenableFuture;

@Service("rcmNotifyService")
public class NotifyServiceImpl implements NotifyService {
    /**
     * Message key stored as the history failure reason when the provider cannot be resolved or
     * gives no reason of its own.
     */
    private static final String MESSAGE_PROVIDER_NOT_EXIST = "platform.message.common.message.provider.not.exist";
    /**
     * Shared by the theme-source lookup and the render fallback, so both resolve "/notifications/"
     * plus the template alias.
     */
    private static final String NOTIFICATION_PATH_PREFIX = "/notifications/";
    @Autowired
    protected NotificationService notificationService;
    /**
     * Its proxy is cast to NotifyProvider and dispatches each delivery to whichever extension
     * handles the provider.
     */
    @Resource(name = "rcmNotifyProviderManager")
    protected NotifyProviderManager extensionManager;
    @Autowired
    protected TemplateParsingService templateParsingService;
    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;
    @Resource(name = "blSiteService")
    protected SiteService siteService;

    /**
     * An explicit provider type wins; only a null or empty one falls back to lookup by
     * notification type. For example, "" is treated as absent, so an EMAIL type is looked up by
     * type. The result may be null, and both callers branch on that.
     */
    protected NotificationProvider getNotificationProvider(String notificationProviderType, NotificationType notificationType){
        if(StringUtils.isNotEmpty(notificationProviderType))
            return notificationService.findNotificationProviderByNotificationProviderType(notificationProviderType);
        else
            return notificationService.findNotificationProviderByNotificationType(notificationType);
    }

    @Override
    @Async("blThreadPoolNotifyTaskExecutor")
    public ListenableFuture<Boolean> notify(NotificationQueue notificationQueue) {
        // The holder starts at false, so a provider that returns without setting a result counts
        // as a failure.
        ExtensionResultHolder<Boolean> resultHolder = new ExtensionResultHolder<Boolean>().withResult(false);
        NotificationProvider provider = getNotificationProvider(notificationQueue.getNotificationProviderType(), notificationQueue.getNotificationType());

        boolean notifyResult = false;
        if(provider != null){
            // The provider reports through two channels: the returned status and the holder's
            // result and context map.
            ExtensionResultStatusType result = ((NotifyProvider)extensionManager.getProxy()).notify(resultHolder, provider, notificationQueue);
            // Success needs both a handled status and a true result. A HANDLED status with a null
            // result gives false, because toBoolean(null) is false, and NOT_HANDLED is false
            // whatever the holder says.
            notifyResult = (ExtensionResultStatusType.NOT_HANDLED.equals(result) || !BooleanUtils.toBoolean(resultHolder.getResult())) ? false : true;
        }

        // A failure is recorded with the reason the provider gave, or with the message key when no
        // provider was found or none said why; a delivery is recorded as a success. The provider
        // type in the history entry is null when no provider was found.
        notificationService.addHistory(notificationQueue, provider == null ? null : EnumTypeUtil.getType(provider.getNotificationProviderType()), notifyResult,
                notifyResult ? null : (String) resultHolder.getContextMap().getOrDefault(NotifyProvider.RESULT_MESSAGE, MESSAGE_PROVIDER_NOT_EXIST));
        return new AsyncResult<>(notifyResult);
    }

    @Override
    @Async("blThreadPoolNotifyTaskExecutor")
    public ListenableFuture<Boolean> notify(MessageDTO message) {
        // With no provider, the method returns false without saving a queue row or writing
        // history.
        ListenableFuture<Boolean> result = null;
        NotificationProvider provider = getNotificationProvider(message.getProviderAlias(), message.getNotificationType());

        if(provider == null ){
            result = new AsyncResult<>(false);
        }else{
            // This has to run before rendering, because it may replace subject and content with
            // the template source that the next lines parse.
            addNotificationTemplateSource(message);

            // The subject and inline content are rendered with both the model map and the parsed
            // JSON attributes. The path fallback below gets only the model map.
            String subject = templateParsingService.parseTemplate(message.getSubject(), message.getModelMap(), message.getAttributes());
            String content;
            if(StringUtils.isNotEmpty(message.getContent())){
                content = templateParsingService.parseTemplate(message.getContent(), message.getModelMap(), message.getAttributes());
            }else{
                // Reached when there is no content, including when the template lookup cleared it.
                // The body is then rendered from the template path "/notifications/<alias>".
                content = templateParsingService.parseTemplate(NOTIFICATION_PATH_PREFIX + message.getTemplateAlias(), message.getModelMap());
            }

            MessageSenderDTO sender = message.getSender();
            // A missing sender object or an empty sender address is replaced by the provider's
            // defaults. This also guarantees the getSender() calls below are non-null.
            if(sender == null || StringUtils.isEmpty(sender.getSender())){
                message.withSender(new MessageSenderDTO(provider.getDefaultSenderName(), provider.getDefaultSender()));
            }

            NotificationQueue queue = new NotificationQueueImpl();
            // The queue carries the message's provider alias, so the nested notify resolves the
            // same provider as above.
            queue.setNotificationProviderType(message.getProviderAlias());
            queue.setNotificationType(message.getNotificationType());
            queue.setEndpointType(message.getEndpointType());
            queue.setSender(message.getSender().getSender());
            queue.setSenderName(message.getSender().getSenderName());

            queue.setSubject(subject);
            queue.setMessageBody(content);
            queue.setAdditionalAttributes(message.getAttributeJson());

            queue.setRecipientType(message.getRecipientType());
            // Precondition: the message must carry a recipient. Its address and name become the
            // queue target.
            queue.setTarget(message.getRecipient().getRecipient());
            queue.setTargetName(message.getRecipient().getName());
            queue.setCcTarget(message.getCc());
            queue.setBccTarget(message.getBcc());

            // The saved queue, not the unsaved one, is delivered. As a result, the history entry
            // written there refers to the persisted row.
            result = notify(notificationService.save(queue));
        }

        return result;
    }


    /**
     * Runs only when a template alias is set. An alias with no template row takes the source of
     * notifications/<alias> from the same theme; when that theme has none, the content is cleared,
     * so the fallback template path is used instead.
     */
    private void addNotificationTemplateSource(MessageDTO message){
        if(message.getTemplateAlias() != null){
            NotificationTemplate template = notificationService.findNotificationTemplateByAlias(message.getTemplateAlias());
            String title = null;
            String content;
            Theme theme;
            // The theme comes from the message's site when that site exists. It falls back to the
            // default theme when there is no site id or the id matches no site.
            if(message.getSiteId() != null){
                Site site = siteService.retrievePersistentSiteById(message.getSiteId());
                theme = (site != null) ? site.getTheme() : themeService.getDefaultTheme();
            }else{
                theme = themeService.getDefaultTheme();
            }
            if(template != null){
                content = themeService.getThemeTemplateSource(theme, template.getTemplatePath());
                title = template.getTitle();
            }else{
                content = themeService.getThemeTemplateSource(theme, NOTIFICATION_PATH_PREFIX + message.getTemplateAlias());
            }
            // defaultString keeps a caller-supplied subject and uses the template title only when
            // the subject is null; an empty subject stays empty. The content is always overwritten
            // here, even if the caller set it.
            message.withSubject(StringUtils.defaultString(message.getSubject(), title))
                    .withContent(content);
        }
    }
}
