package org.dalnovan.common.locale.service;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.dalnovan.common.locale.domain.Locale;
import org.dalnovan.common.locale.domain.LocaleImpl;
import org.springframework.stereotype.Service;

/**
 * Looks locales up in T_LOCALE through the "rcm" persistence unit.
 */
@Service("blLocaleService")
public class LocaleServiceImpl implements LocaleService {

    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    @Override
    public Locale findLocaleByCode(String localeCode) {
        return em.find(LocaleImpl.class, localeCode);
    }

    @Override
    public Locale findDefaultLocale() {
        TypedQuery<Locale> query = em.createQuery(
                "SELECT l FROM " + LocaleImpl.class.getName() + " l WHERE l.defaultFlag = true", Locale.class);
        query.setHint("org.hibernate.cacheable", true);
        // When several rows are flagged, only the first one found is returned.
        query.setMaxResults(1);
        return query.getResultList().stream().findFirst().orElse(null);
    }
}
