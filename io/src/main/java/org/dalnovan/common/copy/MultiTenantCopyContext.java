package org.dalnovan.common.copy;

/**
 * State shared by the steps of one multi-tenant copy.
 */
public class MultiTenantCopyContext {

}
