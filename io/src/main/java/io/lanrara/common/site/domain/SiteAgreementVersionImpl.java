/*
 * JPA entity in T_SITE_AGREEMENT_CONTENT that holds one version of an agreement's content. Its
 * siteAgreement field writes the AGREE_ID foreign key and is the owning side of
 * SiteAgreementImpl's versions list, so a version is linked only when its agreement is set. The
 * class-level overrides make the inherited availableAt and availableUntil fields required and
 * prominent in the admin. They sit in the grid at 1100 and 1200, after the version code at 100.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 약관 버전에 따른 본문 데이타
 *
 * @see SiteAgreement
 * @see SiteAgreementVersion
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT_CONTENT")
@AdminPresentationClass(friendlyName = "SiteAgreementVersionImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@AdminPresentationMergeOverrides(value = {
    @AdminPresentationMergeOverride(
        name = "availableAt",
        mergeEntries = {
            @AdminPresentationMergeEntry(
                propertyType = "requiredOverride",
                overrideValue = "REQUIRED"),
            @AdminPresentationMergeEntry(
                propertyType = "prominent",
                booleanOverrideValue = true),
            @AdminPresentationMergeEntry(
                propertyType = "gridOrder",
                intOverrideValue = 1100)
        }
    ),
    @AdminPresentationMergeOverride(
        name = "availableUntil",
        mergeEntries = {
            @AdminPresentationMergeEntry(
                propertyType = "requiredOverride",
                overrideValue = "REQUIRED"),
            @AdminPresentationMergeEntry(
                propertyType = "prominent",
                booleanOverrideValue = true),
            @AdminPresentationMergeEntry(
                propertyType = "gridOrder",
                intOverrideValue = 1200)
        }
    )
})
public class SiteAgreementVersionImpl implements SiteAgreementVersion {

  private static final long serialVersionUID = -4418519364192670746L;

  // Primary key generated under the name SiteAgreementVersion into VERSION_ID.
  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "SiteAgreementVersion", columnName = "VERSION_ID")
  protected Long id;

  // Version code, required in the admin, with two validators configured. blUniqueValueValidator
  // has ADD_ONLY set and names siteAgreement in OTHER_FIELDS next to this field.
  // blRegexPropertyValidator uses ^[a-zA-Z0-9._]*$, which admits only ASCII letters, digits, dots
  // and underscores: v1.2_a passes, while 1-2 or a code in Hangul fails. The star also lets an
  // empty string match the pattern, so emptiness is left to the required setting.
  @Column(name = "VERSION_CODE")
  @AdminPresentation(
      order = 100,
      friendlyName = "SiteAgreementVersionImpl_Version",
      gridOrder = 100,
      prominent = true,
      requiredOverride = RequiredOverride.REQUIRED,
      validationConfigurations = {
          @ValidationConfiguration(
              validationImplementation = "blUniqueValueValidator",
              configurationItems = {
                  @ConfigurationItem(
                      itemName = "errorMessage",
                      itemValue = "admin.message.error.duplicated.key"),
                  @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
                  @ConfigurationItem(
                      itemName = "OTHER_FIELDS",
                      itemValue = "siteAgreement:siteAgreement.id")
              }),
          @ValidationConfiguration(
              validationImplementation = "blRegexPropertyValidator",
              configurationItems = {
                  @ConfigurationItem(
                      itemName = "errorMessage",
                      itemValue = "message.error.regex.number.english.ext"),
                  @ConfigurationItem(
                      itemName = "regularExpression",
                      itemValue = "^[a-zA-Z0-9._]*$")
              })
      })
  protected String version;

  /**
   * 약관 정보
   */
  @ManyToOne(targetEntity = SiteAgreementImpl.class)
  @JoinColumn(name = "AGREE_ID")
  @IndexField
  @AdminPresentation(friendlyName = "SiteAgreement")
  @AdminPresentationToOneLookup(lookupDisplayProperty = "title")
  protected SiteAgreement siteAgreement;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public SiteAgreement getSiteAgreement() {
    return siteAgreement;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  // The setter itself checks nothing; the pattern and uniqueness rules above exist only as admin
  // validation configuration.
  @Override
  public void setVersion(final String version) {
    this.version = version;
  }

  // This side owns AGREE_ID, so setting the agreement here is what links the version in the
  // database; adding it to the agreement's versions list alone does not.
  @Override
  public void setSiteAgreement(final SiteAgreement siteAgreement) {
    this.siteAgreement = siteAgreement;
  }
}
