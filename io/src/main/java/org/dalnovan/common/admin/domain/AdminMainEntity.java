package org.dalnovan.common.admin.domain;

/**
 * Entity managed from its own admin screen, which labels each row with the main entity name.
 */
public interface AdminMainEntity {

    String getMainEntityName();

}
