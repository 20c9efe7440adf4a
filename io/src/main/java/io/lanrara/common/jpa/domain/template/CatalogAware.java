package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Template for entities scoped to a catalog; the multi-tenant registry lists them under CATALOG.
 */
@AdminPresentationClass
public interface CatalogAware extends ClassTransformTarget {
}
