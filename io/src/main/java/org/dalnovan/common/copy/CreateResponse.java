package org.dalnovan.common.copy;

/**
 * Result of creating or finding the copy of an entity during a multi-tenant copy.
 */
public class CreateResponse<T> {

}
