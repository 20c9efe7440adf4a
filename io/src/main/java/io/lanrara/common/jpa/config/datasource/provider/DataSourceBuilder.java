/*
 * Defines a pluggable strategy that splits flat properties into named property groups and builds a
 * DataSource from them, ordered so callers can try several in turn.
 */
package io.lanrara.common.jpa.config.datasource.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.core.Ordered;

public interface DataSourceBuilder extends Ordered, Comparable<DataSourceBuilder>{
	
	/**
	 * Interface fields are implicitly static final, so every implementation shares this one map;
	 * only the reference is fixed, and its entries can still change.
	 */
	public static final Map<String,Properties> ADDITIONAL_PROPERTIES = new HashMap<>();
	
	public DataSource getDataSource(final String dataSourceName, final Map< String, Properties > mappedDataSourceProperties);
	
	public Map< String, Properties > translateDataSourceProperties(final Properties sourceProperties);
}
