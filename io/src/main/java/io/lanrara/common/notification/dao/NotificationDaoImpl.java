/*
 * Stores and looks up notification queues, history, templates, automates, providers and provider
 * attributes through the injected PlatformEntityManager. Id lookups call em.find on the Impl
 * entity classes; every other lookup builds a criteria query over one Impl root with one equality
 * restriction, cacheable in the query.Notification region. Queues and history use plain persist,
 * merge and flush, while providers go through the manager's create and save helpers. Single-result
 * finders pass the result list through CollectionUtil.getElement.
 */
package io.lanrara.common.notification.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.notification.domain.NotificationAutomate;
import io.lanrara.common.notification.domain.NotificationAutomateImpl;
import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationProviderAttr;
import io.lanrara.common.notification.domain.NotificationProviderAttrImpl;
import io.lanrara.common.notification.domain.NotificationProviderImpl;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.domain.NotificationTemplateImpl;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmNotificationDao")
public class NotificationDaoImpl implements NotificationDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public NotificationQueue save(NotificationQueue notificationQueue) {

        // An entity already managed or carrying an id is merged; a new one is persisted and then
        // flushed.
        if(em.contains(notificationQueue) || notificationQueue.getId() != null) {
            // merge leaves a detached argument detached, so callers must keep the returned object
            // rather than the one they passed.
            return em.merge(notificationQueue);
        } else {
            em.persist(notificationQueue);
            // write the new queue to the database right away
            em.flush();
            // The argument itself is returned, because persist made that very instance managed
            // instead of making a copy.
            return notificationQueue;
        }
    }

    @Override
    public NotificationQueue findNotificationQueueById(Long id) {
        return em.find(NotificationQueueImpl.class, id);
    }

    @Override
    public void save(NotificationQueueHistory notificationQueueHistory) {
        // Not flushed, so the history row is written when the persistence context next flushes or
        // the transaction commits.
        em.persist(notificationQueueHistory);
    }

    @Override
    public NotificationTemplate findNotificationTemplateByAlias(String alias) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<NotificationTemplate> criteria = builder.createQuery(NotificationTemplate.class);
        Root<NotificationTemplateImpl> root = criteria.from(NotificationTemplateImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        // Exact match on alias; the query sets no row limit, and the list it returns is reduced to
        // one template at the end.
        restrictions.add(builder.equal(root.get("alias"), alias));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        TypedQuery<NotificationTemplate> query = em.createQuery(criteria);

        // Lets Hibernate answer a repeated lookup with the same alias from its query cache, when
        // that cache is enabled, instead of querying the database.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Notification");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public NotificationAutomate findNotificationAutomateById(Long id) {
        return em.find(NotificationAutomateImpl.class, id);
    }

    @Override
    public List<NotificationTemplate> getNotificationTemplatesByTemplateType(NotificationTemplateType type) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<NotificationTemplate> criteria = builder.createQuery(NotificationTemplate.class);
        Root<NotificationTemplateImpl> root = criteria.from(NotificationTemplateImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        // Compares with type.getType(), the string code of the enumeration, not the object; a null
        // type throws NullPointerException here, before any query runs.
        restrictions.add(builder.equal(root.get("notificationTemplateType"), type.getType()));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        TypedQuery<NotificationTemplate> query = em.createQuery(criteria);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Notification");
        // Returns the whole list, which is empty rather than null when no template has this type.
        return query.getResultList();
    }

    @Override
    public NotificationProvider findNotificationProviderByNotificationProviderType(String notificationProviderType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<NotificationProvider> criteria = builder.createQuery(NotificationProvider.class);
        Root<NotificationProviderImpl> root = criteria.from(NotificationProviderImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        restrictions.add(builder.equal(root.get("notificationProviderType"), notificationProviderType));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        TypedQuery<NotificationProvider> query = em.createQuery(criteria);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Notification");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public NotificationProvider findNotificationProviderByNotificationType(NotificationType notificationType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<NotificationProvider> criteria = builder.createQuery(NotificationProvider.class);
        Root<NotificationProviderImpl> root = criteria.from(NotificationProviderImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        // As in the template type lookup, the string code is compared, and a null notificationType
        // throws NullPointerException.
        restrictions.add(builder.equal(root.get("notificationType"), notificationType.getType()));

        criteria.where(restrictions.toArray(new Predicate[] {}));
        // Ascending priority plus the one-row limit below picks the smallest priority value: with
        // providers of priority 2 and 5 for the same type, the one with 2 is returned. With no
        // second sort key, the database decides between equal priorities.
        criteria.orderBy(builder.asc(root.get("priority")));

        TypedQuery<NotificationProvider> query = em.createQuery(criteria);
        query.setMaxResults(1);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Notification");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public List<NotificationProviderAttr> getNotificationProviderAttributes(Long notificationProviderId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<NotificationProviderAttr> criteria = builder.createQuery(NotificationProviderAttr.class);
        Root<NotificationProviderAttrImpl> root = criteria.from(NotificationProviderAttrImpl.class);
        criteria.select(root);
        List<Predicate> restrictions = new ArrayList<Predicate>();

        // Filters on the id of the associated notificationProvider, so callers need only that id;
        // the list is empty when the provider has no attributes.
        restrictions.add(builder.equal(root.get("notificationProvider").get("id"), notificationProviderId));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        TypedQuery<NotificationProviderAttr> query = em.createQuery(criteria);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Notification");
        return query.getResultList();
    }

    @Override
    public NotificationProvider create() {
        // Requests the NotificationProvider interface type, whereas the finders name the Impl
        // class.
        return em.create(NotificationProvider.class);
    }

    @Override
    public NotificationProvider save(NotificationProvider notificationProvider) {
        // false fills the argument that MediaDaoImpl fills from its flush flag, so no flush is
        // asked for here, unlike the flush after persisting a new queue.
        return em.save(notificationProvider, false);
    }

    @Override
    public NotificationProvider findNotificationProviderById(Long providerId) {
        return em.find(NotificationProviderImpl.class, providerId);
    }
}
