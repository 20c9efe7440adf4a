/*
 * Supplies a Site kept in the HTTP session when the site extension manager asks for a
 * non-persistent site, and it is registered at priority 100. The session attribute name comes from
 * the resolution DTO. The handler returns HANDLED with the site in the result holder, or
 * NOT_HANDLED when there is no request or no attribute, or when the value cannot be used.
 */
package org.dalnovan.common.site.service.extension;

import io.lanrara.common.util.RequestUtil;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.extension.RegisterExtensionHandler;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.dto.SiteResolutionDTO;
import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.web.context.request.WebRequest;

@RegisterExtensionHandler(manager = "blSiteServiceExtensionManager", priority = 100)
public class RetrieveSiteFromSessionExtensionHandler implements SiteServiceExtensionHandler {

    @Override
    public ExtensionResultStatusType getPreferNonPersistentSite(ExtensionResultHolder<Site> erh, SiteResolutionDTO siteResolutionDTO) {
        WebRequest request = RequestUtil.getRequest();
        if (request != null) {
            String resolutionFactors = siteResolutionDTO.getSessionAttributeName();
            if (BLCRequestUtils.getSessionAttributeIfOk(request, resolutionFactors) != null) {
                try{
                    // The attribute is read a second time, and a value that is not a Site throws a
                    // ClassCastException, which the catch turns into NOT_HANDLED.
                    Site site = (Site) BLCRequestUtils.getSessionAttributeIfOk(request, resolutionFactors);
                    erh.setResult(site);
                    return ExtensionResultStatusType.HANDLED;
                }catch(Exception e){
                    return ExtensionResultStatusType.NOT_HANDLED;
                }
            } else {
                return ExtensionResultStatusType.NOT_HANDLED;
            }
        } else {
            return ExtensionResultStatusType.NOT_HANDLED;
        }
    }
}
