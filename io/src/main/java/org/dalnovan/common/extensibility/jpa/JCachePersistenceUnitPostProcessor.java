/*
 * Points Hibernate's JCache provider at the merged cache configuration by setting
 * hibernate.javax.cache.uri in the properties of each persistence unit Spring passes in, replacing
 * any value already there.
 */
package org.dalnovan.common.extensibility.jpa;

import java.util.Properties;

import org.dalnovan.common.extensibility.cache.DefaultJCacheUtil;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

public class JCachePersistenceUnitPostProcessor implements PersistenceUnitPostProcessor {

    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        Properties properties = pui.getProperties();

        // hibernate.javax.cache.uri
        properties.setProperty("hibernate.javax.cache.uri", DefaultJCacheUtil.JCACHE_MERGED_XML_RESOUCE_URI.toString());
    }
}
