/*
 * Picks a version for a resource bundle by asking the injected providers in ascending getOrder
 * order and taking the first non-blank answer from an enabled one, falling back to the theme
 * service. The provider list is sorted in place the first time getProviders finds it non-empty.
 */
package io.lanrara.common.web.processor.extension;

import io.lanrara.common.site.service.ThemeService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.web.processor.ResourceBundleDTO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Service;

@Service("rcmResourceVersionStrategy")
public class ResourceVersionStrategyImpl implements ResourceVersionStrategy {
    @Autowired
    protected List<ResourceVersionProvider> providers;
    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;

    private Boolean providerSorted = false;

    protected List<ResourceVersionProvider> getProviders(){
        synchronized (providerSorted){
            // A null or empty list is left as is and the flag stays false, so the check repeats on
            // the next call.
            if(!providerSorted && CollectionUtils.isNotEmpty(providers)){
                Collections.sort(providers, Comparator.comparing(Ordered::getOrder));
                providerSorted = true;
            }
            return providers;
        }

    }
    @Override
    public String getVersion(ResourceBundleDTO bundleDTO) {
        for (ResourceVersionProvider provider : CollectionUtils.emptyIfNull(getProviders())) {
            if (provider.isEnabled()) {
                String version = provider.getVersion(bundleDTO);
                if (StringUtils.isNotBlank(version)) {
                    return version;
                }
            }
        }
        // Reached when no provider is enabled or every enabled one returns blank, for example when
        // no providers are injected.
        return themeService.getThemeVersionCode(null);
    }
}
