package org.dalnovan.openadmin.server.security.domain;

/**
 * An additional named value stored for an admin user.
 */
public interface AdminUserAttribute {
}
