/*
 * Picks a resource version by asking the injected providers in ascending order and returning the
 * first non-blank answer from an enabled provider. When none supplies one, it falls back to the
 * theme service's version code.
 */
package org.dalnovan.common.web.processor.extension;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.service.ThemeService;
import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Service;

@Service
public class ResourceVersionStrategyImpl implements ResourceVersionStrategy {
	
	@Autowired
	protected List<ResourceVersionProvider> providers;
	
	@Autowired
	protected ThemeService themeService;
	
	/**
	 * Set after the first sort, so later calls reuse the sorted list instead of sorting it again.
	 */
	private boolean providerSorted = false;
	
	protected List<ResourceVersionProvider> getProviders() {
		if(!providerSorted) {
			// Sorts the injected list in place with lower getOrder values first, so a provider at
			// 50 is consulted before one at 100.
			Collections.sort(providers, Comparator.comparing(Ordered::getOrder));
			providerSorted = true;
		}
		return providers;
	}

	@Override
	public String getVersion(ResourceTagAttributes attributes) {
		for(ResourceVersionProvider provider :  getProviders()) {
			if(provider.isEnabled()) {
				String version = provider.getVersion(attributes);
				if(StringUtils.isNotBlank(version)) {
					return version;
				}
			}
		}
		// Also reached when every provider is disabled or returns null, empty or whitespace.
		return themeService.getThemeVersionCode(null);
	}
	
	
	
}
