/*
 * Reads a site's agreement entities, or an assembled agreement DTO for a given site or for the
 * current site.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.dto.SiteAgreementDTO;

import java.util.List;

public interface SiteAgreementService {
    public List<SiteAgreement> getSiteAgreements(Long siteId);

    public SiteAgreementDTO getSiteAgreementValues();

    public SiteAgreementDTO getSiteAgreementValues(Long siteId);
}
