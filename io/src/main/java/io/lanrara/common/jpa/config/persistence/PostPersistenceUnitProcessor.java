package io.lanrara.common.jpa.config.persistence;

import java.util.Properties;

import org.dalnovan.common.extensibility.cache.DefaultJCacheUtil;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

/**
 * Turns on the second-level and query caches of the persistence unit over JCache, where the
 * settings do not choose otherwise, so the entities' @Cache regions are used.
 */
public class PostPersistenceUnitProcessor implements PersistenceUnitPostProcessor {

    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        Properties properties = pui.getProperties();
        // putIfAbsent lets values already in the unit's properties win over these defaults.
        properties.putIfAbsent("hibernate.cache.use_second_level_cache", "true");
        properties.putIfAbsent("hibernate.cache.use_query_cache", "true");
        properties.putIfAbsent("hibernate.cache.region.factory_class", "jcache");
        properties.putIfAbsent("hibernate.javax.cache.provider", DefaultJCacheUtil.JCACHE_PROVIDER);
        // A region with no configured cache is created on demand instead of failing startup.
        properties.putIfAbsent("hibernate.javax.cache.missing_cache_strategy", "create");
    }
}
