package io.lanrara.common.i18n.service;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.i18n.dao.MessagePropertyDao;
import io.lanrara.common.i18n.domain.MessageProperty;
import io.lanrara.common.i18n.domain.MessagePropertyImpl;
import io.lanrara.common.util.ExceptionUtil;

import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.locale.service.LocaleService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmMessagePropertyService")
public class MessagePropertyServiceImpl implements MessagePropertyService {
	
	@Autowired
	protected MessagePropertyDao messagePropertyDao;
	
	@Autowired
	protected LocaleService localeService;
	
	@Resource(name="rcmLocalCacheManager")
	protected LocalCacheManager cacheManager;
	
	
	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블 활용한 다국어 처리를 수행하기 위한 메소드.
	 * 
	 * @param Locale javaLocale locale code (ko_KR etc ...)
	 * @param String name property key
	 */

	@Override
	public String getMessage(Locale javaLocale, String name) {
		// javaLocale must not be null; an unknown code falls back to the default locale, not to
		// null.
		org.dalnovan.common.locale.domain.Locale locale = localeService.findLocaleByCode(javaLocale.toString());
		if (locale != null) {
			return getMessage(locale, name);
		}
		return getMessage(name);
	}

	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블 활용한 다국어 처리를 수행하기 위한 메소드.
	 * 
	 * @param Locale locale locale 모델
	 * @param String name property key
	 */
	@Override
	public String getMessage(org.dalnovan.common.locale.domain.Locale locale, String name) {
		// A null locale uses the JVM default locale code, which may differ from the configured
		// default locale.
		if (locale == null) {
			return getMessage(Locale.getDefault().toString(), name);
		}
		return getMessage(locale.getLocaleCode(), name);
	}
	
	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블 활용한 다국어 처리를 수행하기 위한 메소드.
	 * 
	 * @param String locale locale code (ko_KR etc ...)
	 * @param String name property key
	 */
	@Override
	public String getMessage(String locale, String name) {
		String cacheKey = buildCacheKey(locale, name);
		// Built from the finished cache key, giving the same string as the public
		// buildCacheExistKey with the same locale and key.
		String existKey = buildCacheExistKey(cacheKey);
		String message = null;
		
		// On a hit the key itself is the fallback if reading the cached value throws.
		if(cacheManager.contains(MessageProperty.CACHE_VALUE_REGION_NAME, cacheKey)) {
			message = name;
			try {
				message = (String)cacheManager.get(MessageProperty.CACHE_VALUE_REGION_NAME,  cacheKey);
			} catch (Exception e) {
				ExceptionUtil.printStackTrace(e);
			}
		} else {
			// On a miss the result is cached both ways, so later calls skip the database; a
			// missing message is recorded only as a false existence flag and null is returned.
			MessageProperty messageProperty = findMessageProperty(locale, name);
			if (messageProperty != null) {
				message = messageProperty.getValue();
				cacheManager.put(MessageProperty.CACHE_VALUE_REGION_NAME, cacheKey, message);
				cacheManager.put(MessageProperty.CACHE_VALUE_REGION_NAME, existKey, true);
			} else {
				cacheManager.put(MessageProperty.CACHE_VALUE_REGION_NAME, existKey, false);
			}
		}
		return message;
	}

	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블 활용한 다국어 처리를 수행하기 위한 메소드.
	 * 
	 * @param String name property key
	 */
	@Override
	public String getMessage(String name) {
		return getMessage(localeService.findDefaultLocale(), name);
	}
	
	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블에서 MessageProperty 모델 객체를 조회한다.
	 * 
	 * @param String locale locale code (ko_KR etc ...)
	 * @param String name property key
	 * @return MessageProperty 모델 객체
	 */
	@Override
	public MessageProperty findMessageProperty(String locale, String name) {
		return messagePropertyDao.findMessageProperty(locale, name);
	}

	/** MessagePropertyServiceImpl : 해당 언어 코드에 해당하는 메시지가 없을 경우 기본 설정 언어에 해당하는 메시지를 반환한다.
	 * 
	 * @param String locale locale code (ko_KR etc ...)
	 * @param String name property key
	 * @return MessageProperty 모델 객체
	 */
	@Override
	public MessageProperty findDefaultMessageProperty(String locale, String name) {
		MessageProperty messageProperty = findMessageProperty(locale, name);
		if (messageProperty != null) {
			return messageProperty;
		}
		return getDefaultMessageProperty(locale, name);
	}

