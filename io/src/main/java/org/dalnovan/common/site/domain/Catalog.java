/*
 * Defines the contract for a catalog entity: an identified, soft-deletable, aliased record that
 * sorts against other catalogs, links to sites through a list of cross-reference objects, and can
 * produce a copy of itself.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.service.type.SharedType;
import io.lanrara.common.site.domain.SiteCatalogXref;

import java.util.List;

public interface Catalog extends EssentialEntity, Comparable<Catalog>, SoftDelete, Alias {

    @Override
    Long getId();

    @Override
    void setId(Long id);

    public String getName();

    public void setName(String name);

    public List<SiteCatalogXref> getSiteXrefs();

    public void setSiteXrefs(List<SiteCatalogXref> siteXrefs);

    @Override
    public int compareTo(Catalog catalog);

    public Catalog clone();

    public SharedType getSharedType();

    /**
     * Takes a plain string even though the getter returns SharedType.
     */
    public void setSharedType(String sharedType);
}
