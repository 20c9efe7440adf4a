/*
 * Persists and queries themes and theme templates through the platform entity manager. Finder
 * queries are built with the JPA criteria API, run as typed queries and reduced to a single entity
 * with CollectionUtil.getElement. Both save methods choose between merge and persist by whether an
 * id is set. The create methods ask the entity manager for new instances by interface type, and
 * the version code is derived from the entity manager's version code for ThemeImpl.
 */
package org.dalnovan.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.persistence.EntityConfiguration;
import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.domain.ThemeAttribute;
import org.dalnovan.common.site.domain.ThemeImpl;
import org.dalnovan.common.site.domain.ThemeMediaReplace;
import org.dalnovan.common.site.domain.ThemeMediaXref;
import org.dalnovan.common.site.domain.ThemeTemplate;
import org.dalnovan.common.site.domain.ThemeTemplateImpl;
import org.dalnovan.common.sitemap.service.type.TemplateFileType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ThemeDaoImpl implements ThemeDao {

    @Autowired
    protected PlatformEntityManager em;

    /**
     * Injected by bean name rather than by type.
     */
    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;


    @Override
    public Theme findThemeById(Long id) {
        return em.find(ThemeImpl.class, id);
    }

    @Override
    public Theme findThemeByAlias(String alias) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Theme> criteria = builder.createQuery(Theme.class);
        Root<ThemeImpl> theme = criteria.from(ThemeImpl.class);
        criteria.select(theme);
        criteria.where(builder.equal(theme.get("alias"), alias));

        final TypedQuery<Theme> query = em.createQuery(criteria);
        // Results of this alias lookup may be served from the query cache in region
        // blSiteElementsQuery.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public ThemeTemplate getThemeTemplate(Theme theme, String templatePath) {
        // Passing null drops the file-type condition, so only theme and path are matched.
        return getThemeTemplate(theme, templatePath, null);
    }

    @Override
    public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<ThemeTemplate> criteria = builder.createQuery(ThemeTemplate.class);
        Root<ThemeTemplateImpl> themeTemplate = criteria.from(ThemeTemplateImpl.class);
        criteria.select(themeTemplate);

        List<Predicate> predicates = new ArrayList<>();
        // The theme argument must not be null, since its id is read here while the query is built.
        predicates.add(
                builder.and(
                        builder.equal(themeTemplate.get("theme").get("id"), theme.getId()),
                        builder.equal(themeTemplate.get("templatePath"), templatePath)
                )
        );

        // When a file type is given, its type key is compared with the templateFileType column;
        // criteria.where combines all the conditions with AND.
        if (templateFileType != null) {
            predicates.add(
                    builder.equal(themeTemplate.get("templateFileType"), templateFileType.getType())
            );
        }

        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));

        final TypedQuery<ThemeTemplate> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", false);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public ThemeTemplate save(ThemeTemplate template) {
        // Merge is used for instances that have an id, whether managed or detached. Anything else
        // is persisted.
        if (template.getId() != null) {
            // Merge returns a managed copy and leaves the argument as it was, so callers must keep
            // the returned instance.
            return em.merge(template);
        } else {
            // Persist makes the argument itself managed, so the same object is returned.
            em.persist(template);
            return template;
        }
    }

    @Override
    public Theme save(Theme theme) {
        // Same rule as the template save: an id selects merge, otherwise persist, and only the
        // returned theme should be used afterwards.
        if (theme.getId() != null) {
            return em.merge(theme);
        } else {
            em.persist(theme);
            return theme;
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

        // With isDefault false no condition is added, so the query covers every theme and the
        // result is taken from an unfiltered list.
        if (isDefault) {
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(builder.equal(root.get("defaultTheme"), true));
            criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
        }

        final TypedQuery<Theme> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", false);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public ThemeTemplate findThemeTemplateById(Long id) {
        return em.find(ThemeTemplateImpl.class, id);
    }

    @Override
    public String getThemeVersionCode() {
        // The version code is hashed and written as a decimal string, so the result has at most
        // eleven characters and starts with a minus sign when the hash is negative.
        return String.valueOf(em.getVersionCode(ThemeImpl.class).hashCode());
    }

    @Override
    public ThemeMediaXref createThemeMediaXref() {
        return em.create(ThemeMediaXref.class);
    }

    @Override
    public ThemeMediaReplace createThemeMediaReplace() {
        return em.create(ThemeMediaReplace.class);
    }
}
