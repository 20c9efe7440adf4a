/*
 * Extension handler that answers message-source lookups from database-backed message properties.
 * It builds the existence-flag key for the requested code and locale, checks that flag in the
 * local cache, and only then asks the message service for the text. A flag recorded as false lets
 * the lookup fall through without a database query.
 */
package io.lanrara.common.i18n.service.resolver;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.i18n.domain.MessageProperty;
import io.lanrara.common.i18n.service.MessagePropertyService;

import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.util.AbstractBroadleafMergeResourceExtensionHandler;
import org.springframework.beans.factory.annotation.Autowired;

@RegisterExtensionHandler(manager = "blBroadleafMergeResourceExtensionManager", priority = 100)
public class MessagePropertyMergeResourceExtensionHandler extends AbstractBroadleafMergeResourceExtensionHandler {
	@Autowired
	protected MessagePropertyService messagePropertyService;

	@Resource(name="rcmLocalCacheManager")
	protected LocalCacheManager cacheManager;
	

	/*
		BroadleafMergeResourceMethod 의 resolveMessageSource 메서드를 사용하기 위한 핸들러
	 */
	@Override
	public ExtensionResultStatusType resolveMessageSource(String code, Locale locale, ExtensionResultHolder<String> result) {
		String hasCacheKey = messagePropertyService.buildCacheExistKey(locale.toString(), code);
		// An absent flag counts as true, so the first request for a key reaches the service, which
		// then records the flag.
		Boolean cached = inspectHasCache(hasCacheKey);
		
		if (cached) {
			String message = messagePropertyService.getMessage(locale, code);
			// Blank or missing text returns NOT_HANDLED so that other message sources can answer.
			if (StringUtils.isNotBlank(message)) {
				result.setResult(message);
				return ExtensionResultStatusType.HANDLED;
			}
		}
		return ExtensionResultStatusType.NOT_HANDLED;
		
	}
	
	protected Boolean inspectHasCache(String hasCacheKey) {
		Boolean cached = true;
		if (cacheManager.contains(MessageProperty.CACHE_VALUE_REGION_NAME, hasCacheKey)) {
			cached = (Boolean) cacheManager.get(MessageProperty.CACHE_VALUE_REGION_NAME, hasCacheKey);
			// A flag entry that holds null is removed and treated as a missing message.
			if (cached == null) {
				cacheManager.remove(MessageProperty.CACHE_VALUE_REGION_NAME, hasCacheKey);
				cached = false;
			}
		}
		return cached;
	}
	
	@Override
	public int getPriority() {
		return Integer.MIN_VALUE;
	}

}
