/*
 * Stores a per-site value for a theme field in T_SITE_THEME_FIELD, tied to one site. Setting the
 * site also copies that site's theme alias into the template alias through setTemplateAlias. That
 * method is not defined on the class itself, so it comes from a default method of an implemented
 * interface. Admin merge overrides adjust how the inherited priority and created.createdAt
 * properties are shown.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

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
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * READ_WRITE, unlike the NONSTRICT strategy on the other site entities here, soft-locks entries
 * during updates so readers do not get a stale cached value.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_THEME_FIELD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
@AdminPresentationClass(
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        friendlyName = "SiteThemeFieldImpl"
)
@AdminPresentationMergeOverrides(
        {
                // Priority becomes editable and required, hidden on the form, non-prominent and
                // tenth in the grid. The second override only makes created.createdAt
                // non-prominent.
                @AdminPresentationMergeOverride(
                        name = "priority",
                        mergeEntries = {
                                @AdminPresentationMergeEntry(propertyType = "readOnly", booleanOverrideValue = false),
                                @AdminPresentationMergeEntry(propertyType = "prominent", overrideValue = "false"),
                                @AdminPresentationMergeEntry(propertyType = "gridOrder", intOverrideValue = 10),
                                @AdminPresentationMergeEntry(propertyType = "requiredOverride", overrideValue = "REQUIRED"),
                                @AdminPresentationMergeEntry(propertyType = "visibility", overrideValue = "FORM_HIDDEN")
                        }
                ),
                @AdminPresentationMergeOverride(
                        name = "created.createdAt",
                        mergeEntries = @AdminPresentationMergeEntry(propertyType = "prominent", overrideValue = "false")
                )
        }
)
public class SiteThemeFieldImpl implements SiteThemeField {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteThemeFieldId", columnName = "SITE_FIELD_ID")
    protected Long id;

    // Nullable link to the owning site, hidden from the admin form and indexed for lookups by
    // site.
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    @Override
    public void setSite(Site site) {
        this.site = site;
        // A null site clears the link but keeps the earlier template alias. The alias is copied
        // once, at assignment: moving the value from a site with theme alias X to one with Y
        // rewrites it to Y, but a later theme change on that site is not picked up.
        if (null != site) {
            setTemplateAlias(site.getThemeAlias());
        }
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
