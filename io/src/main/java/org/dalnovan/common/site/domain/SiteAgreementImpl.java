/*
 * JPA entity holding one site agreement in table T_SITE_AGREEMENT, with joined inheritance so
 * subclasses add their own tables. Instances are kept in the second-level cache region
 * blStandardElements with nonstrict read-write use. The admin presentation annotations drive how
 * each field is shown and edited.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationDataDrivenEnumeration;
import org.dalnovan.common.presentation.OptionFilterParam;
import org.dalnovan.common.presentation.OptionFilterParamType;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * The basic structure of a site agreement.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteAgreementImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class SiteAgreementImpl implements SiteAgreement {

    /**
     * Ids come from the generator named SiteAgreement; the same name AGREE_ID appears as the join
     * column in SiteAgreementXrefImpl.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteAgreement", columnName = "AGREE_ID")
    protected Long id;

    /**
     * Marked required in the admin form and shown first, at order and grid order 100.
     */
    @Column(name = "AGREEMENT_NAME")
    @AdminPresentation(friendlyName = "SiteAgreementImpl_Name", order = 100, prominent = true, gridOrder = 100, requiredOverride = RequiredOverride.REQUIRED, helpText = "SiteAgreementImpl_Name_HelpText")
    protected String name;

    /**
     * Values come from a data-driven enumeration whose options are filtered to type key
     * SITE_AGREEMENT_TAXONOMY, and admin users may edit option values.
     */
    @Column(name = "TAXONOMY")
    @AdminPresentation(friendlyName = "SiteAgreementImpl_Taxonomy", order = 1000, prominent = true, gridOrder = 1000, fieldType = SupportedFieldType.DATA_DRIVEN_ENUMERATION, helpText = "SiteAgreementImpl_Taxonomy_HelpText")
    @AdminPresentationDataDrivenEnumeration(
            optionCanEditValues = true,
            optionFilterParams = {
                    @OptionFilterParam(param = "type.key", value = "SITE_AGREEMENT_TAXONOMY", paramType = OptionFilterParamType.STRING),
            },
            optionDisplayFieldName = "key",
            optionValueFieldName = "display"
    )
    protected String taxonomy;

    /**
     * Nullable; read it through isRequire to get false in place of null, or through getRequire for
     * the raw value.
     */
    @Column(name = "IS_REQUIRE")
    @AdminPresentation(friendlyName = "SiteAgreementImpl_Require", order = 300, prominent = true, helpText = "SiteAgreementImpl_Require_HelpText")
    protected Boolean require;

    /**
     * Stored as long text and edited as basic HTML in a large entry field.
     */
    @Column(name = "AGREEMENT_CONTENT")
    @Text
    @AdminPresentation(friendlyName = "SiteAgreementImpl_Content", order = 400, largeEntry = true, fieldType = SupportedFieldType.HTML_BASIC)
    protected String content;

    @Override
    public Boolean isRequire() {
        // Example: a stored null yields false, and Boolean.TRUE yields true.
        return require == null ? false : require;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTaxonomy() {
        return taxonomy;
    }

    /**
     * Not part of the SiteAgreement interface; unlike isRequire it can return null.
     */
    public Boolean getRequire() {
        return require;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setTaxonomy(final String taxonomy) {
        this.taxonomy = taxonomy;
    }

    @Override
    public void setRequire(final Boolean require) {
        this.require = require;
    }

    @Override
    public void setContent(final String content) {
        this.content = content;
    }
}
