/*
 * Contract for a per-site theme field value, combining entity identity, a dynamic field value,
 * site ownership and priority.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.DynamicFieldValue;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteAware;

public interface SiteThemeField extends EssentialEntity, DynamicFieldValue, SiteAware, Priority {}
