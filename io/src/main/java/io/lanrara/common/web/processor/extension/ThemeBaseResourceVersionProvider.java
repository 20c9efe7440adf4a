/*
 * Always-enabled provider with order 100 that supplies the theme version code, memoizing it in the
 * local cache region "rcmResourceBundleElements" under RESOURCE_VERSION_CACHE_KEY.
 */
package io.lanrara.common.web.processor.extension;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.site.service.ThemeService;

import javax.annotation.Resource;

import org.dalnovan.common.web.processor.ResourceBundleDTO;
import org.springframework.stereotype.Service;

@Service
public class ThemeBaseResourceVersionProvider implements ResourceVersionProvider {
    @Resource(name = "rcmLocalCacheManager")
    protected LocalCacheManager cacheManager;

    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getVersion(ResourceBundleDTO bundleDTO) {
        // A cached value is returned directly; on a miss the theme version is fetched and stored
        // for later calls. If the theme service returns null, the next call looks it up again,
        // since only a non-null cached value counts as a hit.
        if(cacheManager.get("rcmResourceBundleElements", RESOURCE_VERSION_CACHE_KEY) != null){
            return (String) cacheManager.get("rcmResourceBundleElements", RESOURCE_VERSION_CACHE_KEY);
        }
        String versionCode = themeService.getThemeVersionCode(null);
        cacheManager.put("rcmResourceBundleElements", RESOURCE_VERSION_CACHE_KEY, versionCode);
        return versionCode;
    }

    @Override
    public int getOrder() {
        return 100;
    }
}
