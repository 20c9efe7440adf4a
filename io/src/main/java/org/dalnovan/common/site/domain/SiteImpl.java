/*
 * Maps a site row in T_SITE, along with its theme and the child collections that hang off it, and
 * uses annotations to say how the admin screen lays out, validates and caches each property. Plain
 * getters and setters read and write the fields directly, so callers that set a collection hand
 * over the list or map itself. Several read methods derive flattened views by walking the
 * cross-reference entities: catalog ids, attribute values, agreements, payment configs, template
 * codes and the ids of sites sharing data. clone builds a new instance of the runtime class and
 * copies every field into it, including the same collection objects.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.comparator.PriorityComparator;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.presentation.DynamicFormField;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.site.domain.BaseTemplate;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementXref;
import io.lanrara.common.site.domain.SiteAgreementXrefImpl;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SiteAttributeImpl;
import io.lanrara.common.site.domain.SiteCatalogXref;
import io.lanrara.common.site.domain.SiteCatalogXrefImpl;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.SiteDomainImpl;
import io.lanrara.common.site.domain.SiteI18NXref;
import io.lanrara.common.site.domain.SiteI18NXrefImpl;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SitePaymentConfigXrefImpl;
import io.lanrara.common.site.domain.SiteRestriction;
import io.lanrara.common.site.domain.SiteRestrictionImpl;
import io.lanrara.common.site.domain.SiteShareSiteXref;
import io.lanrara.common.site.domain.SiteShareSiteXrefImpl;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXref;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXrefImpl;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.SiteThemeFieldImpl;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeImpl;
import io.lanrara.common.site.domain.dto.SiteTemplateDTO;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.CollectionUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;
import org.dalnovan.common.i18n.service.DynamicTranslationProvider;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationAdornedTargetCollection;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationDataDrivenEnumeration;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.OptionFilterParam;
import org.dalnovan.common.presentation.OptionFilterParamType;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.SortComparator;

/**
 * JOINED inheritance means a subclass keeps its extra columns in its own table, joined to T_SITE
 * on SITE_ID. The cache and the admin form's theme-driven fields are both configured at class
 * level. The dynamic form field ties the theme property to SiteThemeField values through the
 * siteId parent property, and a merge from the admin evicts the contextual rcmSiteContextElements
 * cache region.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@AdminPresentationClass(friendlyName = "baseSite", populateToOneFields = PopulateToOneFieldsEnum.TRUE,
		dynamicFormField = @DynamicFormField(
				field = "theme",
				fieldConfigClass = Theme.class,
				parentPropertyName = "siteId",
				fieldValueClass = SiteThemeField.class),
		evictCacheRegionOnMerge = @EvictCacheRegion(
				value = "rcmSiteContextElements", contextual = true
		)
)
@FilterDefs({
		// Declares two named Hibernate filters, each taking a single Long parameter. A session
		// must enable a filter by name and bind its parameter before the filter affects queries.
		@FilterDef(name = "GLOBAL_SITE_FILTER", parameters = @ParamDef(name = "siteIds", type = "java.lang.Long")),
		@FilterDef(name = "GLOBAL_SITE_MARKER_FILTER", parameters = @ParamDef(name = "siteMarkerId", type = "java.lang.Long"))
})
public class SiteImpl implements Site, AdminMainEntity {

	private static final long serialVersionUID = 1L;

	// The key is assigned through the IdGenerator annotation under the "Site" name rather than by
	// a JPA GeneratedValue.
	@Id
	@Column(name = "SITE_ID")
	@Description(name = "ID", comment = "시퀀스 ID")
	@IdGenerator("Site")
	protected Long id;

	// The column holds the untranslated value, and getName runs it through the translation
	// provider, so the value read back can differ from the value passed to setName.
	@Column(name = "NAME")
	@AdminPresentation(friendlyName = "SiteImpl_Name", order = 1000, gridOrder = 1000, prominent = true, requiredOverride = RequiredOverride.REQUIRED, translatable = true)
	protected String name;

	// The admin validator accepts only ASCII letters, digits, hyphens and underscores. For
	// example, "main-site_01" passes while "main site" fails. Because the pattern uses *, an empty
	// string also matches, so REQUIRED is what rejects a blank value.
	@Column(name = "SITE_ASSET_ID")
	@AdminPresentation(friendlyName = "SiteImpl_AssetId", order = 2000, gridOrder = 2000, prominent = true, requiredOverride = RequiredOverride.REQUIRED, tooltip = "SiteImpl_AssetId_Tooltip",
			validationConfigurations = {
					@ValidationConfiguration(
							validationImplementation = "blRegexPropertyValidator",
							configurationItems = {
									@ConfigurationItem(itemName = "errorMessage", itemValue = "error.message.input.codetype"),
									@ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9-_]*$")
							})
			}
	)
	protected String assetId;

	// Stored as the plain type string of a SiteType value, which isAdmin compares against
	// SiteType.ADMIN's type string.
	@Column(name = "SITE_TYPE")
	@AdminPresentation(friendlyName = "SiteImpl_SiteType", order = 3000, prominent = true, gridOrder = 3000, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
			broadleafEnumeration = "io.lanrara.common.site.service.type.SiteType",
			requiredOverride = RequiredOverride.REQUIRED
	)
	protected String siteType;

	// Optional theme. When it is null, getSiteTemplateCodes returns null instead of an empty map.
	@ManyToOne(targetEntity = ThemeImpl.class)
	@JoinColumn(name = "THEME_ID")
	@AdminPresentation(friendlyName = "Theme", order = 3900, prominent = true, gridOrder = 3900)
	@AdminPresentationToOneLookup(lookupDisplayProperty = "name")
	protected Theme theme;

	// Nullable column. Use isDefaultSite for a null-safe true/false and getDefaultSite for the raw
	// value.
	@Column(name = "IS_DEFAULT")
	@AdminPresentation(friendlyName = "SiteImpl_IsDefault", order = 4000, prominent = true, gridOrder = 3000)
	protected Boolean defaultSite;

	// The admin offers data-driven enumeration values whose type key is SITE_TAXONOMY, and editors
	// may also type their own values.
	@Column(name = "TAXONOMY")
	@AdminPresentation(friendlyName = "SiteImpl_Taxonomy", tab = "Tab_Advanced", tabOrder = 1100, order = 4000, fieldType = SupportedFieldType.DATA_DRIVEN_ENUMERATION, helpText = "SiteImpl_Taxonomy_HelpText")
	@AdminPresentationDataDrivenEnumeration(optionCanEditValues = true, optionListEntity = DataDrivenEnumerationValueImpl.class, optionFilterParams = {
			@OptionFilterParam(param = "type.key", value = "SITE_TAXONOMY", paramType = OptionFilterParamType.STRING)},
			optionDisplayFieldName = "key", optionValueFieldName = "display")
	protected String taxonomy;

	@Column(name = "REPRENSENT_URL")
	@AdminPresentation(friendlyName = "SiteImpl_RepresentUrl", order = 5000, prominent = true, gridOrder = 5000, requiredOverride = RequiredOverride.REQUIRED, tooltip = "SiteImpl_RepresentUrl_Tooltip")
	protected String representUrl;

	// Cascade ALL plus orphanRemoval means that dropping a domain from this list deletes its row
	// once the site is flushed. The SiteDomain side owns the foreign key through its site
	// property.
	@OneToMany(targetEntity = SiteDomainImpl.class, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationCollection(friendlyName = "SiteImpl_SiteDomains", order = 10000)
	protected List<SiteDomain> siteDomains = new ArrayList<SiteDomain>();

	// Loaded eagerly with the site. Only MERGE and PERSIST cascade to the xrefs, but orphanRemoval
	// still deletes any xref removed from the list. getAssignedCatalogIds reads each xref's
	// catalog id.
	@OneToMany(targetEntity = SiteCatalogXrefImpl.class, fetch = FetchType.EAGER, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationAdornedTargetCollection(order = 20000,
			targetObjectProperty = "catalog", parentObjectProperty = "site", friendlyName = "SiteImpl_SiteCatalogXrefs",
			gridVisibleFields = {"name", "sharedType"}, readOnly = true, tab = "Tab_Advanced", tabOrder = 1100, checkable = true)
	protected List<SiteCatalogXref> siteCatalogXrefs = new ArrayList<SiteCatalogXref>();

	// Keyed by each attribute's name property. If two attributes share a name, only one of them
	// can occupy the map. The admin deletes an attribute entity when its entry is removed.
	@OneToMany(mappedBy = "site", targetEntity = SiteAttributeImpl.class, cascade = {javax.persistence.CascadeType.ALL}, orphanRemoval = true)
	@MapKey(name = "name")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	@AdminPresentationMap(friendlyName = "SiteImpl_Attributes", forceFreeFormKeys = true, order = 8000,
			deleteEntityUponRemove = true, tab = "Tab_Advanced", tabOrder = 1100)
	protected Map<String, SiteAttribute> siteAttributes = new HashMap<String, SiteAttribute>();

	@OneToMany(targetEntity = SiteRestrictionImpl.class, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationCollection(friendlyName = "SiteImpl_SiteRestrictions", order = 1000,
			tab = "Tab_Advanced", tabOrder = 1100)
	protected List<SiteRestriction> siteRestrictions = new ArrayList<>();

	@OneToMany(targetEntity = SiteI18NXrefImpl.class, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationCollection(friendlyName = "SiteImpl_SiteI18NXref", order = 2000,
			tab = "Tab_Advanced", tabOrder = 1100)
	protected List<SiteI18NXref> siteI18NXrefs = new ArrayList<>();

	// Two orderings apply here: rows are loaded ordered by priority in SQL, and the collection is
	// also sorted in memory with PriorityComparator. As a result, getSiteAgreements returns
	// agreements in priority order.
	@OneToMany(targetEntity = SiteAgreementXrefImpl.class, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@OrderBy("priority")
	@SortComparator(PriorityComparator.class)
	@AdminPresentationAdornedTargetCollection(order = 3000, targetObjectProperty = "siteAgreement", parentObjectProperty = "site", friendlyName = "SiteImpl_SiteAgreementXrefs",
			gridVisibleFields = {"title", "alias"}, sortProperty = "priority",
			tab = "Tab_Advanced", tabOrder = 1100)
	protected List<SiteAgreementXref> siteAgreementXrefs = new ArrayList<>();

	// Each xref links this site to a share group, and getSiteShareSiteIds expands those groups
	// into the ids of their member sites.
	@OneToMany(targetEntity = SiteShareSiteXrefImpl.class, mappedBy = "site", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationAdornedTargetCollection(order = 3000, targetObjectProperty = "siteShare", parentObjectProperty = "site", friendlyName = "SiteImpl_SiteShareSiteXrefs",
			gridVisibleFields = {"name", "alias"},
			tab = "Tab_Advanced", tabOrder = 1100, checkable = true)
	protected List<SiteShareSiteXref> siteShareSiteXrefs = new ArrayList<>();

	@OneToMany(targetEntity = SitePaymentConfigXrefImpl.class, mappedBy = "site", cascade = {javax.persistence.CascadeType.ALL}, orphanRemoval = true)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 10)
	@AdminPresentationAdornedTargetCollection(order = 3000, targetObjectProperty = "paymentConfig", parentObjectProperty = "site", friendlyName = "SiteImpl_SitePaymentConfigXrefs",
			gridVisibleFields = {"name", "paymentTypes"},
			tab = "Tab_Advanced", tabOrder = 1100, checkable = true)
	protected List<SitePaymentConfigXref> sitePaymentConfigXrefs = new ArrayList<>();

	@OneToMany(targetEntity = SiteSocialLoginConfigXrefImpl.class, mappedBy = "site", cascade = {javax.persistence.CascadeType.ALL}, orphanRemoval = true)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 10)
	@AdminPresentationAdornedTargetCollection(order = 3000, targetObjectProperty = "socialLoginConfig", parentObjectProperty = "site", friendlyName = "SiteImpl_SiteSocialLoginConfigXrefs",
			gridVisibleFields = {"name", "socialLoginProviderType"},
			tab = "Tab_Advanced", tabOrder = 1100, checkable = true)
	protected List<SiteSocialLoginConfigXref> siteSocialLoginConfigXrefs = new ArrayList<>();

	// Keyed by field name. Unlike the other collections, it carries no admin annotation of its own
	// and is exposed in the admin through the class-level dynamic form field bound to the theme.
	@OneToMany(mappedBy = "site", targetEntity = SiteThemeFieldImpl.class, cascade = {javax.persistence.CascadeType.ALL}, orphanRemoval = true)
	@MapKey(name = "name")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	protected Map<String, SiteThemeField> siteThemeFields = new HashMap<>();

	@Override
	public String getName() {
		// Hands this entity, the "name" property key and the stored value to the translation
		// provider, and returns whatever the provider yields.
		return DynamicTranslationProvider.getValue(this, "name", name);
	}

	@Override
	public List<Long> getAssignedCatalogIds() {
		// A null xref list yields an empty result rather than an exception. The ids come out in
		// list order, one per xref, so two xrefs to the same catalog produce that id twice.
		List<Long> assigned = CollectionUtils.emptyIfNull(getSiteCatalogXrefs())
				.stream()
				.map(xref -> xref.getCatalog().getId())
				.collect(Collectors.toList());
		return assigned;
	}

	@Override
	public Map<String, String> getSiteAttributeValues() {
		// A null attribute map gives a fresh empty map, so callers never receive null.
		if (this.siteAttributes == null) {
			return new HashMap<>();
		}
		// Builds a new map, so changing the returned values does not touch the SiteAttribute
		// entities. A null attribute value is kept as a null entry.
		Map<String, String> values = new HashMap<>();
		for (Map.Entry<String, SiteAttribute> entry : this.siteAttributes.entrySet()) {
			values.put(entry.getKey(), entry.getValue().getValue());
		}
		return values;
	}

	@Override
	public Map<String, SiteTemplateDTO> getSiteTemplateCodes() {
		// No theme means null here, so callers must check for null before iterating.
		if (getTheme() == null) {
			return null;
		}
		// Keys the map by template path. If two templates share a path, the merge function (a, b)
		// -> b keeps the later one. For example, two templates at "home" leave only the second
		// template's source code. Each DTO also carries this site's id.
		return getTheme().getThemeTemplates().stream().collect(Collectors.toMap(
				BaseTemplate::getTemplatePath,
				template -> SiteTemplateDTO.builder()
						.path(template.getTemplatePath())
						.siteId(getId())
						.sourceCode(template.getSourceCode())
						.build(), (a, b) -> b));
	}

	@Override
	public Boolean isDefaultSite() {
		// BooleanUtils.toBoolean maps a null column to false, so an unset flag reads as "not
		// default".
		return BooleanUtils.toBoolean(defaultSite);
	}

	@Override
	public List<SiteAgreement> getSiteAgreements() {
		// Follows the xref list's order, which the mapping sorts by priority. A null list gives an
		// empty result.
		return CollectionUtils.emptyIfNull(getSiteAgreementXrefs())
				.stream()
				.map(SiteAgreementXref::getSiteAgreement)
				.collect(Collectors.toList());
	}

	@Override
	public List<Long> getSiteShareSiteIds() {
		// Collects the members of every share group this site belongs to, which can include this
		// site itself. For example, if site 7 is in group S with sites 7 and 9, the result is [7,
		// 9]. No de-duplication is done, so a site that appears in two groups is added once per
		// group.
		List<Long> ids = new ArrayList<>();
		for (SiteShareSiteXref xref : CollectionUtils.emptyIfNull(getSiteShareSiteXrefs())) {
			List<SiteShareSiteXref> xrefs = xref.getSiteShare().getSiteShareSiteXrefs();
			for (SiteShareSiteXref x : CollectionUtils.emptyIfNull(xrefs)) {
				Long aLong = x.getSite().getId();
				ids.add(aLong);
			}
		}
		// When no group yields any member, the result falls back to a one-element list holding
		// this site's own id. Callers therefore always get at least one id, though that id is null
		// on an unsaved site.
		return CollectionUtils.isEmpty(ids) ? CollectionUtil.list(id) : ids;
	}

	@Override
	public boolean isAdmin() {
		// A null type counts as not admin. Otherwise the stored string must equal SiteType.ADMIN's
		// type string exactly, including case.
		return (getSiteType() != null ? getSiteType().equals(SiteType.ADMIN.getType()) : false);
	}

	@Override
	public List<PaymentConfig> getPaymentConfigs() {
		// Returns one PaymentConfig per xref, in xref order. A null list gives an empty result.
		return CollectionUtils.emptyIfNull(getSitePaymentConfigXrefs())
				.stream()
				.map(SitePaymentConfigXref::getPaymentConfig)
				.collect(Collectors.toList());
	}

	@Override
	public String getMainEntityName() {
		// The admin main-entity name is the translated name from getName, not the raw column
		// value.
		return getName();
	}

	// Reflects on the public clone method that the runtime class resolves to. It throws when that
	// method is declared in an org.dalnovan class while the object's own class lies outside that
	// package, which means a subclass kept the inherited clone.
	public void checkCloneable(Site site) throws CloneNotSupportedException, SecurityException, NoSuchMethodException {
		Method cloneMethod = site.getClass().getMethod("clone");
		if (cloneMethod.getDeclaringClass().getName().startsWith("org.dalnovan") &&
				!site.getClass().getName().startsWith("org.dalnovan")) {
			throw new CloneNotSupportedException("Custom extensions and implementations should implement clone.");
		}
	}

	@Override
	public Site clone() {
		try {
			// Reflection creates the copy as the exact runtime class, so a subclass instance
			// clones into the same subclass. This needs a public no-argument constructor, and any
			// failure is rethrown wrapped in a RuntimeException.
			Site clone = (Site) Class.forName(this.getClass().getName()).newInstance();
			try {
				checkCloneable(clone);
			} catch (CloneNotSupportedException e) {
				// extensions without their own clone are still copied below
			}
			// The id is copied as well, so the clone refers to the same persistent row.
			clone.setId(id);
			clone.setName(name);
			clone.setAssetId(assetId);
			clone.setDefaultSite(defaultSite);
			clone.setRepresentUrl(representUrl);
			// The collection and map fields are assigned by reference through the setters. The
			// clone and the original therefore share the same lists and maps, and a change through
			// one is visible through the other.
			clone.setSiteAttributes(siteAttributes);
			clone.setSiteCatalogXrefs(siteCatalogXrefs);
			clone.setSiteI18NXrefs(siteI18NXrefs);
			clone.setSiteDomains(siteDomains);
			clone.setTheme(theme);
			clone.setSiteType(siteType);
			clone.setSiteRestrictions(siteRestrictions);
			clone.setSiteAgreementXrefs(siteAgreementXrefs);
			clone.setTaxonomy(taxonomy);
			clone.setSiteShareSiteXrefs(siteShareSiteXrefs);
			clone.setSitePaymentConfigXrefs(sitePaymentConfigXrefs);
			clone.setSiteSocialLoginConfigXrefs(siteSocialLoginConfigXrefs);
			clone.setSiteThemeFields(siteThemeFields);
			// The archived and active states are copied through the Site accessors, since this
			// class declares no fields for them.
			clone.setArchived(isArchived());
			clone.setActive(isActive());
			return clone;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getAssetId() {
		return assetId;
	}

	@Override
	public String getSiteType() {
		return siteType;
	}

	@Override
	public Theme getTheme() {
		return theme;
	}

	// Returns the raw Boolean, which may be null, unlike isDefaultSite.
	public Boolean getDefaultSite() {
		return defaultSite;
	}

	@Override
	public String getTaxonomy() {
		return taxonomy;
	}

	@Override
	public String getRepresentUrl() {
		return representUrl;
	}

	@Override
	public List<SiteDomain> getSiteDomains() {
		// Returns the mapped list itself, so adding or removing elements changes what is
		// persisted. Under orphanRemoval, a removed domain is deleted on flush.
		return this.siteDomains;
	}

	@Override
	public List<SiteCatalogXref> getSiteCatalogXrefs() {
		return this.siteCatalogXrefs;
	}

	@Override
	public Map<String, SiteAttribute> getSiteAttributes() {
		return this.siteAttributes;
	}

	@Override
	public List<SiteRestriction> getSiteRestrictions() {
		return this.siteRestrictions;
	}

	@Override
	public List<SiteI18NXref> getSiteI18NXrefs() {
		return this.siteI18NXrefs;
	}

	@Override
	public List<SiteAgreementXref> getSiteAgreementXrefs() {
		return this.siteAgreementXrefs;
	}

	@Override
	public List<SiteShareSiteXref> getSiteShareSiteXrefs() {
		return this.siteShareSiteXrefs;
	}

	@Override
	public List<SitePaymentConfigXref> getSitePaymentConfigXrefs() {
		return this.sitePaymentConfigXrefs;
	}

	@Override
	public List<SiteSocialLoginConfigXref> getSiteSocialLoginConfigXrefs() {
		return this.siteSocialLoginConfigXrefs;
	}

	@Override
	public Map<String, SiteThemeField> getSiteThemeFields() {
		return this.siteThemeFields;
	}

	// Assigns the key as given. The setters below also store their argument directly, with no null
	// check or copy.
	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public void setAssetId(final String assetId) {
		this.assetId = assetId;
	}

	@Override
	public void setSiteType(final String siteType) {
		this.siteType = siteType;
	}

	@Override
	public void setTheme(final Theme theme) {
		this.theme = theme;
	}

	@Override
	public void setDefaultSite(final Boolean defaultSite) {
		this.defaultSite = defaultSite;
	}

	@Override
	public void setTaxonomy(final String taxonomy) {
		this.taxonomy = taxonomy;
	}

	@Override
	public void setRepresentUrl(final String representUrl) {
		this.representUrl = representUrl;
	}

	// Replaces the list reference that Hibernate tracks. Passing null leaves getSiteDomains
	// returning null, while the derived read methods that use emptyIfNull treat a null list as
	// empty.
	@Override
	public void setSiteDomains(final List<SiteDomain> siteDomains) {
		this.siteDomains = siteDomains;
	}

	@Override
	public void setSiteCatalogXrefs(final List<SiteCatalogXref> siteCatalogXrefs) {
		this.siteCatalogXrefs = siteCatalogXrefs;
	}

	// A null map makes getSiteAttributeValues return an empty map, because that method checks for
	// null.
	@Override
	public void setSiteAttributes(final Map<String, SiteAttribute> siteAttributes) {
		this.siteAttributes = siteAttributes;
	}

	@Override
	public void setSiteRestrictions(final List<SiteRestriction> siteRestrictions) {
		this.siteRestrictions = siteRestrictions;
	}

	@Override
	public void setSiteI18NXrefs(final List<SiteI18NXref> siteI18NXrefs) {
		this.siteI18NXrefs = siteI18NXrefs;
	}

	@Override
	public void setSiteAgreementXrefs(final List<SiteAgreementXref> siteAgreementXrefs) {
		this.siteAgreementXrefs = siteAgreementXrefs;
	}

	// Replacing this list changes which share groups getSiteShareSiteIds walks on its next call.
	@Override
	public void setSiteShareSiteXrefs(final List<SiteShareSiteXref> siteShareSiteXrefs) {
		this.siteShareSiteXrefs = siteShareSiteXrefs;
	}

	@Override
	public void setSitePaymentConfigXrefs(final List<SitePaymentConfigXref> sitePaymentConfigXrefs) {
		this.sitePaymentConfigXrefs = sitePaymentConfigXrefs;
	}

	@Override
	public void setSiteSocialLoginConfigXrefs(final List<SiteSocialLoginConfigXref> siteSocialLoginConfigXrefs) {
		this.siteSocialLoginConfigXrefs = siteSocialLoginConfigXrefs;
	}

	// Takes the map by reference. The map's keys are expected to match each field's name property,
	// which is the map key the mapping uses.
	@Override
	public void setSiteThemeFields(final Map<String, SiteThemeField> siteThemeFields) {
		this.siteThemeFields = siteThemeFields;
	}
}
