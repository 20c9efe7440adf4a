/*
 * Declares getter and setter pairs for a field's display settings: name, friendly name, tooltip,
 * help text, hint, order and a large-entry flag, all boxed, so null is allowed.
 */
package io.lanrara.common.extension.field;

public interface AdminFieldConfig {
	String getName();

	void setName(String name);

	String getFriendlyName();

	void setFriendlyName(String name);

	String getTooltip();

	void setTooltip(String tooltip);

	String getHelpText();

	void setHelpText(String helpText);

	String getHint();

	void setHint(String hint);

	Integer getOrder();

	void setOrder(Integer order);

	Boolean isLargeEntry();

	void setLargeEntry(Boolean largeEntry);

}
