/*
 * User contract that combines the essential-entity and soft-delete traits with a Long id and a
 * display name.
 */
package io.lanrara.common.jpa.domain.template;

public interface User extends EssentialEntity, SoftDelete {

    Long getId();

    void setId(Long id);

    String getName();
}
