/*
 * Lets site resolution reuse a site id already stored in the session under the resolution's cache
 * key. It does so ahead of the other handlers registered with the site service extension manager.
 */
package io.lanrara.common.site.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.site.service.extension.SiteServiceExtensionHandler;
import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.web.context.request.WebRequest;

/**
 * Extension Handler that resolves the site id from the session attribute
 * keyed by the site resolution cache key, if present.
 *
 */
@RegisterExtensionHandler(manager = "blSiteServiceExtensionManager", priority = 100)
public class RetrieveSiteFromSessionExtensionHandler implements SiteServiceExtensionHandler {


    @Resource(name = "blSiteService")
    protected SiteService siteService;


    /**
     * When the session holds a value under the cache key, that value becomes the site id and
     * HANDLED_STOP ends the handler chain. A value that is not a String makes the cast throw, and
     * the method reports NOT_HANDLED. siteResolutionDTO must be non-null whenever request is.
     */
    @Override
    public ExtensionResultStatusType getPreferNonPersistentSite(ExtensionResultHolder<String> erh,
            WebRequest request, SiteResolutionDTO siteResolutionDTO) {

        if (request != null) {
            String resolutionFactors = siteResolutionDTO.getCacheKey();
            if (BLCRequestUtils.getSessionAttributeIfOk(request, resolutionFactors) != null) {
                try {
                    String siteId = (String) BLCRequestUtils.getSessionAttributeIfOk(request, resolutionFactors);
                    erh.setResult(siteId);
                    return ExtensionResultStatusType.HANDLED_STOP;
                } catch (Exception e) {
                    // fall back to normal site resolution
                }
            }
        }
        return ExtensionResultStatusType.NOT_HANDLED;
    }

}
