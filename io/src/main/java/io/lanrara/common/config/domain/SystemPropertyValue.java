/*
 * Entity contract for one value of a system property, combining soft delete, site awareness and
 * attributes with a link back to its owning SystemProperty.
 */
package io.lanrara.common.config.domain;

import io.lanrara.common.jpa.domain.template.Attribute;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import org.dalnovan.common.config.domain.SystemProperty;

public interface SystemPropertyValue extends EssentialEntity, SoftDelete, SiteAware, Attribute {

    public SystemProperty getSystemProperty();

    public void setSystemProperty(SystemProperty systemProperty);


}
