/*
 * Contract for a link between a site and a site agreement, carrying audit creation data along with
 * its own id.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.io.Serializable;

/**
 * The xref info of site agreement
 */
public interface SiteAgreementXref extends Serializable, AuditCreated {

    Long getId();

    void setId(Long id);

    Site getSite();

    void setSite(Site site);

    SiteAgreement getSiteAgreement();

    void setSiteAgreement(SiteAgreement siteAgreement);

}
