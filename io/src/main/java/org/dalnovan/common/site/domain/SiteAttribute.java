/*
 * Contract for an attribute attached to a site, adding id and owning-site accessors.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

public interface SiteAttribute extends Serializable, Attribute {
    Long getId();

    void setId(Long id);

    Site getSite();

    void setSite(Site site);
}
