/*
 * Contract for a UTM source entity that can be soft-deleted and carries a name, description,
 * source and medium, plus cache region names.
 */
package io.lanrara.common.utm.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;

public interface UtmSource extends EssentialEntity, SoftDelete {

	/**
	 * Region named by UtmSourceImpl's Hibernate Cache annotation, so its entity instances are
	 * cached under it.
	 */
	public static String CACHE_REGION_NAME = "blSiteElements";
	public static String CACHE_QUERY_REGION_NAME = "blSiteElementsQuery";
	
	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public String getSource();

	public void setSource(String source);

	public String getMedium();

	public void setMedium(String medium);
}
