/*
 * Copies Hibernate settings from Spring properties into the persistence units their keys name. At
 * bean init, populatePresetProperties copies injected settings for rcm, rcmstorage and rcmsecure
 * under their full spring.datasource keys. It then lays any map given to
 * setPersistenceUnitProperties over them. Later, for each persistence unit,
 * postProcessPersistenceUnitInfo keeps the keys that start with that unit's name plus a dot,
 * strips that prefix, and sets, removes or skips the property depending on its value.
 */
package org.dalnovan.common.extensibility.jpa;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

public class JPAPropertiesPersistenceUnitPostProcessor implements PersistenceUnitPostProcessor {
    /**
     * Merged map keyed by unit-prefixed property name; it is filled once at init and read for
     * every unit.
     */
    protected Map<String, String> persistenceUnitProperties = new HashMap<>();
    /**
     * Caller-supplied entries; because they are put last, they replace a preset with the same key.
     */
    protected Map<String, String> overrideProperties = new HashMap<>();

    // Default properties
    @Value("${spring.datasource.rcm.hibernate.hbm2ddl.auto}")
    protected String rcmPUHibernateHbm2ddlAuto;
    @Value("${spring.datasource.rcm.hibernate.dialect}")
    protected String rcmPUHibernateDialect;
    @Value("${spring.datasource.rcm.hibernate.show_sql}")
    protected String rcmPUHibernateShow_sql;
    @Value("${spring.datasource.rcm.hibernate.cache.use_second_level_cache}")
    protected String rcmPUHibernateCacheUse_second_level_cache;
    @Value("${spring.datasource.rcm.hibernate.cache.use_query_cache}")
    protected String rcmPUHibernateCacheUse_query_cache;
    @Value("${spring.datasource.rcm.hibernate.hbm2ddl.import_files}")
    protected String rcmPUHibernateHbm2ddlImport_files;
    @Value("${spring.datasource.rcm.hibernate.hbm2ddl.import_files_sql_extractor}")
    protected String rcmPUHibernateHbm2ddlImport_files_sql_extractor;

    @Value("${spring.datasource.rcmstorage.hibernate.hbm2ddl.auto}")
    protected String rcmStorageHibernateHbm2ddlAuto;
    @Value("${spring.datasource.rcmstorage.hibernate.dialect}")
    protected String rcmStorageHibernateDialect;
    @Value("${spring.datasource.rcmstorage.hibernate.show_sql}")
    protected String rcmStorageHibernateShow_sql;
    @Value("${spring.datasource.rcmstorage.hibernate.cache.use_second_level_cache}")
    protected String rcmStorageHibernateCacheUse_second_level_cache;
    @Value("${spring.datasource.rcmstorage.hibernate.cache.use_query_cache}")
    protected String rcmStorageHibernateCacheUse_query_cache;
    @Value("${spring.datasource.rcmstorage.hibernate.hbm2ddl.import_files}")
    protected String rcmStorageHibernateHbm2ddlImport_files;
    @Value("${spring.datasource.rcmstorage.hibernate.hbm2ddl.import_files_sql_extractor}")
    protected String rcmStorageHibernateHbm2ddlImport_files_sql_extractor;

    @Value("${spring.datasource.rcmsecure.hibernate.hbm2ddl.auto}")
    protected String rcmSecureHibernateHbm2ddlAuto;
    @Value("${spring.datasource.rcmsecure.hibernate.dialect}")
    protected String rcmSecureHibernateDialect;
    @Value("${spring.datasource.rcmsecure.hibernate.show_sql}")
    protected String rcmSecureHibernateShow_sql;
    @Value("${spring.datasource.rcmsecure.hibernate.cache.use_second_level_cache}")
    protected String rcmSecureHibernateCacheUse_second_level_cache;
    @Value("${spring.datasource.rcmsecure.hibernate.cache.use_query_cache}")
    protected String rcmSecureHibernateCacheUse_query_cache;
    @Value("${spring.datasource.rcmsecure.hibernate.hbm2ddl.import_files}")
    protected String rcmSecureHibernateHbm2ddlImport_files;
    @Value("${spring.datasource.rcmsecure.hibernate.hbm2ddl.import_files_sql_extractor}")
    protected String rcmSecureHibernateHbm2ddlImport_files_sql_extractor;

