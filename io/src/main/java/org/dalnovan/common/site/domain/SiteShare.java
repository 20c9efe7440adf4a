/*
 * Contract for a named group of sites that share something, holding a name, a description and the
 * cross-reference rows that link the group to its member sites. It also takes on the contracts of
 * EssentialEntity, SiteMarker, SoftDelete and Alias.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;

public interface SiteShare extends EssentialEntity, SiteMarker, SoftDelete, Alias {

    /**
     * Redeclares the ID accessors from a parent interface and fixes their type to Long.
     */
    @Override
    Long getId();

    @Override
    void setId(Long id);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * Each element is one link row; the site itself is reached through that row.
     */
    List<SiteShareSiteXref> getSiteShareSiteXrefs();

    void setSiteShareSiteXrefs(List<SiteShareSiteXref> siteShareSiteXrefs);

}
