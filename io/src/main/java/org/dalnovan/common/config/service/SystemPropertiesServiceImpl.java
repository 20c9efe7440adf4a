/*
 * Resolves a name in three layers: the value stored for the current site, then the property's own
 * lob or plain value, then Spring's Environment. Each typed resolver goes through
 * resolveSystemProperty and converts the string with commons-lang, falling back to zero, false or
 * the given default. removeFromCache evicts the entity and the DAO's query region, so a changed
 * property is read fresh.
 */
package org.dalnovan.common.config.service;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.util.TenantUtil;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.dalnovan.common.config.dao.SystemPropertiesDao;
import org.dalnovan.common.config.dao.SystemPropertiesDaoImpl;
import org.dalnovan.common.config.domain.SystemProperty;
import org.dalnovan.common.config.domain.SystemPropertyImpl;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * Reads properties through the DAO on each call; only Hibernate's caches sit in between.
 */
@Service("blSystemPropertiesService")
public class SystemPropertiesServiceImpl implements SystemPropertiesService {

    @Resource(name = "blSystemPropertiesDao")
    protected SystemPropertiesDao systemPropertiesDao;

    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    @Autowired
    protected Environment environment;

    @Override
    public String resolveSystemProperty(String name) {
        String value = resolveSystemPropertyFromEnvironment(name);
        // The Environment is read whenever the database gives null, which also happens when a
        // matching row stores null.
        return value != null ? value : environment.getProperty(name);
    }

    @Override
    public String resolveSystemProperty(String name, String defaultValue) {
        String value = resolveSystemProperty(name);
        // defaultValue replaces only null; an empty string from the database is returned as it is.
        return value != null ? value : defaultValue;
    }

    @Override
    public int resolveIntSystemProperty(String name) {
        // For example, "42" gives 42, while " 42" and "4.2" give 0, because toInt neither trims
        // nor rounds.
        return NumberUtils.toInt(resolveSystemProperty(name));
    }

    @Override
    public int resolveIntSystemProperty(String name, int defaultValue) {
        // Overflowing input such as "3000000000" also gives defaultValue.
        return NumberUtils.toInt(resolveSystemProperty(name), defaultValue);
    }

    @Override
    public boolean resolveBooleanSystemProperty(String name) {
        // Null and unrecognised strings both give false, so a stored false and a missing property
        // look the same to the caller.
        return BooleanUtils.toBoolean(resolveSystemProperty(name));
    }

    @Override
    public boolean resolveBooleanSystemProperty(String name, boolean defaultValue) {
        // Values other than true/false, yes/no, on/off and y/n count as unparsable.
        return BooleanUtils.toBooleanDefaultIfNull(BooleanUtils.toBooleanObject(resolveSystemProperty(name)), defaultValue);
    }

    @Override
    public long resolveLongSystemProperty(String name) {
        // Unlike the int variant, "3000000000" parses here.
        return NumberUtils.toLong(resolveSystemProperty(name));
    }

    @Override
    public long resolveLongSystemProperty(String name, long defaultValue) {
        return NumberUtils.toLong(resolveSystemProperty(name), defaultValue);
    }

    @Override
    public String resolveSystemPropertyFromEnvironment(String name) {
        // This lookup goes through the cached query, so a change to a property can stay unseen
        // until removeFromCache evicts the region.
        SystemProperty property = systemPropertiesDao.readSystemPropertyByName(name);
        if (property == null) {
            return null;
        }

        // A value stored for the current site wins over the property's own value.
        Long siteId = TenantUtil.getSite();
        // When TenantUtil gives no site, the site lookup is skipped and only the property's own
        // values count.
        if (siteId != null) {
            SystemPropertyValue siteValue = systemPropertiesDao.readSystemPropertyValue(property.getId(), siteId);
            if (siteValue != null) {
                // A site row wins even when its value is null; this then returns null, and
                // resolveSystemProperty falls through to the Environment rather than to the
                // property's own value.
                return siteValue.getValue();
            }
        }

        // Long values are kept in the lob column with the plain value cleared.
        return property.getLobValue() != null ? property.getLobValue() : property.getValue();
    }

    @Override
    public void removeFromCache(SystemProperty systemProperty) {
        // Evicts only this property's entity entry, but clears the whole query region, so every
        // cached name lookup is run again.
        em.getEntityManagerFactory().getCache().evict(SystemPropertyImpl.class, systemProperty.getId());
        em.getEntityManagerFactory().unwrap(SessionFactory.class).getCache()
                .evictQueryRegion(SystemPropertiesDaoImpl.QUERY_CACHE_REGION);
    }
}
