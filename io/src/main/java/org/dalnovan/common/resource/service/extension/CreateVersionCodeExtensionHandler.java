/*
 * Supplies the version code for resource bundling. It asks the theme service for the version code
 * of the site held in the current request context, stores that code in the result holder and
 * reports the call as handled. It is registered with the resource bundling extension manager at
 * priority 100.
 */
package org.dalnovan.common.resource.service.extension;

import java.util.List;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.extension.RegisterExtensionHandler;
import org.dalnovan.common.site.service.ThemeService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.beans.factory.annotation.Autowired;

@RegisterExtensionHandler(manager = "blResourceBundlingExtensionManager", priority = 100)
public class CreateVersionCodeExtensionHandler implements ResourceBundlingExtensionHandler {

    @Autowired
    protected ThemeService themeService;

    @Override
    public ExtensionResultStatusType getVersion(ExtensionResultHolder<String> erh, StringBuilder combinedPathString, String requestedBundleName, String mappingPrefix, List<String> files) {
        String versionCode = themeService.getThemeVersionCode(BroadleafRequestContext.getBroadleafRequestContext().getSite());
        erh.setResult(versionCode);
        return ExtensionResultStatusType.HANDLED;
    }
}
