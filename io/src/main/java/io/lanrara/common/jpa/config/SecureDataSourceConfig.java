/*
 * Declares the datasource and a lazily created transaction manager for the rcmsecure unit. The
 * entity manager factory here is a plain method, not a bean, built on the secure datasource with
 * the inherited packagesToScan. The transaction manager is its only caller in this class and takes
 * the factory's object. Marked @Lazy, that manager is built on first request, and only after the
 * primary rcmEntityManager bean exists.
 */
package io.lanrara.common.jpa.config;

import io.lanrara.common.jpa.config.persistence.PostPersistenceUnitProcessor;

import javax.sql.DataSource;

import org.dalnovan.common.extensibility.jpa.JCachePersistenceUnitPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Lazy;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;
import org.springframework.transaction.PlatformTransactionManager;

public class SecureDataSourceConfig extends AbstractDataSourceConfig {

    public static final String DATA_SOURCE = "rcmSecureDS";
    public static final String TRANSACTION_MANAGER = "rcmSecureTransactionManager";

    @Override
    @Bean(name = DATA_SOURCE)
    public DataSource dataSource() {
        return getDataSource(Settings.SECURE);
    }

    @Override
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        // Uses the secure data source with the SECURE platform name and JPA properties.
        return getEntityManagerFactory(dataSource(),Settings.SECURE,jpaProperties(Settings.SECURE),packagesToScan);
    }

    @Override
    public PersistenceUnitPostProcessor[] getPersistenceUnitPostProcessors() {
        // Uses the same two post-processors, in the same order, as the other datasource
        // configurations.
        PersistenceUnitPostProcessor[] processors = {
                new PostPersistenceUnitProcessor(),
                new JCachePersistenceUnitPostProcessor()
        };
        return processors;
    }

    @Override
    @Bean(name = TRANSACTION_MANAGER)
    @Lazy
    @DependsOn(value = PrimaryDataSourceConfig.ENTITY_MANAGER)
    public PlatformTransactionManager transactionManager() {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // Because entityManagerFactory() has no @Bean here, this call builds a new factory bean
        // instead of fetching one from the context.
        transactionManager.setEntityManagerFactory(entityManagerFactory().getObject());
        return transactionManager;
    }
}
