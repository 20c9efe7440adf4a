/*
 * Serializable value holder pairing a multi-tenant type with a numeric identifier; Lombok
 * generates accessors, a builder, and empty and all-arguments constructors.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.dalnovan.common.site.service.type.MultiTenantType;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MultiTenantMarker implements Serializable {

    protected MultiTenantType multiTenantType;

    protected Long identifier;

}
