/*
 * Serializable value that pairs a MultiTenantType with a Long identifier; Lombok generates its
 * accessors, an empty and an all-fields constructor, and a builder.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.site.service.type.MultiTenantType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MultiTenantMarker implements Serializable {

  protected MultiTenantType multiTenantType;
  protected Long identifier;
}
