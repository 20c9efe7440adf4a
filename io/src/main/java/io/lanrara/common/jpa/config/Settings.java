/*
 * Holds the persistence unit names used across the datasource configurations and registers three
 * beans. The first is a Properties object bound from spring.datasource settings, the second one
 * bound from spring.jpa.properties settings, and the third an ordered map of class transform
 * conditions. The datasource configurations pass the name constants to getDataSource,
 * jpaProperties and setPersistenceUnitName. The transform map lists domain template types, each
 * paired with its Impl class.
 */
package io.lanrara.common.jpa.config;

import io.lanrara.common.jpa.config.transformer.dto.TransformCondition;

import java.util.LinkedHashMap;
import java.util.Properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class Settings {



    public static final String DEFAULT = "DEFAULT";
    /**
     * Unit names: PrimaryDataSourceConfig uses rcm, SecureDataSourceConfig rcmsecure,
     * StorageDataSourceConfig rcmstorage and EventDataSourceConfig rcmevent. rcm also matches the
     * unitName of DefaultEntityManagerFactory's persistence context.
     */
    public static final String PRIMARY = "rcm";
    public static final String SECURE = "rcmsecure";
    public static final String STORAGE = "rcmstorage";
    public static final String EVENT = "rcmevent";

    /**
     * Spring Boot binds every property under spring.datasource onto this Properties after it is
     * created, with the prefix stripped from each key.
     */
    @Bean(name="datasourceProperties")
    @ConfigurationProperties(prefix = "spring.datasource")
    public Properties getDataSourceProperties() {
        // Starts empty; its values come only from the configuration property binding.
        return new Properties();
    }

    /**
     * Same binding, for the keys under spring.jpa.properties.
     */
    @Bean(name="hibernateProperties")
    @ConfigurationProperties(prefix = "spring.jpa.properties")
    public Properties getHibernateProperties() {
        return new Properties();
    }

    /**
     * A LinkedHashMap keeps insertion order, so anything iterating the conditions sees them in the
     * order they are put below.
     */
    @Bean(name="classTransformConditions")
    public LinkedHashMap<String, TransformCondition> classTransformConditions() {
        // Each call builds a new map, but as a @Bean in a @Configuration class the container hands
        // out one shared instance.
        LinkedHashMap<String ,TransformCondition> conditions = new LinkedHashMap<>();
        // The key is the type's full name, and the condition pairs that same name with the class
        // of the same package whose name adds Impl. A new type needs one more put in this pattern.
        // Repeating a key would replace the earlier condition but keep its original position in
        // the order.
        conditions.put("io.lanrara.common.jpa.domain.template.Alias", new TransformCondition("io.lanrara.common.jpa.domain.template.Alias","io.lanrara.common.jpa.domain.template.AliasImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.AliasGroup", new TransformCondition("io.lanrara.common.jpa.domain.template.AliasGroup","io.lanrara.common.jpa.domain.template.AliasGroupImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.Attribute", new TransformCondition("io.lanrara.common.jpa.domain.template.Attribute","io.lanrara.common.jpa.domain.template.AttributeImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.AuditByAdmin", new TransformCondition("io.lanrara.common.jpa.domain.template.AuditByAdmin","io.lanrara.common.jpa.domain.template.AuditByAdminImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.AuditCreated", new TransformCondition("io.lanrara.common.jpa.domain.template.AuditCreated","io.lanrara.common.jpa.domain.template.AuditCreatedImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.AuditUpdated", new TransformCondition("io.lanrara.common.jpa.domain.template.AuditUpdated","io.lanrara.common.jpa.domain.template.AuditUpdatedImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.AvailableDatetime", new TransformCondition("io.lanrara.common.jpa.domain.template.AvailableDatetime","io.lanrara.common.jpa.domain.template.AvailableDatetimeImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.Contents", new TransformCondition("io.lanrara.common.jpa.domain.template.Contents","io.lanrara.common.jpa.domain.template.ContentsImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.DisplayTemplate", new TransformCondition("io.lanrara.common.jpa.domain.template.DisplayTemplate","io.lanrara.common.jpa.domain.template.DisplayTemplateImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.DynamicFieldValue", new TransformCondition("io.lanrara.common.jpa.domain.template.DynamicFieldValue","io.lanrara.common.jpa.domain.template.DynamicFieldValueImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.IpAddress", new TransformCondition("io.lanrara.common.jpa.domain.template.IpAddress","io.lanrara.common.jpa.domain.template.IpAddressImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.Periodic", new TransformCondition("io.lanrara.common.jpa.domain.template.Periodic","io.lanrara.common.jpa.domain.template.PeriodicImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.Priority", new TransformCondition("io.lanrara.common.jpa.domain.template.Priority","io.lanrara.common.jpa.domain.template.PriorityImpl"));
        // Entries are not alphabetical; only this insertion order is kept.
        conditions.put("io.lanrara.common.jpa.domain.template.RuleMapping", new TransformCondition("io.lanrara.common.jpa.domain.template.RuleMapping","io.lanrara.common.jpa.domain.template.RuleMappingImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.RewardCondition", new TransformCondition("io.lanrara.common.jpa.domain.template.RewardCondition","io.lanrara.common.jpa.domain.template.RewardConditionImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.RepeatPeriod", new TransformCondition("io.lanrara.common.jpa.domain.template.RepeatPeriod","io.lanrara.common.jpa.domain.template.RepeatPeriodImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.SeoMetadata", new TransformCondition("io.lanrara.common.jpa.domain.template.SeoMetadata","io.lanrara.common.jpa.domain.template.SeoMetadataImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.SoftDelete", new TransformCondition("io.lanrara.common.jpa.domain.template.SoftDelete","io.lanrara.common.jpa.domain.template.SoftDeleteImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.TagsMapping", new TransformCondition("io.lanrara.common.jpa.domain.template.TagsMapping","io.lanrara.common.jpa.domain.template.TagsMappingImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.UrlMapping", new TransformCondition("io.lanrara.common.jpa.domain.template.UrlMapping","io.lanrara.common.jpa.domain.template.UrlMappingImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.MarketingMessage", new TransformCondition("io.lanrara.common.jpa.domain.template.MarketingMessage","io.lanrara.common.jpa.domain.template.MarketingMessageImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.ExternalId", new TransformCondition("io.lanrara.common.jpa.domain.template.ExternalId","io.lanrara.common.jpa.domain.template.ExternalIdImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.CatalogAware", new TransformCondition("io.lanrara.common.jpa.domain.template.CatalogAware","io.lanrara.common.jpa.domain.template.CatalogAwareImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.SiteMarker", new TransformCondition("io.lanrara.common.jpa.domain.template.SiteMarker","io.lanrara.common.jpa.domain.template.SiteMarkerImpl"));
        conditions.put("io.lanrara.common.jpa.domain.template.SiteAware", new TransformCondition("io.lanrara.common.jpa.domain.template.SiteAware","io.lanrara.common.jpa.domain.template.SiteAwareImpl"));
        // Twenty-six entries in total, all in the io.lanrara.common.jpa.domain.template package.
        conditions.put("io.lanrara.common.jpa.domain.template.TenantAware", new TransformCondition("io.lanrara.common.jpa.domain.template.TenantAware","io.lanrara.common.jpa.domain.template.TenantAwareImpl"));
        return conditions;
    }
}
