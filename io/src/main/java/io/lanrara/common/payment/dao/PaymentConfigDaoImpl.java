/*
 * Reads and writes PaymentConfig entities through the platform entity manager, building JPA
 * criteria queries on PaymentConfigImpl. The three lookups set their predicates the same way and
 * mark their queries cacheable in the PaymentConfig query cache region. Repeated calls with equal
 * arguments can therefore be served from Hibernate's query cache. create, save and getVersionCode
 * hand straight off to the entity manager.
 */
package io.lanrara.common.payment.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.domain.PaymentConfigImpl;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.springframework.stereotype.Repository;

@Repository("rcmPaymentConfigDao")
public class PaymentConfigDaoImpl implements PaymentConfigDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public String getVersionCode(List<Long> configIds) {
        // The version code is computed by the entity manager over the PaymentConfigImpl rows with
        // the given ids.
        return em.getMergedVersionCode(PaymentConfigImpl.class, configIds);
    }

    @Override
    public List<PaymentConfig> getPaymentConfigBySiteId(Long siteId) {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<PaymentConfig> criteria = builder.createQuery(PaymentConfig.class);

        // Entity
        Root<PaymentConfigImpl> root = criteria.from(PaymentConfigImpl.class);
        criteria.select(root);

        // 조건 설정
        List<Predicate> restrictions = new ArrayList<>();
        // Keeps configs that have no site, together with those whose site id equals siteId.
        restrictions.add(builder.or(builder.isNull(root.get("site")), builder.equal(root.get("site").get("id"), siteId)));

        // 조건 적용
        criteria.where(restrictions.toArray(new Predicate[0]));

        TypedQuery<PaymentConfig> query = em.createQuery(criteria);
        // These two hints put the query into Hibernate's query cache under
        // PaymentConfig.CACHE_QUERY_REGION_NAME. Results can then be reused until that region is
        // invalidated.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", PaymentConfig.CACHE_QUERY_REGION_NAME);
        return query.getResultList();
    }

    @Override
    public PaymentConfig create() {
        return em.create(PaymentConfig.class);
    }

    @Override
    public PaymentConfig save(PaymentConfig paymentConfig) {
        // Returns what em.merge returns, and callers should go on with that object.
        return em.merge(paymentConfig);
    }

    @Override
    public PaymentConfig findPaymentConfigByAlias(String alias) {

        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<PaymentConfig> criteria = builder.createQuery(PaymentConfig.class);

        // Entity
        Root<PaymentConfigImpl> root = criteria.from(PaymentConfigImpl.class);
        criteria.select(root);

        // 조건 설정
        List<Predicate> restrictions = new ArrayList<>();
        restrictions.add(
                builder.equal(root.get("alias"), alias)
        );
        // This condition holds whether or not a site is set, so the alias alone decides which rows
        // match.
        restrictions.add(
                builder.or(
                        builder.isNull(root.get("site")),
                        builder.isNotNull(root.get("site"))
                )
        );

        // 조건 적용
        criteria.where(restrictions.toArray(new Predicate[0]));

        TypedQuery<PaymentConfig> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", PaymentConfig.CACHE_QUERY_REGION_NAME);
        // The result list may be empty or hold several rows. CollectionUtil.getElement reduces it
        // to the single value returned.
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public PaymentConfig getPriorPaymentConfig(PaymentGatewayType paymentGatewayType) {

        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<PaymentConfig> criteria = builder.createQuery(PaymentConfig.class);

        // Entity
        Root<PaymentConfigImpl> root = criteria.from(PaymentConfigImpl.class);
        criteria.select(root);

        // 조건 설정
        List<Predicate> restrictions = new ArrayList<>();
        // The column stores the gateway type's string form, so the enum is compared through
        // getType(). A null argument throws before any query is built.
        restrictions.add(
                builder.equal(root.get("paymentGatewayType"), paymentGatewayType.getType())
        );
        restrictions.add(
                builder.or(
                        builder.isNull(root.get("site")),
                        builder.isNotNull(root.get("site"))
                )
        );

        // 조건 적용
        criteria.where(restrictions.toArray(new Predicate[0]));
        // Ascending order puts the lowest priority value first. For example, configs with
        // priorities 5 and 1 come back as [1, 5] before CollectionUtil.getElement picks the
        // result.
        criteria.orderBy(builder.asc(root.get("priority")));

        TypedQuery<PaymentConfig> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", PaymentConfig.CACHE_QUERY_REGION_NAME);
        return CollectionUtil.getElement(query.getResultList());
    }
}
