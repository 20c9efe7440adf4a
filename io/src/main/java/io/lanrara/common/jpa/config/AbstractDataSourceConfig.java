package io.lanrara.common.jpa.config;

import io.lanrara.common.jpa.config.datasource.provider.PlatformDataSourceBuilderFactory;

import java.util.Properties;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.dalnovan.common.extensibility.cache.DefaultJCacheUtil;
import org.springframework.instrument.classloading.LoadTimeWeaver;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * Builds the data source, the entity manager factory and the JPA properties of one platform name
 * from the "datasourceProperties" and "hibernateProperties" settings.
 */
public abstract class AbstractDataSourceConfig implements DataSourceConfig {

    /**
     * Entities of the platform and of its base classes.
     */
    protected String[] packagesToScan = {"io.lanrara", "org.dalnovan"};

    @Resource(name = "hibernateProperties")
    protected Properties hibernateProperties;

    @Resource
    protected PlatformDataSourceBuilderFactory dataSourceBuilderFactory;

    /**
     * The weaver that transforms the entity classes; asking for it first makes the transformer
     * registered before any entity class is loaded.
     */
    @Resource(name = "platformLoadTimeWeaver")
    protected LoadTimeWeaver loadTimeWeaver;

    /**
     * One data source per platform name, as produced by the builder factory.
     */
    protected DataSource getDataSource(String platform) {
        return dataSourceBuilderFactory.getDataSource(platform);
    }

    /**
     * The persistence unit name is also what a JpaTransactionManager can look its factory up by.
     */
    protected LocalContainerEntityManagerFactoryBean getEntityManagerFactory(DataSource dataSource, String persistenceUnitName,
            Properties jpaProperties, String... packagesToScan) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setPersistenceUnitName(persistenceUnitName);
        factory.setDataSource(dataSource);
        factory.setPackagesToScan(packagesToScan);
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        factory.setJpaProperties(jpaProperties);
        // The subclass decides which post-processors run on this unit.
        factory.setPersistenceUnitPostProcessors(getPersistenceUnitPostProcessors());
        factory.setLoadTimeWeaver(loadTimeWeaver);
        return factory;
    }

    /**
     * The hibernate settings, with the second-level cache on the platform's shared JCache manager.
     */
    @Override
    public Properties jpaProperties(String platform) {
        Properties properties = new Properties();
        // Copied into a new object so the shared hibernateProperties bean is left unchanged.
        properties.putAll(hibernateProperties);
        // Put after putAll, so it overrides any cache manager entry from hibernateProperties.
        properties.put("hibernate.javax.cache.cache_manager", DefaultJCacheUtil.getCacheManager());
        return properties;
    }
}
