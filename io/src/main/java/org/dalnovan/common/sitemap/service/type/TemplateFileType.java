/*
 * Declares the fixed set of template file kinds, HTML, JS and CSS, as constants on a shared
 * enumeration base type.
 */
package org.dalnovan.common.sitemap.service.type;

import io.lanrara.common.enumeration.EnumType;

public class TemplateFileType extends EnumType<TemplateFileType> {

	/**
	 * Orders step by ten (10, 20, 30), and each constant uses the same text for its type code and
	 * display name.
	 */
	public static final TemplateFileType HTML = new TemplateFileType(10, "HTML", "HTML");
	public static final TemplateFileType JS = new TemplateFileType(20, "JS", "JS");
	public static final TemplateFileType CSS = new TemplateFileType(30, "CSS", "CSS");

	public TemplateFileType(int order, String type, String friendlyType) {
		super(order, type, friendlyType);
	}
	
}
