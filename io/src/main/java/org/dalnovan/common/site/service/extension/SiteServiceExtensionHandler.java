package org.dalnovan.common.site.service.extension;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.springframework.web.context.request.WebRequest;

/**
 * Hooks into site resolution, before the site domains are searched.
 */
public interface SiteServiceExtensionHandler extends ExtensionHandler {

    /**
     * Puts the id of the site to use, as a string, into the holder when the handler knows it.
     */
    ExtensionResultStatusType getPreferNonPersistentSite(ExtensionResultHolder<String> erh,
            WebRequest request, SiteResolutionDTO siteResolutionDTO);
}
