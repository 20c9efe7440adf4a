/*
 * Stores a row in T_SITE_SOCIAL_LOGIN_CONFIG_XREF that associates a site with a social login
 * configuration. Both links are plain many-to-one references with no cascade, so saving or
 * deleting a row leaves the site and the configuration untouched. The setters only assign fields.
 * Rows are cached in the blSiteElements region with NONSTRICT_READ_WRITE, so reads may be briefly
 * stale after an update.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.social.domain.SocialLoginConfig;
import io.lanrara.common.social.domain.SocialLoginConfigImpl;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_SOCIAL_LOGIN_CONFIG_XREF")
@AdminPresentationClass(
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        friendlyName = "SiteSocialLoginConfigXrefImpl"
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteSocialLoginConfigXrefImpl implements SiteSocialLoginConfigXref {

    /**
     * The id is generated under the name SiteSocialLoginConfigXrefId into column XREF_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteSocialLoginConfigXrefId", columnName = "XREF_ID")
    protected Long id;

    /**
     * No optional=false, so the mapping allows a null SITE_ID. The field is hidden from the admin
     * form and indexed for lookups by site.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * Same pattern for the configuration: SOCIAL_LOGIN_CFG_ID is nullable at the mapping level,
     * hidden in the admin and indexed.
     */
    @ManyToOne(targetEntity = SocialLoginConfigImpl.class)
    @JoinColumn(name = "SOCIAL_LOGIN_CFG_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected SocialLoginConfig socialLoginConfig;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public SocialLoginConfig getSocialLoginConfig() {
        return socialLoginConfig;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public void setSocialLoginConfig(SocialLoginConfig socialLoginConfig) {
        this.socialLoginConfig = socialLoginConfig;
    }
}
