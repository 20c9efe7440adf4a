/*
 * Contract for a site agreement: a named, categorised text with a required flag, combining the
 * shared entity traits for priority, alias, site marking and soft deletion. The id accessors are
 * redeclared from EssentialEntity.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

/**
 * The site are general used agreement information.
 */
public interface SiteAgreement extends EssentialEntity, Priority, Alias, SiteMarker, SoftDelete {

    @Override
    Long getId();

    @Override
    void setId(Long id);

    String getName();

    void setName(String name);

    String getTaxonomy();

    void setTaxonomy(String taxonomy);

    Boolean isRequire();

    void setRequire(Boolean require);

    String getContent();

    void setContent(String content);
}
