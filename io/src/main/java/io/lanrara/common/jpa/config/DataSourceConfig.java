/*
 * Methods every datasource configuration supplies: the DataSource, a container entity manager
 * factory built on it, the persistence unit post-processors for that unit, JPA properties for a
 * named platform, and a transaction manager.
 */
package io.lanrara.common.jpa.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Multiple datasource interface
 * When a datasource is changed, You need  to change transactionMangeger
 */
public interface DataSourceConfig {

    DataSource dataSource();
    LocalContainerEntityManagerFactoryBean entityManagerFactory();
    PersistenceUnitPostProcessor[] getPersistenceUnitPostProcessors();
    /**
     * The implementations pass one of the Settings names here, such as Settings.EVENT.
     */
    Properties jpaProperties(String platform);
    PlatformTransactionManager transactionManager();
}
