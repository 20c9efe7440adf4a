package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Client IP address of a record; the defaults store nothing until a template class supplies the
 * field.
 */
@AdminPresentationClass
public interface IpAddress extends ClassTransformTarget {

    /**
     * Writes are discarded and reads give null until the template field is added.
     */
    default String getIpAddress() {
        return null;
    }

    default void setIpAddress(String ipAddress) {
    }
}
