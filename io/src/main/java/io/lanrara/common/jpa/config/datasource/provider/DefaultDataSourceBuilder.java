/*
 * translateDataSourceProperties groups flat keys into one Properties per data source name, and
 * getDataSource takes one group and builds a data source from four of its keys. getOrder and
 * compareTo place this builder after any builder with a smaller order.
 */
package io.lanrara.common.jpa.config.datasource.provider;

import io.lanrara.common.jpa.config.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;

/**
 * Reads "spring.datasource.NAME.KEY" settings as the properties of data source NAME, keys without
 * a name as those of {@link Settings#DEFAULT}, and builds a pooled data source from them.
 */
@Component
public class DefaultDataSourceBuilder implements DataSourceBuilder {

    @Override
    public DataSource getDataSource(final String dataSourceName, final Map<String, Properties> mappedDataSourceProperties) {
        Properties properties = mappedDataSourceProperties.get(dataSourceName);
        if (properties == null) {
            // An unknown name yields null rather than an error.
            return null;
        }
        // Only url, username, password and driver-class-name are read; other keys in the group are
        // ignored, and a missing one is passed on as null.
        return org.springframework.boot.jdbc.DataSourceBuilder.create()
                .url(properties.getProperty("url"))
                .username(properties.getProperty("username"))
                .password(properties.getProperty("password"))
                .driverClassName(properties.getProperty("driver-class-name"))
                .build();
    }

    @Override
    public Map<String, Properties> translateDataSourceProperties(final Properties sourceProperties) {
        Map<String, Properties> mapped = new HashMap<>();
        for (String key : sourceProperties.stringPropertyNames()) {
            // Keys are split at the first dot: "main.url" gives name "main" and key "url",
            // "main.pool.size" gives "main" and "pool.size", and "url" falls under
            // Settings.DEFAULT.
            String name = key.contains(".") ? StringUtils.substringBefore(key, ".") : Settings.DEFAULT;
            String property = key.contains(".") ? StringUtils.substringAfter(key, ".") : key;
            mapped.computeIfAbsent(name, n -> new Properties()).setProperty(property, sourceProperties.getProperty(key));
        }
        return mapped;
    }

    @Override
    public int getOrder() {
        return Ordered.LOWEST_PRECEDENCE;
    }

    @Override
    public int compareTo(DataSourceBuilder other) {
        // Builders sort by ascending order, so the lowest order comes first.
        return Integer.compare(getOrder(), other.getOrder());
    }
}
