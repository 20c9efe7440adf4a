/*
 * Chooses among the injected DataSourceBuilder strategies in sorted order. The first builder whose
 * translation of the injected properties is non-empty supplies the per-name property map. The
 * first builder returning a non-null DataSource for a name supplies that DataSource. Each lookup
 * throws when no builder matches.
 */
package io.lanrara.common.jpa.config.datasource.provider;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class PlatformDataSourceBuilderFactory {

	@Autowired
	protected List<DataSourceBuilder> datasourceBuilders;
	protected boolean buildersSorted = false;

	@Autowired
	protected Properties datasourceProperties;

	protected List<DataSourceBuilder> getDataSourceBuilders() {
		sortBuilders();
		return datasourceBuilders;
	}

	@Bean
	public Map< String, Properties > getMappedDataSourceProperties() {
		for(final DataSourceBuilder builder : this.getDataSourceBuilders()) {
			final Map< String, Properties> props = builder.translateDataSourceProperties(this.datasourceProperties);
			// MapUtils.isNotEmpty treats null and empty maps alike, so a builder returning either
			// one is skipped.
			if(MapUtils.isNotEmpty(props)) {
				return props;
			}
		}
		throw new RuntimeException("There is no configured datasource");
	}

	public DataSource getDataSource(final String dataSourceName) {
		DataSource dataSource = null;
		for(final DataSourceBuilder builder : this.getDataSourceBuilders()) {
			// The property map is re-translated by a direct method call on every iteration, before
			// each builder is tried.
			dataSource = builder.getDataSource(dataSourceName, this.getMappedDataSourceProperties());
			if(dataSource != null) {
				return dataSource;
			}
		}
		throw new RuntimeException("There is no configured datasource");
	}

	// Sorts the builders once, on first access
	private void sortBuilders() {
		if(!buildersSorted) {
			// The sort order comes from the builders' own compareTo, not directly from
			// Ordered.getOrder.
			final Comparator<DataSourceBuilder> comparator = Comparable::compareTo;
			datasourceBuilders.sort(comparator);
			buildersSorted = true;
		}
	}

}
