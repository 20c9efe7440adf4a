/*
 * Reads registered webhooks with a JPA criteria query, takes the webhook table's version code from
 * the platform entity manager, and stores buffered events through it.
 */
package io.lanrara.common.webhook.event.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.webhook.event.domain.Webhook;
import io.lanrara.common.webhook.event.domain.WebhookEvent;
import io.lanrara.common.webhook.event.domain.WebhookImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmWebhookEventDao")
public class WebhookEventDaoImpl implements WebhookEventDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public List<Webhook> getWebhooks(Boolean immediate, String webhookEndpointType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        // The query is typed to the Webhook interface but reads from the WebhookImpl entity,
        // selecting whole rows.
        CriteriaQuery<Webhook> criteria = builder.createQuery(Webhook.class);
        Root<WebhookImpl> root = criteria.from(WebhookImpl.class);
        criteria.select(root);

        // A filter is added only for a non-null argument. With both arguments null, where gets an
        // empty array and every row is returned.
        List<Predicate> predicates = new ArrayList<>();
        if (immediate != null) {
            predicates.add(builder.equal(root.get("immediate"), immediate));
        }
        if (webhookEndpointType != null) {
            predicates.add(builder.equal(root.get("webhookEndpointType"), webhookEndpointType));
        }
        criteria.where(predicates.toArray(new Predicate[] {}));
        // Sorting by ascending id keeps the order stable between calls, so grouped lists built
        // from this result keep the same order.
        criteria.orderBy(builder.asc(root.get("id")));
        return em.createQuery(criteria).getResultList();
    }

    @Override
    public String getLatestVersion() {
        return em.getVersionCode(WebhookImpl.class);
    }

    @Override
    public void save(WebhookEvent webhookEvent) {
        em.save(webhookEvent, true);
    }
}
