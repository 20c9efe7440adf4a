/*
 * Tenant storage for the TenantAware contract: an optional many-to-one link to a site through the
 * SITE_ID column. It is hidden from admin screens. Its setSite(Site) signature is the one
 * SiteAwareListener looks up by reflection when a front-end entity is first persisted.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;

@TemplateClass(TenantAware.class)
public class TenantAwareImpl implements EnhancedTemplate {

    /**
     * The link is loaded lazily and may be null. Only REFRESH cascades, so saving this entity
     * never inserts or updates the site itself.
     */
    @ManyToOne(targetEntity = SiteImpl.class, optional = true, fetch = FetchType.LAZY, cascade = { CascadeType.REFRESH })
    @JoinColumn(name = "SITE_ID")
    @Description(name = "Tenant 의 Admin Site", comment = "사이트가 속한 테넌트 정보")
    @AdminPresentation(excluded = true)
    protected Site site;

    public Site getSite() {
        return site;
    }

    public void setSite(final Site site) {
        this.site = site;
    }

}
