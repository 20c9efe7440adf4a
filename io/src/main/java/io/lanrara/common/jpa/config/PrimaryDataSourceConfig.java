/*
 * Declares the primary rcm datasource, entity manager factory and transaction manager. Each is
 * marked @Primary, so unqualified injections of these types receive them. The factory scans the
 * inherited packagesToScan and waits for blCacheManager, and the transaction manager is wired
 * directly to that factory's EntityManagerFactory. DefaultEntityManagerFactory injects
 * rcmTransactionManager by name as its default manager.
 */
package io.lanrara.common.jpa.config;

import io.lanrara.common.jpa.config.persistence.PostPersistenceUnitProcessor;

import javax.sql.DataSource;

import org.dalnovan.common.extensibility.jpa.JCachePersistenceUnitPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Primary;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
public class PrimaryDataSourceConfig extends AbstractDataSourceConfig {

    public static final String DATA_SOURCE = "rcmDS";
    public static final String ENTITY_MANAGER = "rcmEntityManager";
    public static final String TRANSACTION_MANAGER = "rcmTransactionManager";



    @Override
    @Bean(name = DATA_SOURCE)
    @Primary
    public DataSource dataSource() {
        return getDataSource(Settings.PRIMARY);
    }

    @Override
    @Bean(name = ENTITY_MANAGER)
    @Primary
    @DependsOn(value = "blCacheManager")
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        // Calling dataSource() inside this @Configuration class returns the rcmDS bean rather than
        // building a second datasource.
        return getEntityManagerFactory(dataSource(),Settings.PRIMARY,jpaProperties(Settings.PRIMARY),packagesToScan);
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
    @Primary
    public PlatformTransactionManager transactionManager() {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // getObject() yields the native EntityManagerFactory produced by the rcmEntityManager
        // factory bean, so the transaction manager and entity managers share one unit.
        transactionManager.setEntityManagerFactory(entityManagerFactory().getObject());
        return transactionManager;
    }
}
