/*
 * Base handler mapping that resolves a request through a subclass lookup and records which mapping
 * bean produced a handler for each decoded URI. getHandlerInternal(HttpServletRequest) checks the
 * request context, decodes the URI, delegates to the abstract lookup and, on success, records
 * getBeanName under that URI. containsCache and getHandlerMappingBeanName read those records, and
 * getCachedHandlerMappingResult reruns the lookup on the named bean taken from the application
 * context. All mappings share one UrlHandlerDTO under a single key, so each put reads the whole
 * entry, adds to it and writes it back.
 */
package io.lanrara.common.web;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.web.dto.UrlHandlerDTO;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.annotation.Resource;
import javax.cache.Cache;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.common.web.BLCAbstractHandlerMapping;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public abstract class AbstractCachedHandlerMapping extends BLCAbstractHandlerMapping {

	private static final Logger log = LoggerFactory.getLogger(AbstractCachedHandlerMapping.class);

	@Resource(name = "rcmLocalCacheManager")
	protected LocalCacheManager cacheManager;

	/**
	 * Charset passed to URLDecoder, UTF-8 when the property is absent; a name the JDK does not
	 * support makes getRequestUri return the undecoded URI.
	 */
	@Value("${request.uri.encoding:UTF-8}")
	public String charEncoding;

	/**
	 * Single key holding every mapping's URI-to-bean entries as one UrlHandlerDTO.
	 */
	private static final String CACHE_KEY = "URL_HANDLER_RESULT";
	private static final String CACHE_REGION_NAME = "blStandardElements";

	/**
	 * Name of this mapping's bean in the application context; putCache records it and
	 * getHandlerMapping later looks it up, so it must match the registered bean.
	 */
	public abstract String getBeanName();

	public abstract int getOrder();

	@Override
	protected Object getHandlerInternal(HttpServletRequest httpServletRequest) throws Exception {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		// Without a request context this mapping returns null, so Spring goes on to the next
		// handler mapping in order.
		if (brc == null || brc.getRequest() == null) {
			return null;
		}

		String requestUri = getRequestUri(httpServletRequest);

		Object result = getHandlerInternal(requestUri, brc);

		// Only successful lookups are recorded; a URI that resolves to null leaves the cache
		// unchanged.
		if (result != null) {
			putCache(requestUri, getBeanName());
		}
		return result;
	}

	protected abstract Object getHandlerInternal(String lookupPath, BroadleafRequestContext brc) throws Exception;

	/**
	 * Decodes the request URI with the configured character encoding.
	 * 
	 * @return Decoded URI
	 */
	protected String getRequestUri(HttpServletRequest request) {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		// Falls back to the container's raw URI, still encoded and including the context path,
		// when there is no context or no context-relative URI.
		if (brc == null || brc.getRequest() == null || StringUtils.isBlank(brc.getRequestURIWithoutContext())) {
			return request.getRequestURI();
		}
		
		try {
			return URLDecoder.decode(brc.getRequestURIWithoutContext(), charEncoding);
		} catch (UnsupportedEncodingException e) {
			return brc.getRequestURIWithoutContext();
		}
	}

	protected Cache getCache() {
		return cacheManager.getCache(CACHE_REGION_NAME);
	}

	protected void putCache(String requestUri, String handlerMappingName) {
		UrlHandlerDTO dto = (UrlHandlerDTO) getCache().get(CACHE_KEY);
		if (dto == null) {
			dto = new UrlHandlerDTO();
		}
		dto.add(requestUri, handlerMappingName);
		// The put is needed even for an existing DTO, and it is what stores a DTO newly created
		// because get returned null.
		getCache().put(CACHE_KEY, dto);
	}

	protected boolean containsCache(String requestUri) {
		UrlHandlerDTO dto = (UrlHandlerDTO) getCache().get(CACHE_KEY);
		if (dto != null) {
			return dto.contains(requestUri);
		}
		return false;
	}

	protected String getHandlerMappingBeanName(String requestUri) {
		UrlHandlerDTO dto = (UrlHandlerDTO) getCache().get(CACHE_KEY);
		if (dto != null) {
			// contains is checked first, so a URI that was never recorded yields null.
			if (dto.contains(requestUri)) {
				return dto.getHandlerMappingBeanName(requestUri);
			}
		}
		return null;
	}

	protected AbstractCachedHandlerMapping getHandlerMapping(String beanName) {
		return ApplicationContextHolder.getBean(beanName, AbstractCachedHandlerMapping.class);
	}

	protected Object getCachedHandlerMappingResult(String beanName, String requestUri, BroadleafRequestContext brc)
			throws Exception {
		// Runs the named bean's lookup directly, which skips the context check and the cache write
		// done in the servlet entry point.
		AbstractCachedHandlerMapping mapping = getHandlerMapping(beanName);
		if (mapping != null) {
			return mapping.getHandlerInternal(requestUri, brc);
		}
		return null;
	}
}
