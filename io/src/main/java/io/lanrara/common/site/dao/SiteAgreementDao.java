/*
 * Declares reads of a site's agreement list and of a version code summarising them.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.site.domain.SiteAgreement;

import java.util.List;

public interface SiteAgreementDao {
    public String getSiteAgreementVersionCode(Long siteId);

    public List<SiteAgreement> getSiteAgreements(Long siteId);
}
