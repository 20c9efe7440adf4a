/*
 * JPA entity for one template source owned by a theme, stored in T_THEME_TEMPLATE and edited
 * through the admin presentation annotations. The two named queries find a template by theme id
 * plus path, and optionally file type, and return only its source text. This entity owns its field
 * groups for cascade and orphan removal, while the children own the foreign key. A merge through
 * the admin evicts both the template cache region and the resource bundle region, so later reads
 * reload the edited source.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * The template for theme
 *
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_TEMPLATE")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "ThemeTemplateImpl_baseClass", additionalCustomCriteria = { ThemeTemplate.ADMIN_CRITERIA }, evictCacheRegionOnMerge = {
        @EvictCacheRegion(ThemeTemplate.CACHE_REGION_NAME), @EvictCacheRegion("rcmResourceBundleElements") })
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = ThemeTemplate.CACHE_REGION_NAME)
@NamedQueries({
        // Returns only sourceCode for a theme id and template path. The second query also filters
        // on TEMPLATE_FILE_TYPE, which is compared to the stored string column, so the caller
        // passes the type string rather than a TemplateFileType object.
        @NamedQuery(name = "RCM_RETRIEVE_THEME_TEMPLATE",
                query = "SELECT tem.sourceCode from io.lanrara.common.site.domain.ThemeTemplate tem "
                        + " WHERE tem.theme.id = :THEME_ID "
                        + " AND tem.templatePath = :TEMPLATE_PATH"),
        @NamedQuery(name = "RCM_RETRIEVE_THEME_TEMPLATE_WITH_FILE_TYPE",
                query = "SELECT tem.sourceCode from io.lanrara.common.site.domain.ThemeTemplate tem "
                        + " WHERE tem.theme.id = :THEME_ID "
                        + " AND tem.templatePath = :TEMPLATE_PATH"
                        + " AND tem.templateFileType = :TEMPLATE_FILE_TYPE")
})
public class ThemeTemplateImpl implements ThemeTemplate {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeTemplateId", columnName = "TEMPLATE_ID")
    protected Long id;

    // Required owner, and only REFRESH cascades. The index supports the theme-id filter that both
    // named queries use.
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "THEME_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Theme theme;

    // Unique within a theme: the unique-value validator compares against rows with the same
    // theme.id, reports the duplicated-key message, and is configured with ADD_ONLY set to true.
    @Column(name = "TEM_NAME")
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_Name", order = 100, prominent = true, requiredOverride = RequiredOverride.REQUIRED, validationConfigurations = {
            @ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                    @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
                    @ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "theme:theme.id") }) })
    protected String name;

    // Marked @Text for long content and edited in a source-code editor. This is the value both
    // named queries return.
    @Column(name = "TEM_SOURCE")
    @Text
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_SourceCode", order = 200, largeEntry = true, fieldType = SupportedFieldType.SOURCE_CODE)
    protected String sourceCode;

    // Unique together with file type and theme. The same path can therefore exist once for each
    // file type within one theme. A second, path-specific validator also runs on it.
    @Column(name = "TEM_PATH")
    @IndexField
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_Path", order = 300, prominent = true, requiredOverride = RequiredOverride.REQUIRED, validationConfigurations = {
            @ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                    @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
                    @ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "templateFileType,theme:theme.id") }),
            @ValidationConfiguration(validationImplementation = "rcmTemplatePathPropertyValidator") })
    protected String templatePath;

    // Stored as the enumeration's type string. getTemplateFileType converts it back on each read.
    @Column(name = "TEM_FILE_TYPE")
    @IndexField
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_TemplateFileType", order = 400, prominent = true, requiredOverride = RequiredOverride.REQUIRED, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION, broadleafEnumeration = "io.lanrara.common.sitemap.service.type.TemplateFileType")
    protected String templateFileType;

    // Cascades every operation and removes orphans, so removing an entry from this list deletes
    // its row. Because of mappedBy, each child's themeTemplate must also point here. The
    // collection is loaded in batches of 20 templates and cached separately in blSiteElements.
    @OneToMany(mappedBy = "themeTemplate", targetEntity = ThemeTemplateFieldImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    @AdminPresentationCollection(friendlyName = "ThemeImpl_ThemeTemplate", tab = "Tab_Advanced", tabOrder = 1100, excluded = true)
    protected List<ThemeTemplateField> themeFields = new ArrayList<>();

    // Looks up the stored string through the enumeration on each call. A null column yields null
    // without a lookup.
    @Override
    public TemplateFileType getTemplateFileType() {
        return templateFileType == null ? null : (TemplateFileType) TemplateFileType.getInstance(TemplateFileType.class, templateFileType);
    }

    @Override
    public void setTemplateFileType(String templateFileType) {
        this.templateFileType = templateFileType;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public String getTemplatePath() {
        return templatePath;
    }

    // Returns the managed list itself, so changes made to it are persisted and fall under orphan
    // removal.
    public List<ThemeTemplateField> getThemeFields() {
        return themeFields;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    @Override
    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    // The list is refilled rather than replaced, since replacing it can break orphan tracking of
    // the old list.
    public void setThemeFields(List<ThemeTemplateField> themeFields) {
        // Guards against passing the current list back in. Clearing first would empty that list
        // before addAll copied from it, leaving no fields.
        if (this.themeFields != themeFields) {
            this.themeFields.clear();
            // A null argument leaves the list empty, so orphan removal deletes every existing
            // field row on flush.
            if (themeFields != null) {
                this.themeFields.addAll(themeFields);
            }
        }
    }
}
