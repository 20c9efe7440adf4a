/*
 * Implements theme data access over the platform entity manager with JPA criteria queries. Each
 * lookup that can match several rows hands its result list to CollectionUtil.getElement to get a
 * single object. These lookups carry Hibernate query-cache hints: theme queries use the
 * blSiteElementsQuery region, and template and field queries use rcmThemeTemplateQueryElements.
 * Saves choose persist or merge by whether an id is set, and the create methods ask the entity
 * manager for new instances by interface type.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.dto.SubCollectionStructure;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeAttributeImpl;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeFieldImpl;
import io.lanrara.common.site.domain.ThemeImpl;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.ThemeTemplateImpl;
import io.lanrara.common.sitemap.service.type.TemplateFileType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.persistence.EntityConfiguration;
import org.dalnovan.common.site.domain.SiteImpl;
import org.springframework.stereotype.Repository;

@Repository("rcmThemeDao")
public class ThemeDaoImpl implements ThemeDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;

    @Override
    public Theme findThemeById(Long id) {
        // JPA find returns null when no theme has this id.
        return em.find(ThemeImpl.class, id);
    }

    @Override
    public Theme findThemeByAlias(String alias) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<Theme> criteria = builder.createQuery(Theme.class);

        Root<ThemeImpl> safePage = criteria.from(ThemeImpl.class);
        criteria.select(safePage);

        // Alias is matched exactly, and the list of matches is reduced to one Theme by
        // CollectionUtil.getElement.
        criteria.where(builder.equal(safePage.get("alias"), alias));

        TypedQuery<Theme> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        // The cacheable hint lets Hibernate reuse this query's results from the named region while
        // the query cache is enabled.
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return (Theme) CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public ThemeTemplate getThemeTemplate(final Theme theme, final String path) {
        // Passing null as the file type skips the file-type filter, so a template at this path of
        // any file type can match.
        return getThemeTemplate(theme, path, null);
    }

    @Override
    public ThemeTemplate getThemeTemplate(final Theme theme, final String path, final TemplateFileType templateFileType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<ThemeTemplate> criteria = builder.createQuery(ThemeTemplate.class);

        Root<ThemeTemplateImpl> themeTemplateType = criteria.from(ThemeTemplateImpl.class);
        criteria.select(themeTemplateType);

        List<Predicate> predicates = new ArrayList<>();
        // The theme must be non-null because its id is read directly, and the path must match
        // templatePath exactly.
        predicates.add(
                builder.and(
                        builder.equal(themeTemplateType.get("theme").get("id"), theme.getId()),
                        builder.equal(themeTemplateType.get("templatePath"), path)
                )
        );
        if (templateFileType != null) {
            // The stored templateFileType column is compared with the type string from getType(),
            // not with the TemplateFileType object.
            predicates.add(builder.equal(themeTemplateType.get("templateFileType"), templateFileType.getType()));
        }

        // The predicates in the array are combined with AND by where.
        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
        TypedQuery<ThemeTemplate> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        // This region is shared with the field, template-source and site-path template queries
        // below.
        query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");

        return (ThemeTemplate) CollectionUtil.getElement(query.getResultList());
    }

    /**
     * Persist is used for new entities without an id; merge for those that already have an id,
     * whether managed or detached.
     */
    @Override
    public ThemeTemplate save(ThemeTemplate themeTemplate) {
        if (themeTemplate.getId() == null) {
            // persist makes the argument itself the managed instance, so it is returned as is.
            em.persist(themeTemplate);
            return themeTemplate;
        } else {
            // merge returns a managed copy and leaves a detached argument detached, so callers
            // must continue with the returned object.
            return em.merge(themeTemplate);
        }
    }

    @Override
    public Theme save(Theme theme) {
        // Same persist-or-merge rule as the template save above.
        if (theme.getId() == null) {
            em.persist(theme);
            return theme;
        } else {
            return em.merge(theme);
        }
    }

    @Override
    public Theme create() {
        return em.create(Theme.class);
    }

    @Override
    public ThemeAttribute createThemeAttribute() {
        return em.create(ThemeAttribute.class);
    }

    @Override
    public ThemeTemplate createThemeTemplate() {
        return em.create(ThemeTemplate.class);
    }

    @Override
    public Theme getTheme(boolean isDefault) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<Theme> criteria = builder.createQuery(Theme.class);

        Root<ThemeImpl> root = criteria.from(ThemeImpl.class);
        criteria.select(root);
        // Without isDefault no where clause is added, so the query lists all themes in no set
        // order and one of them is returned.
        if (isDefault) {
            List<Predicate> perdicates = new ArrayList<>();
            perdicates.add(builder.equal(root.get("defaultTheme"), true));
            criteria.where(ArrayUtil.toArray(Predicate.class, perdicates));
        }
        TypedQuery<Theme> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return (Theme) CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public ThemeTemplate findThemeTemplateById(Long id) {
        return em.find(ThemeTemplateImpl.class, id);
    }

    @Override
    public String getThemeVersionCode(Theme theme) {
        // A null theme asks for a version code over the ThemeImpl entity as a whole, with no child
        // collections.
        if (theme == null) {
            return em.getVersionCode(ThemeImpl.class);
        }
        // For a given theme, the id is passed together with three child collections named by
        // property and entity class: templates, attributes and fields.
        return em.getVersionCodeWithSubCollection(ThemeImpl.class, theme == null ? null : theme.getId(),
                new SubCollectionStructure("themeTemplates", ThemeTemplateImpl.class),
                new SubCollectionStructure("themeAttributes", ThemeAttributeImpl.class),
                new SubCollectionStructure("themeFields", ThemeFieldImpl.class)
        );
    }

    @Override
    public ThemeMediaXref createThemeMediaXref() {
        return em.create(ThemeMediaXref.class);
    }

    @Override
    public ThemeMediaReplace createThemeMediaReplace() {
        return em.create(ThemeMediaReplace.class);
    }

    @Override
    public List<ThemeField> getThemeFields(Long themeId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<ThemeField> criteria = builder.createQuery(ThemeField.class);

        Root<ThemeFieldImpl> root = criteria.from(ThemeFieldImpl.class);
        criteria.select(root);
        List<Predicate> perdicates = new ArrayList<>();
        // Fields are matched through the theme's id, with no ordering applied to the result list.
        perdicates.add(builder.equal(root.get("theme").get("id"), themeId));
        criteria.where(ArrayUtil.toArray(Predicate.class, perdicates));
        TypedQuery<ThemeField> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");

        return query.getResultList();
    }

    @Override
    public String getThemeTemplateSource(Theme theme, String path, TemplateFileType templateFileType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<ThemeTemplate> criteria = builder.createQuery(ThemeTemplate.class);

        Root<ThemeTemplateImpl> root = criteria.from(ThemeTemplateImpl.class);
        criteria.select(root);
        List<Predicate> predicates = new ArrayList<>();
        // Comparing the theme association with an entity compares identifiers, so this matches the
        // same rows as filtering on the theme id.
        predicates.add(builder.equal(root.get("theme"), theme));
        predicates.add(builder.equal(root.get("templatePath"), path));
        if (templateFileType != null) {
            predicates.add(builder.equal(root.get("templateFileType"), templateFileType.getType()));
        }
        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
        TypedQuery<ThemeTemplate> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");
        // The list of matches is again reduced to one template by CollectionUtil.getElement before
        // its source is read.
        ThemeTemplate result = (ThemeTemplate) CollectionUtil.getElement(query.getResultList());

        // Null is returned both when no template matches and when the matched template's source
        // code is null.
        return result != null ? result.getSourceCode() : null;
    }

    @Override
    public ThemeTemplate findThemeTemplateByTemplatePath(Long siteId, String templatePath) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<ThemeTemplate> criteria = builder.createQuery(ThemeTemplate.class);
        // The query starts from the site and inner-joins its theme and that theme's templates, so
        // a site with no theme yields no template.
        Root<SiteImpl> site = criteria.from(SiteImpl.class);
        Join theme = site.join("theme");
        Join themeTemplates = theme.join("themeTemplates");
        // The joined template, not the site, is the selected result.
        criteria.select(themeTemplates);

        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.equal(site.get("id"), siteId));
        // No file-type condition is applied, so templates at the same path with different file
        // types all match and one is returned.
        predicates.add(builder.equal(themeTemplates.get("templatePath"), templatePath));

        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
        TypedQuery<ThemeTemplate> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");

        return (ThemeTemplate) CollectionUtil.getElement(query.getResultList());
    }
}
