/*
 * Defines the contract for a site entity, combining identity, soft delete, alias, admin auditing
 * and site marking with accessors for its catalogs, theme, domains, attributes, locales,
 * restrictions, agreements, shared sites, theme fields, and payment and social login
 * configuration. Most relations are held as cross-reference lists. Beside them sit read-only views
 * such as assigned catalog ids, agreements, payment configs and shared site ids, which have no
 * setters in this interface. It also declares string constants for cache regions and admin keys.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.AuditByAdmin;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementXref;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SiteCatalogXref;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.SiteI18NXref;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SiteRestriction;
import io.lanrara.common.site.domain.SiteShareSiteXref;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXref;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.SiteTemplateDTO;

import java.util.List;
import java.util.Map;

public interface Site extends EssentialEntity, SoftDelete, Alias, AuditByAdmin, SiteMarker {
    /**
     * Interface fields are implicitly public, static and final, so every implementation and caller
     * reads these same strings.
     */
    String CACHE_REGION_NAME = "blSiteElements";
    String CACHE_CONTEXT_REGION_NAME = "rcmSiteContextElements";
    String CACHE_QUERY_REGION_NAME = "blSiteElementsQuery";
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_SITE";
    String CONSTRUCT_DYNAMIC_FORM = "constructDynamicForm";

    @Override
    public Long getId();

    @Override
    public void setId(Long id);

    String getName();

    void setName(String name);

    /**
     * The covariant return type lets callers use the copy as a Site without a cast.
     */
    Site clone();

    List<SiteCatalogXref> getSiteCatalogXrefs();

    void setSiteCatalogXrefs(List<SiteCatalogXref> siteCatalogXrefs);

    /**
     * There is no setter for this here, so through this interface catalog links change only via
     * setSiteCatalogXrefs.
     */
    List<Long> getAssignedCatalogIds();

    String getSiteType();

    void setSiteType(String siteType);

    Theme getTheme();

    void setTheme(Theme theme);

    /**
     * Returns null instead of throwing when no theme is set; otherwise it returns the theme's own
     * alias.
     */
    default String getThemeAlias() {
        return getTheme() == null ? null : getTheme().getAlias();
    }

    List<SiteDomain> getSiteDomains();

    void setSiteDomains(List<SiteDomain> siteDomains);

    String getAssetId();

    void setAssetId(String assetId);

    String getRepresentUrl();

    void setRepresentUrl(String representUrl);

    Map<String, SiteAttribute> getSiteAttributes();

    Map<String, String> getSiteAttributeValues();

    void setSiteAttributes(Map<String, SiteAttribute> siteAttributes);

    String getTaxonomy();

    void setTaxonomy(String taxonomy);

    List<SiteI18NXref> getSiteI18NXrefs();

    void setSiteI18NXrefs(List<SiteI18NXref> siteI18NXrefs);

    Map<String, SiteTemplateDTO> getSiteTemplateCodes();

    List<SiteRestriction> getSiteRestrictions();

    void setSiteRestrictions(List<SiteRestriction> siteRestrictions);

    /**
     * The return type is a boxed Boolean, so callers must handle null rather than assume false.
     */
    Boolean isDefaultSite();

    void setDefaultSite(Boolean isDefault);

    List<SiteAgreement> getSiteAgreements();

    List<SiteAgreementXref> getSiteAgreementXrefs();

    void setSiteAgreementXrefs(List<SiteAgreementXref> siteAgreements);

    List<SiteShareSiteXref> getSiteShareSiteXrefs();

    void setSiteShareSiteXrefs(List<SiteShareSiteXref> siteShareSites);

    List<Long> getSiteShareSiteIds();

    /**
     * Unlike isDefaultSite, this returns a primitive, so it always yields true or false.
     */
    boolean isAdmin();

    Map<String, SiteThemeField> getSiteThemeFields();

    void setSiteThemeFields(Map<String, SiteThemeField> siteThemeFields);

    List<PaymentConfig> getPaymentConfigs();

    List<SitePaymentConfigXref> getSitePaymentConfigXrefs();

    void setSitePaymentConfigXrefs(List<SitePaymentConfigXref> sitePaymentConfigXrefs);

    List<SiteSocialLoginConfigXref> getSiteSocialLoginConfigXrefs();

    void setSiteSocialLoginConfigXrefs(List<SiteSocialLoginConfigXref> configXrefs);
}
