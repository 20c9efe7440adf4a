/*
 * Contract for locale-aware message lookup, storage and removal, plus cache key builders that the
 * implementation and the resolver share so that reads and evictions address the same entries.
 */
package io.lanrara.common.i18n.service;

import io.lanrara.common.i18n.domain.MessageProperty;

import java.util.Locale;

public interface MessagePropertyService {
	/**
	 * Suffix of the existence-flag key; with no site set, locale ko_KR and code title become
	 * "title-ko_KR-_CONTAINS".
	 */
	public static final String CONTAINS_KEY = "_CONTAINS";

	public String getMessage(Locale javaLocale, String name);

	public String getMessage(org.dalnovan.common.locale.domain.Locale locale, String name);
	
	public String getMessage(String locale, String name);
	
	public String getMessage(String name);
	
	public MessageProperty findMessageProperty(String locale, String name);

	public MessageProperty findDefaultMessageProperty(String locale, String name);

	public String buildCacheKey(String localeCode, String code);
	
	public String buildCacheExistKey(String localeCode, String code);
	
	public void saveMessage(String localeCode, String name, String value);
	
	public void removeMessage(MessageProperty messageProperty);
	
	public void removeMessage(String locale, String name);
}
