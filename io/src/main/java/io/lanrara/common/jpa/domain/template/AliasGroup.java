/*
 * Declares alias-group accessors whose defaults return null and ignore writes.
 */
package io.lanrara.common.jpa.domain.template;

public interface AliasGroup {

    default String getAliasGroup() {
        return null;
    }

    default void setAliasGroup(String AliasGroup) {
    }

}
