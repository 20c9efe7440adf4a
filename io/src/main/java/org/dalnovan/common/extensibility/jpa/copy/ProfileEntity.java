package org.dalnovan.common.extensibility.jpa.copy;

/**
 * Marker for entities that belong to a site profile.
 */
public interface ProfileEntity {

}
