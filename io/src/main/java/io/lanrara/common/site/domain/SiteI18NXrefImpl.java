/*
 * JPA entity that links a site to a locale and a currency, with an integer priority. The admin
 * shows locale and currency as dropdowns and hides the site link and the priority. Class-level
 * overrides exclude the site properties reached through the currency and locale associations from
 * the admin form. The locale field is configured with a unique-value validator that is given the
 * currency code as an additional field.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.currency.domain.BroadleafCurrency;
import org.dalnovan.common.currency.domain.BroadleafCurrencyImpl;
import org.dalnovan.common.locale.domain.Locale;
import org.dalnovan.common.locale.domain.LocaleImpl;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.LookupType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_I18N")
@AdminPresentationClass(friendlyName = "SiteI18NImpl_baseClass")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@AdminPresentationMergeOverrides({
    // Each override marks a nested site property as excluded, keeping the admin form for this
    // entity from rendering a site field on the currency, the locale, or the locale's default
    // currency.
    @AdminPresentationMergeOverride(name = "currency.site", mergeEntries = {
        @AdminPresentationMergeEntry(propertyType = "excluded", booleanOverrideValue = true)
    }),
    @AdminPresentationMergeOverride(name = "locale.defaultCurrency.site", mergeEntries = {
        @AdminPresentationMergeEntry(propertyType = "excluded", booleanOverrideValue = true)
    }),
    @AdminPresentationMergeOverride(name = "locale.site", mergeEntries = {
        @AdminPresentationMergeEntry(propertyType = "excluded", booleanOverrideValue = true)
    })
})
public class SiteI18NXrefImpl implements SiteI18NXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteI18NId", columnName = "I18N_ID")
    protected Long id;

    // Mandatory owning site, cascading only REFRESH. The @IndexField has no name or columns, so
    // any index details come from the annotation's defaults.
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = { CascadeType.REFRESH })
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    // This association is not declared optional = false, so a row may have no currency. The
    // dropdown labels each option with its friendlyName.
    @ManyToOne(targetEntity = BroadleafCurrencyImpl.class)
    @JoinColumn(name = "CURRENCY_CODE")
    @AdminPresentation(friendlyName = "SiteI18NImpl_Currency", order = 1, prominent = true)
    @AdminPresentationToOneLookup(lookupType = LookupType.DROPDOWN, lookupDisplayProperty = "friendlyName")
    protected BroadleafCurrency currency;

    // The validator is set up with the duplicated-key error message, with currency.currencyCode
    // listed under OTHER_FIELDS, and with locale.localeCode as the field it validates. This ties
    // the check to the locale and currency pair rather than to the locale alone.
    @ManyToOne(targetEntity = LocaleImpl.class)
    @JoinColumn(name = "LOCALE_CODE")
    @AdminPresentation(friendlyName = "SiteI18NImpl_Locale", order = 1, prominent = true, validationConfigurations = {
        @ValidationConfiguration(
            validationImplementation = "blUniqueValueValidator",
            configurationItems = {
                @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                @ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "currency:currency.currencyCode"),
                @ConfigurationItem(itemName = "OVERRIDE_VALIDATION_FIELD", itemValue = "locale.localeCode")
            }
        )}
    )
    @AdminPresentationToOneLookup(lookupType = LookupType.DROPDOWN, lookupDisplayProperty = "friendlyName")
    protected Locale locale;

    // Hidden from every admin view and marked read-only, so priority is set only through code
    // calling setPriority, never by admin users.
    @Column(name = "I18N_PRIORITY")
    @AdminPresentation(friendlyName = "SiteI18NImpl_Priority", visibility = VisibilityEnum.HIDDEN_ALL, order = 100, readOnly = true)
    protected Integer priority;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public BroadleafCurrency getCurrency() {
        return currency;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setSite(final Site site) {
        this.site = site;
    }

    @Override
    public void setCurrency(final BroadleafCurrency currency) {
        this.currency = currency;
    }

    @Override
    public void setLocale(final Locale locale) {
        this.locale = locale;
    }

    @Override
    public void setPriority(final Integer priority) {
        this.priority = priority;
    }
}
