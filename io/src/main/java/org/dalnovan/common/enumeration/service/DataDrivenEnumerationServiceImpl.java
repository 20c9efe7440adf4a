package org.dalnovan.common.enumeration.service;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.dalnovan.common.enumeration.domain.DataDrivenEnumeration;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationImpl;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValue;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;
import org.springframework.stereotype.Service;

/**
 * Looks enumerations up by key through the "rcm" persistence unit.
 */
@Service("blDataDrivenEnumerationService")
public class DataDrivenEnumerationServiceImpl implements DataDrivenEnumerationService {

    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    /**
     * The values are fetched in the same query, so callers can read them outside a transaction.
     */
    @Override
    public DataDrivenEnumeration findEnumByKey(String enumKey) {
        // DISTINCT stops the fetch join from returning the enumeration once per value.
        TypedQuery<DataDrivenEnumeration> query = em.createQuery(
                "SELECT DISTINCT e FROM " + DataDrivenEnumerationImpl.class.getName() + " e"
                        + " LEFT JOIN FETCH e.enumValues WHERE e.key = :enumKey", DataDrivenEnumeration.class);
        query.setParameter("enumKey", enumKey);
        // With a unique key and DISTINCT, there is at most one row; no row gives null.
        return query.getResultList().stream().findFirst().orElse(null);
    }

    @Override
    public DataDrivenEnumerationValue findEnumValueByKey(String enumKey, String valueKey) {
        // The path v.type.key is an inner join, so a value without an enumeration never matches.
        TypedQuery<DataDrivenEnumerationValue> query = em.createQuery(
                "SELECT v FROM " + DataDrivenEnumerationValueImpl.class.getName() + " v"
                        + " WHERE v.type.key = :enumKey AND v.key = :valueKey", DataDrivenEnumerationValue.class);
        query.setParameter("enumKey", enumKey);
        query.setParameter("valueKey", valueKey);
        // Hibernate-specific hint that stores the result in the query cache.
        query.setHint("org.hibernate.cacheable", true);
        // When the key repeats within the enumeration, only the first value found is returned.
        query.setMaxResults(1);
        return query.getResultList().stream().findFirst().orElse(null);
    }
}
