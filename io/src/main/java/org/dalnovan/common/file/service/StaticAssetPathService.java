package org.dalnovan.common.file.service;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Turns a stored asset path into a URL that the browser can reach.
 */
@Service("blStaticAssetPathService")
public class StaticAssetPathService {

    /**
     * A full URL stays as it is, except that a secure request gets https for http; any other path
     * is put under the context path.
     */
    public String convertAssetPath(String assetPath, String contextPath, boolean secureRequest) {
        if (StringUtils.isEmpty(assetPath) || assetPath.startsWith("//") || assetPath.contains("://")) {
            return secureRequest ? StringUtils.replaceOnce(assetPath, "http://", "https://") : assetPath;
        }
        return StringUtils.defaultString(contextPath) + StringUtils.prependIfMissing(assetPath, "/");
    }
}
