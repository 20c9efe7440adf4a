/*
 * Persistent theme template entity: a named template that belongs to one theme and holds its
 * source text, path and file type, plus its list of field entries. Rows live in T_THEME_TEMPLATE
 * with joined-table inheritance, so subclasses add their own tables joined on the id. Instances
 * sit in a non-strict read-write second-level cache region. The admin annotations decide which
 * properties the admin screens show and in what order, and a merge through the admin also evicts a
 * resource-bundle cache region. The file type is stored as a string and becomes a TemplateFileType
 * only when it is read.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.sitemap.service.type.TemplateFileType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_TEMPLATE")
@AdminPresentationClass(
    populateToOneFields = PopulateToOneFieldsEnum.TRUE,
    friendlyName = "ThemeTemplateImpl_baseClass",
    evictCacheRegionOnMerge = "blResourceBundleElements"
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region= "blSiteElements")
public class ThemeTemplateImpl implements ThemeTemplate {

    @Id
    @IdGenerator(value = "ThemeTemplateId", columnName = "TEMPLATE_ID")
    @Description(name = "ID", comment = "시퀀스 ID")
    protected Long id;

    /**
     * The owner is required, because optional=false means a template cannot be saved without a
     * theme. Only REFRESH cascades, so saving or deleting a template does not save or delete its
     * theme.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional=false, cascade= CascadeType.REFRESH)
    @JoinColumn(name = "THEME_ID")
    @AdminPresentation(excluded = true)
    protected Theme theme;

    @Column(name = "TEM_NAME")
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_Name", order = 100, prominent = true)
    protected String name;

    @Text
    @Column(name = "TEM_SOURCE")
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_SourceCode", order = 200, largeEntry = true)
    protected String sourceCode;

    @Column(name = "TEM_PATH")
    @AdminPresentation(friendlyName = "ThemeTemplateImpl_Path", order = 300, prominent = true)
    protected String templatePath;

    /**
     * Holds the raw enumeration key, and the admin renders it as a choice list of TemplateFileType
     * values.
     */
    @Column(name = "TEM_FILE_TYPE")
    @AdminPresentation(
            friendlyName = "ThemeTemplateImpl_TemplateFileType",
            order = 400,
            prominent = true,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "org.dalnovan.common.sitemap.service.type.TemplateFileType")
    protected String templateFileType;

    /**
     * The template owns these entries: every operation cascades to them, and an entry removed from
     * this list is deleted as an orphan. The collection is loaded in batches of twenty and cached
     * in the same region as the entity.
     */
    @OneToMany(mappedBy = "themeTemplate", targetEntity = ThemeTemplateFieldImpl.class, cascade = {CascadeType.ALL}, orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    @AdminPresentationCollection(
        friendlyName = "ThemeImpl_ThemeTemplate",
        tab = "Tab_Advanced", tabOrder = 1100,
        excluded = true
    )
    protected List<ThemeTemplateField> themeFields = new ArrayList<ThemeTemplateField>();

    @Override
    public TemplateFileType getTemplateFileType() {
        // Converts the stored key back to its TemplateFileType instance on every call, and a null
        // key returns null without a lookup.
        return templateFileType == null ? null : TemplateFileType.getInstance(TemplateFileType.class, templateFileType);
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

    public List<ThemeTemplateField> getThemeFields() {
        return themeFields;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setTheme(final Theme theme) {
        this.theme = theme;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setSourceCode(final String sourceCode) {
        this.sourceCode = sourceCode;
    }

    @Override
    public void setTemplatePath(final String templatePath) {
        this.templatePath = templatePath;
    }

    public void setThemeFields(final List<ThemeTemplateField> themeFields) {
        this.themeFields = themeFields;
    }
}
