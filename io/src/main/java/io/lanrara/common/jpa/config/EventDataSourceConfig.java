/*
 * Declares the beans of the rcmevent unit: a datasource, an entity manager factory that scans only
 * io.lanrara.secure and is created after blCacheManager, and a transaction manager. The
 * transaction manager is not handed a factory object. Instead it names the rcmevent persistence
 * unit, and JpaTransactionManager resolves the matching entity manager factory from the bean
 * factory by that name.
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

public class EventDataSourceConfig extends AbstractDataSourceConfig{

    public static final String DATA_SOURCE = "rcmEventDS";
    public static final String ENTITY_MANAGER = "rcmEventEntityManager";
    public static final String TRANSACTION_MANAGER = "rcmEventTransactionManager";

    /**
     * Passed in place of the inherited packagesToScan, so only this package is scanned for the
     * event unit.
     */
    public static final String[] PACAKGES_TO_SCAN = ArrayUtil.make(
            "io.lanrara.secure"
    );

    @Override
    @Bean(name = DATA_SOURCE)
    public DataSource dataSource() {
        return getDataSource(Settings.EVENT);
    }

    @Override
    @Bean(name = ENTITY_MANAGER)
    @DependsOn(value = "blCacheManager")
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        return getEntityManagerFactory(dataSource(),Settings.EVENT,jpaProperties(Settings.EVENT),PACAKGES_TO_SCAN);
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
        // The name is resolved when the manager initializes, so an entity manager factory for the
        // rcmevent unit must exist in the context.
        transactionManager.setPersistenceUnitName(Settings.EVENT);
        return transactionManager;
    }
}
