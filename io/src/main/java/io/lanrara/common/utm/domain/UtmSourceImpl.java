/*
 * JPA entity that maps a UTM source record to table T_AFFILIATION, with the admin presentation
 * metadata for its list and edit screens. Instances are cached in the UtmSource cache region with
 * nonstrict read-write concurrency, and joined inheritance gives each subclass its own table.
 * Source and medium each carry a unique-value validator set with ADD_ONLY true and an OTHER_FIELDS
 * item naming the other field, so the pair is configured the same way from either side.
 * getMainEntityName exposes the name as the record's label.
 */
package io.lanrara.common.utm.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "T_AFFILIATION")
@Inheritance(strategy = InheritanceType.JOINED)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = UtmSource.CACHE_REGION_NAME)
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "UtmSourceImpl")
public class UtmSourceImpl implements UtmSource, AdminMainEntity {

	/**
	 * Primary key, filled through the IdGenerator annotation with segment UtmSource and column
	 * UTM_ID; setId is the interface's way to assign it.
	 */
	@Id
	@Description(name = "ID", comment = "시퀀스 ID")
	@IdGenerator(value = "UtmSource", columnName = "UTM_ID")
	protected Long id;

	/**
	 * Required in the admin form and first in the grid (gridOrder 100); getMainEntityName also
	 * returns it.
	 */
	@Column(name = "NAME")
	@AdminPresentation(friendlyName = "UtmSourceImpl_Name", tooltip = "UtmSourceImpl_Name_Tooltip", order = 100, prominent = true, gridOrder = 100, requiredOverride = RequiredOverride.REQUIRED)
	protected String name;

	/**
	 * Optional free text, edited as a large entry; unlike the other three fields it is neither
	 * prominent nor given a gridOrder.
	 */
	@Column(name = "DESCRIPTION")
	@Text
	@AdminPresentation(friendlyName = "UtmSourceImpl_Description", tooltip = "UtmSourceImpl_Description_Tooltip", order = 200, largeEntry = true)
	protected String description;

	/**
	 * Required; its validator lists medium in OTHER_FIELDS and shares the error key
	 * admin.message.error.duplicated.key with medium's. UtmSourceServiceImpl.getUtmSources also
	 * looks records up by source plus medium.
	 */
	@Column(name = "SOURCE")
	@AdminPresentation(friendlyName = "UtmSourceImpl_Source", tooltip = "UtmSourceImpl_Source_Tooltip", order = 300, prominent = true, gridOrder = 200, requiredOverride = RequiredOverride.REQUIRED, validationConfigurations = {
			@ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
					@ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
					@ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
					@ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "medium") }) })
	protected String source;

	/**
	 * Not required, unlike source, and its validator mirrors source's by naming source in
	 * OTHER_FIELDS. getUtmSourcesBySource passes a null medium to the same lookup.
	 */
	@Column(name = "MEDIUM")
	@AdminPresentation(friendlyName = "UtmSourceImpl_Medium", tooltip = "UtmSourceImpl_Medium_Tooltip", order = 400, prominent = true, gridOrder = 300, validationConfigurations = {
			@ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
					@ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
					@ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
					@ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "source") }) })
	protected String medium;

	/**
	 * Admin label for the record; null when name is unset.
	 */
	@Override
	public String getMainEntityName() {
		return getName();
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getMedium() {
		return medium;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public void setMedium(String medium) {
		this.medium = medium;
	}
}
