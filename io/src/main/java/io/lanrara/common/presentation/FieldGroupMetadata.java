/*
 * Holds the display settings for one field group: name, order, description, and the collapsed,
 * half-visible and full-screen flags. Values can be set through the constructors, the setters, or
 * with-methods that change this instance and return it for chaining. getName uses
 * StringUtils.defaultString to put DEFAULT_GROUP_NAME in place of a null name, and getOrder passes
 * order and DEFAULT_GROUP_ORDER to NumberUtil.getInteger.
 */
package io.lanrara.common.presentation;

import io.lanrara.common.util.NumberUtil;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class FieldGroupMetadata implements Serializable {
	
	/**
	 * This is the plain "General", not the "Group_General" key that FieldGroupPreset registers, so
	 * an unnamed group and getDefaultGroup() end up with different names.
	 */
	public static final String DEFAULT_GROUP_NAME = "General";
	
	/**
	 * At 99999 this is above every Group ORDER in PresentationVariables except Extra's
	 * Integer.MAX_VALUE - 1.
	 */
	public static final Integer DEFAULT_GROUP_ORDER = 99999;

	protected String name;
	protected Integer order;
	protected String description;
	/**
	 * These start as false, true, true, which matches AdminPresentationGroup's defaults and the
	 * values every FieldGroupPreset entry passes.
	 */
	protected Boolean collapsed = false;
	protected Boolean halfVisible = true;
	protected Boolean fullScreen = true;

	public FieldGroupMetadata(String name, Integer order) {
		this.name = name;
		this.order = order;
	}

	public String getName() {
		return StringUtils.defaultString(name, DEFAULT_GROUP_NAME);
	}

	public Integer getOrder() {
		return NumberUtil.getInteger(order, DEFAULT_GROUP_ORDER);
	}

	public FieldGroupMetadata withName(String name) {
		this.name = name;
		return this;
	}

	public FieldGroupMetadata withOrder(Integer order) {
		this.order = order;
		return this;
	}

	public FieldGroupMetadata withDescription(String description) {
		this.description = description;
		return this;
	}

	public FieldGroupMetadata withCollapsed(Boolean collapsed) {
		this.collapsed = collapsed;
		return this;
	}

	public FieldGroupMetadata withHalfVisible(Boolean halfVisible) {
		this.halfVisible = halfVisible;
		return this;
	}

	public FieldGroupMetadata withFullScreen(Boolean fullScreen) {
		this.fullScreen = fullScreen;
		return this;
	}

	@Override
	public FieldGroupMetadata clone() {
		// The copy is filled from the getters, so a null name comes out as "General" and order
		// comes from getOrder.
		FieldGroupMetadata fmd = new FieldGroupMetadata();
		fmd.setCollapsed(getCollapsed());
		fmd.setDescription(getDescription());
		fmd.setOrder(getOrder());
		fmd.setFullScreen(getFullScreen());
		fmd.setHalfVisible(getHalfVisible());
		fmd.setName(getName());
		return fmd;
	}

	public String getDescription() {
		return description;
	}

	public Boolean getCollapsed() {
		return collapsed;
	}

	public Boolean getHalfVisible() {
		return halfVisible;
	}

	public Boolean getFullScreen() {
		return fullScreen;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setOrder(final Integer order) {
		this.order = order;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setCollapsed(final Boolean collapsed) {
		this.collapsed = collapsed;
	}

	public void setHalfVisible(final Boolean halfVisible) {
		this.halfVisible = halfVisible;
	}

	public void setFullScreen(final Boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public FieldGroupMetadata() {

	}

	/**
	 * The flags are assigned exactly as given, so a null Boolean here replaces the field defaults
	 * and the matching getter returns null.
	 */
	public FieldGroupMetadata(final String name, final Integer order,
			final String description, final Boolean collapsed,
			final Boolean halfVisible, final Boolean fullScreen) {
		this.name = name;
		this.order = order;
		this.description = description;
		this.collapsed = collapsed;
		this.halfVisible = halfVisible;
		this.fullScreen = fullScreen;
	}
}
