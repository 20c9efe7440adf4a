/*
 * Empty marker interface, implemented by Removable.
 */
package io.lanrara.common.jpa.domain.template.removable;

public interface RemovalEntity {
}
