package org.dalnovan.openadmin.server.security.domain;

/**
 * The admin menu shown to a user, kept with the user's permission context.
 */
public interface AdminMenu {
}