    @PostConstruct
    public void populatePresetProperties() {
        // Skips values still in ${...} form, that is placeholders left unresolved, so they never
        // reach Hibernate as literal text.
        if (!rcmPUHibernateHbm2ddlAuto.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.hbm2ddl.auto", rcmPUHibernateHbm2ddlAuto);
        }
        if (!rcmPUHibernateDialect.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.dialect", rcmPUHibernateDialect);
        }
        if (!rcmPUHibernateShow_sql.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.show_sql", rcmPUHibernateShow_sql);
        }
        if (!rcmPUHibernateCacheUse_second_level_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.cache.use_second_level_cache", rcmPUHibernateCacheUse_second_level_cache);
        }
        if (!rcmPUHibernateCacheUse_query_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.cache.use_query_cache", rcmPUHibernateCacheUse_query_cache);
        }
        if (!rcmPUHibernateHbm2ddlImport_files.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcm.hibernate.hbm2ddl.import_files", rcmPUHibernateHbm2ddlImport_files);
        }

        if (!rcmStorageHibernateHbm2ddlAuto.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.hbm2ddl.auto", rcmStorageHibernateHbm2ddlAuto);
        }
        if (!rcmStorageHibernateDialect.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.dialect", rcmStorageHibernateDialect);
        }
        if (!rcmStorageHibernateShow_sql.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.show_sql", rcmStorageHibernateShow_sql);
        }
        if (!rcmStorageHibernateCacheUse_second_level_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.cache.use_second_level_cache", rcmStorageHibernateCacheUse_second_level_cache);
        }
        if (!rcmStorageHibernateCacheUse_query_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.cache.use_query_cache", rcmStorageHibernateCacheUse_query_cache);
        }
        if (!rcmStorageHibernateHbm2ddlImport_files.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmstorage.hibernate.hbm2ddl.import_files", rcmStorageHibernateHbm2ddlImport_files);
        }

        if (!rcmSecureHibernateHbm2ddlAuto.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.hbm2ddl.auto", rcmSecureHibernateHbm2ddlAuto);
        }
        if (!rcmSecureHibernateDialect.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.dialect", rcmSecureHibernateDialect);
        }
        if (!rcmSecureHibernateShow_sql.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.show_sql", rcmSecureHibernateShow_sql);
        }
        if (!rcmSecureHibernateCacheUse_second_level_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.cache.use_second_level_cache", rcmSecureHibernateCacheUse_second_level_cache);
        }
        if (!rcmSecureHibernateCacheUse_query_cache.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.cache.use_query_cache", rcmSecureHibernateCacheUse_query_cache);
        }
        if (!rcmSecureHibernateHbm2ddlImport_files.startsWith("${")) {
            persistenceUnitProperties.put("spring.datasource.rcmsecure.hibernate.hbm2ddl.import_files", rcmSecureHibernateHbm2ddlImport_files);
        }

        // putAll runs after the presets, so for an equal key the override wins.
        persistenceUnitProperties.putAll(this.overrideProperties);
    }

    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        if (persistenceUnitProperties != null) {
            // Example: for a unit named spring.datasource.rcm, the key
            // spring.datasource.rcm.hibernate.dialect becomes hibernate.dialect. The trailing dot
            // keeps a unit named spring.datasource.rcm from also taking keys meant for
            // spring.datasource.rcmstorage.
            String puName = pui.getPersistenceUnitName() + ".";
            Set<String> keys = persistenceUnitProperties.keySet();
            Properties props = pui.getProperties();
            for (String key : keys) {
                // Keys for other units are skipped, so one map serves several units.
                if (key.startsWith(puName)) {
                    String value = persistenceUnitProperties.get(key);
                    String newKey = key.substring(puName.length());
                    // The string null, in any case, removes a property the unit already has. A
                    // null or empty value leaves the unit's own property untouched.
                    if ("null".equalsIgnoreCase(value)) {
                        props.remove(newKey);
                    } else if (!(value == null || "".equals(value))) {
                        props.put(newKey, value);
                    }
                }
            }
            // The edited properties object is set back on the unit.
            pui.setProperties(props);
        }
    }

    /**
     * Replaces rather than merges the override map. It must be called before
     * populatePresetProperties runs for its entries to reach any unit.
     */
    public void setPersistenceUnitProperties(Map<String, String> properties) {
        this.overrideProperties = properties;
    }
}
