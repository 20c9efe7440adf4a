/*
 * Declares the beans of the rcmstorage unit: its datasource, an entity manager factory that scans
 * only io.lanrara.secure and is created after blCacheManager, and a transaction manager. The same
 * post-processor pair as the other configurations is applied. The transaction manager is given
 * only the unit name rcmstorage. JpaTransactionManager looks up the entity manager factory for
 * that unit name in the bean factory when it initializes, so a factory with that unit name must
 * exist in the context.
 */
package io.lanrara.common.jpa.config;

import io.lanrara.common.jpa.config.persistence.PostPersistenceUnitProcessor;
import io.lanrara.common.util.ArrayUtil;

import javax.sql.DataSource;

import org.dalnovan.common.extensibility.jpa.JCachePersistenceUnitPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.DependsOn;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;
import org.springframework.transaction.PlatformTransactionManager;

public class StorageDataSourceConfig extends AbstractDataSourceConfig {

    public static final String DATA_SOURCE = "rcmStorageDS";
    public static final String ENTITY_MANAGER = "rcmStorageEntityManager";
    public static final String TRANSACTION_MANAGER = "rcmStorageTransactionManager";

    /**
     * Passed in place of the inherited packagesToScan, so only this package is scanned for the
     * storage unit.
     */
    public static final String[] PACAKGES_TO_SCAN = ArrayUtil.make(
            "io.lanrara.secure"
    );

    @Override
    @Bean(name = DATA_SOURCE)
    public DataSource dataSource() {
        return getDataSource(Settings.STORAGE);
    }

    @Override
    @Bean(name = ENTITY_MANAGER)
    @DependsOn(value = "blCacheManager")
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        return getEntityManagerFactory(dataSource(),Settings.STORAGE,jpaProperties(Settings.STORAGE),PACAKGES_TO_SCAN);
    }

    @Override
    public PersistenceUnitPostProcessor[] getPersistenceUnitPostProcessors() {
        // Handed to the inherited factory-building code in this order: the platform's own
        // processor first, then the JCache one.
        PersistenceUnitPostProcessor[] processors = {
                new PostPersistenceUnitProcessor(),
                new JCachePersistenceUnitPostProcessor()
        };
        return processors;
    }

    @Override
    @Bean(name = TRANSACTION_MANAGER)
    public PlatformTransactionManager transactionManager() {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
            // Only the unit name is set here; the manager relies on the lookup by that name rather
            // than on a factory object passed in.
            transactionManager.setPersistenceUnitName(Settings.STORAGE);
        return transactionManager;
    }
}
