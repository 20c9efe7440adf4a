/*
 * Supplies the resource bundle version string from the current request's site theme, so a bundle's
 * version follows the theme id. The handler is registered with priority 100 on the bundling
 * extension manager.
 */
package io.lanrara.common.resource.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;

import java.util.List;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.resource.service.extension.ResourceBundlingExtensionHandler;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.web.BroadleafRequestContext;

@RegisterExtensionHandler(manager = "blResourceBundlingExtensionManager", priority = 100)
public class CreateVersionCodeExtensionHandler implements ResourceBundlingExtensionHandler {

  @Override
  public ExtensionResultStatusType getVersion(
      ExtensionResultHolder<String> erh,
      StringBuilder combinedPathString,
      String requestedBundleName,
      String mappingPrefix,
      List<String> files) {
    // The combined path, bundle name, prefix and file list are all ignored, so the result depends
    // only on the request's site.
    Site site = BroadleafRequestContext.getBroadleafRequestContext().getSite();
    if (site != null) {
      // A site without a theme gets the fixed marker NULL_THEME, and a missing site gets
      // NULL_SITE. Every such request therefore shares one version string.
      erh.setResult(site.getTheme() != null ? site.getTheme().getId().toString() : "NULL_THEME");
    } else {
      erh.setResult("NULL_SITE");
    }
    // Returns HANDLED on both branches, after a result has been set on each.
    return ExtensionResultStatusType.HANDLED;
  }
}
