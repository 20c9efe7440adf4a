package org.dalnovan.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Which part of a request a site domain row matches. Each type names the SiteResolutionDTO value
 * it is compared with; lower orders are tried first.
 */
public class SiteResolutionType extends EnumType<SiteResolutionType> {

    /**
     * The orders 1 to 4 match RESOLUTION_ORDER. The type string is both the SiteResolutionDTO
     * value key and the resolutionType stored in domain rows.
     */
    public static final SiteResolutionType DOMAIN = new SiteResolutionType(1, "DOMAIN", "Domain");
    public static final SiteResolutionType DOMAIN_PREFIX = new SiteResolutionType(2, "DOMAIN_PREFIX", "Domain Prefix");
    public static final SiteResolutionType CONTEXT_PATH = new SiteResolutionType(3, "CONTEXT_PATH", "Context Path");
    public static final SiteResolutionType PORT = new SiteResolutionType(4, "PORT", "Port");

    public SiteResolutionType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
