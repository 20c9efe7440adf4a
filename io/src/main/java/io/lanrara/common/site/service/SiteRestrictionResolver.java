/*
 * Resolves the restriction outcome for a site's request, given values that can cancel
 * restrictions.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.domain.dto.SiteRestrictionDTO;

import org.dalnovan.common.RequestDTO;

public interface SiteRestrictionResolver {
    public SiteRestrictionDTO process(Long siteId, RequestDTO requestDTO, String restrictionCancelValues);
}
