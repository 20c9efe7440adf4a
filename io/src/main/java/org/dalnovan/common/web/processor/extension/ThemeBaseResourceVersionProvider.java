/*
 * Always-enabled version provider that returns the theme version code. It caches the code in the
 * local cache region "blResourceBundleElements", so the theme service is queried only while no
 * entry is stored there.
 */
package org.dalnovan.common.web.processor.extension;

import io.lanrara.common.cache.LocalCacheManager;

import org.dalnovan.common.site.service.ThemeService;
import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThemeBaseResourceVersionProvider implements ResourceVersionProvider {
	
	@Autowired
	protected LocalCacheManager cacheManager;
	
	@Autowired
	protected ThemeService themeService;

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getVersion(ResourceTagAttributes attributes) {
		// A null cached value counts as absent, so a null version code is fetched again on the
		// next call.
		if(cacheManager.get("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY) != null) {
			return (String) cacheManager.get("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY);
		}
		String versionCode = themeService.getThemeVersionCode(null);
		cacheManager.put("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY, versionCode);
		return versionCode;
	}

	@Override
	public int getOrder() {
		// Order 100, so providers with lower order values are consulted before this one.
		return 100;
	}
	
	

}
