/*
 * Reads and writes Media entities through the injected PlatformEntityManager. Lookup by id, save
 * and create are passed straight to the manager, while lookup by URL builds a JPA criteria query
 * over the MediaImpl entity with one equality restriction. Queries and finds name MediaImpl,
 * whereas create asks for the Media interface type.
 */
package io.lanrara.common.media.domain.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.media.domain.MediaImpl;
import org.springframework.stereotype.Repository;

@Repository("rcmMediaDao")
public class MediaDaoImpl implements MediaDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public Media findMediaById(Long id) {
        return em.find(MediaImpl.class, id);
    }

    @Override
    public Media save(Media media, boolean flush) {
        return em.save(media, flush);
    }

    @Override
    public Media findMediaByUrl(String url) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Media> criteria = builder.createQuery(Media.class);
        Root<MediaImpl> root = criteria.from(MediaImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        restrictions.add(builder.equal(root.get("url"), url));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        TypedQuery<Media> query = em.createQuery(criteria);

        // Lets Hibernate keep the result in its query cache when that cache is enabled; with no
        // region hint it uses the default region, unlike the notification queries.
        query.setHint("org.hibernate.cacheable", true);
        // The query sets no row limit, so if several rows share a URL, the choice of which one
        // comes back is left to CollectionUtil.getElement.
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public Media create() {
        return em.create(Media.class);
    }
}
