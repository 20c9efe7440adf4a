/*
 * JPA entity stored in T_SITE_AGREEMENT that backs SiteAgreement and appears as a main entity in
 * the admin screens. It owns two one-to-many lists, versions and site xrefs. Each list is mapped
 * by the child's siteAgreement field, cascaded for all operations and set for orphan removal, so
 * saving or deleting an agreement carries its children along. The list setters copy into the
 * existing list instances instead of swapping them, and reads of the required flag through the
 * interface turn null into false.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationDataDrivenEnumeration;
import org.dalnovan.common.presentation.OptionFilterParam;
import org.dalnovan.common.presentation.OptionFilterParamType;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * 사이트 마스터 약관 데이타
 *
 * @see SiteAgreement
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT")
@AdminPresentationClass(friendlyName = "SiteAgreementImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@AdminPresentationMergeOverrides(
    @AdminPresentationMergeOverride(
        name = "content",
        mergeEntries = {
            @AdminPresentationMergeEntry(propertyType = "friendlyName", overrideValue = "SiteAgreementImpl_Content"),
            @AdminPresentationMergeEntry(propertyType = "tooltip", overrideValue = "SiteAgreementImpl_Content_Tooltip"),
            @AdminPresentationMergeEntry(propertyType = "helpText", overrideValue = "SiteAgreementImpl_Content_HelpText")
        }
    )
)
public class SiteAgreementImpl implements SiteAgreement, AdminMainEntity {

  private static final long serialVersionUID = 2768910122399401681L;

  // Primary key generated through IdGenerator under the name SiteAgreement into AGREE_ID, the same
  // column name both child entities use for their join.
  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "SiteAgreement", columnName = "AGREE_ID")
  protected Long id;

  /**
   * 약관 분류
   */
  @Column(name = "TAXONOMY")
  @AdminPresentation(
      friendlyName = "SiteAgreementImpl_Taxonomy",
      order = 1000,
      prominent = true,
      gridOrder = 1000,
      fieldType = SupportedFieldType.DATA_DRIVEN_ENUMERATION,
      helpText = "SiteAgreementImpl_Taxonomy_HelpText")
  @AdminPresentationDataDrivenEnumeration(
      optionFilterParams = {
          @OptionFilterParam(
              param = "type.key",
              value = "SITE_AGREEMENT_TAXONOMY",
              paramType = OptionFilterParamType.STRING)},
      optionValueFieldName = "display",
      optionDisplayFieldName = "key",
      optionCanEditValues = true,
      optionListEntity = DataDrivenEnumerationValueImpl.class)
  protected String taxonomy;

  /**
   * 필수 약관 여부
   */
  @Column(name = "IS_REQUIRE")
  @AdminPresentation(
      friendlyName = "SiteAgreementImpl_Require",
      order = 300,
      prominent = true,
      helpText = "SiteAgreementImpl_Require_HelpText")
  protected Boolean required;

  // Site links for this agreement. The link's own siteAgreement field owns the AGREE_ID column, so
  // adding an xref to this list records nothing unless the xref also points back at this
  // agreement. Children load in batches of 50, and the list is hidden from the admin form.
  @OneToMany(targetEntity = SiteAgreementXrefImpl.class,
      mappedBy = "siteAgreement",
      orphanRemoval = true)
  @Cascade(value = {CascadeType.ALL})
  @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
  @BatchSize(size = 50)
  @AdminPresentationCollection(excluded = true)
  protected List<SiteAgreementXref> siteAgreementXrefs = new ArrayList<>();

  /**
   * 약관 버전 다수,
   */
  @OneToMany(targetEntity = SiteAgreementVersionImpl.class,
      mappedBy = "siteAgreement",
      orphanRemoval = true)
  @Cascade(value = {CascadeType.ALL})
  @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
  @BatchSize(size = 50)
  @AdminPresentationCollection(
      friendlyName = "SiteAgreementImpl_VersionContent",
      order = 10000)
  protected List<SiteAgreementVersion> siteAgreementVersions = new ArrayList<>();

  // Null-safe read used through the interface: an unset column reads as false here, while
  // getRequired below hands back the stored value as is.
  @Override
  public Boolean isRequired() {
    return required == null ? false : required;
  }

  // The admin labels the agreement with the value of the inherited getTitle, so a missing title
  // gives a null display name.
  @Override
  public String getMainEntityName() {
    return getTitle();
  }

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public String getTaxonomy() {
    return taxonomy;
  }

  // Plain getter for the required field, without the null-to-false mapping; a flag that was never
  // set gives null here and false from isRequired.
  public Boolean getRequired() {
    return required;
  }

  @Override
  public List<SiteAgreementXref> getSiteAgreementXrefs() {
    return siteAgreementXrefs;
  }

  @Override
  public List<SiteAgreementVersion> getSiteAgreementVersions() {
    return siteAgreementVersions;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setTaxonomy(final String taxonomy) {
    this.taxonomy = taxonomy;
  }

  @Override
  public void setRequired(final Boolean required) {
    this.required = required;
  }

  // Replaces the contents of the mapped list rather than the list itself, which keeps the instance
  // Hibernate tracks for orphan removal. The identity check matters: if the method is handed its
  // own list, clear would empty it first and addAll would then copy nothing. A null argument only
  // empties the list. For example, passing [a, b] while holding [c] leaves [a, b], and c becomes
  // an orphan.
  @Override
  public void setSiteAgreementXrefs(final List<SiteAgreementXref> siteAgreementXrefs) {
    if (siteAgreementXrefs == this.siteAgreementXrefs) {
      return;
    }
    this.siteAgreementXrefs.clear();
    if (siteAgreementXrefs != null) {
      this.siteAgreementXrefs.addAll(siteAgreementXrefs);
    }
  }

  @Override
  public void setSiteAgreementVersions(final List<SiteAgreementVersion> siteAgreementVersions) {
    // Follows the same replace-in-place rule as the xref setter: it does nothing when handed the
    // current list, otherwise it clears and copies, and null leaves the list empty. Versions
    // dropped this way are deleted as orphans when the session flushes.
    if (this.siteAgreementVersions != siteAgreementVersions) {
      this.siteAgreementVersions.clear();
      if (siteAgreementVersions != null) {
        this.siteAgreementVersions.addAll(siteAgreementVersions);
      }
    }
  }
}