	/** MessagePropertyServiceImpl  T_MESSAGE_PROPERTY 테이블에서 반환된 메시지를 JAVA Cache Manager를 사용하여 저장하기 위해서 Key 값을 만들어 주는 메소드.
	 * 
	 * @param String localeCode locale code (ko_KR etc ...)
	 * @param String code property key
	 * @return 캐시 Key 문자열
	 */
	@Override
	public String buildCacheKey(String localeCode, String code) {
		// Format is "siteId-key-locale" inside a site, else "key-locale", e.g. site 3, key "a.b",
		// ko_KR gives "3-a.b-ko_KR".
		String key = code;
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		if (brc != null && brc.getNonPersistentSite() != null) {
			key = brc.getNonPersistentSite().getId() + "-" + key;
		}
		key += "-" + localeCode;
		return key;
	}
	
	/** MessagePropertyServiceImpl : 메시지 존재 여부를 JAVA Cache Manager에 저장하기 위한 Key 값을 만들어 주는 메소드.
	 * 
	 * @param String localeCode locale code (ko_KR etc ...)
	 * @param String code property key
	 * @return 캐시 존재 여부 Key 문자열
	 */
	@Override
	public String buildCacheExistKey(String localeCode, String code) {
		// E.g. "3-a.b-ko_KR-_CONTAINS".
		return buildCacheKey(localeCode, code) + "-" + CONTAINS_KEY;
	}
	
	@Transactional("rcmTransactionManager")
	@Override
	public void saveMessage(String localeCode, String name, String value) {
		// Updates the existing row for this locale and key when there is one, so a key stays
		// single per locale.
		MessageProperty messageProperty = findMessageProperty(localeCode, name);
		if (messageProperty == null) {
			messageProperty = new MessagePropertyImpl();
			messageProperty.setLocale(localeCode);
			messageProperty.setName(name);
		}
		messageProperty.setValue(value);
		save(messageProperty);
	}
	
	@Transactional("rcmTransactionManager")
	@Override
	public void removeMessage(MessageProperty messageProperty) {
		try {
			messagePropertyDao.removeMessage(messageProperty);
		} finally {
			evictCache(messageProperty);
		}
	}
	
	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블에서 해당 메시지 삭제.
	 * 
	 * @param String locale locale code (ko_KR etc ...)
	 * @param String name property key
	 */
	@Transactional("rcmTransactionManager")
	@Override
	public void removeMessage(String locale, String name) {
		MessageProperty messageProperty =findMessageProperty(locale, name);
		if(messageProperty != null) {
			removeMessage(messageProperty);
		}
	}

	/** MessagePropertyServiceImpl : T_MESSAGE_PROPERTY 테이블에서 해당 메시지 저장.
	 *  저장 성공 여부와 관계없이 해당 메시지에 해당하는 Cache를 삭제한다.
	 * @param MessageProperty messageProperty 저장할 MessageProperty 모델 객체
	 */
	private void save(MessageProperty messageProperty) {
		// Cache entries are cleared in finally so a failed save still forces the next read to
		// reload from the database.
		try {
			messagePropertyDao.save(messageProperty);
		} finally {
			evictCache(messageProperty);
		}
	}

	/** Removes the cached value and existence flag of the message, so the next read reloads it. */
	private void evictCache(MessageProperty messageProperty) {
		String cacheKey = buildCacheKey(messageProperty.getLocale(), messageProperty.getName());
		String existKey = buildCacheExistKey(cacheKey);
		cacheManager.remove(MessageProperty.CACHE_VALUE_REGION_NAME, cacheKey);
		cacheManager.remove(MessageProperty.CACHE_VALUE_REGION_NAME, existKey);
	}
	
	private String buildCacheExistKey(String cacheKey) {
		return cacheKey + "-" + CONTAINS_KEY;
	}
	
	/** 메시지가 해당 언어 코드에서 없으면 기본 설정 언어 코드에 메시지가 존재하는지 확인.
	 *  요청된 언어 코드가 기본 설정 언어 코드와 같으면 현재 언어 기준으로 메시지가 없다고 판단.
	 * @param String locale locale code (ko_KR etc ...)
	 * @param String name property key
	 */
	private MessageProperty getDefaultMessageProperty(String locale, String name) {
		String defaultLocale = getDefaultLocaleCode();
		// When the requested locale already is the default there is nothing further to try.
		if (StringUtils.equals(locale, defaultLocale)) {
			return null;
		}
		return findMessageProperty(defaultLocale, name);
	}

	/** Default locale code를 반환한다. (ko_KR etc ...) 
	 */
	protected String getDefaultLocaleCode() {
		// Throws if no default locale is configured.
		return localeService.findDefaultLocale().getLocaleCode();
	}

}
