package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.util.LocalDateTimeUtil;

import java.time.LocalDateTime;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Availability window; the defaults store nothing until a template class supplies the fields.
 */
@AdminPresentationClass
public interface AvailableDatetime extends ClassTransformTarget {

    /**
     * Until the template fields are added, a write has no effect and both bounds read back null.
     */
    default LocalDateTime getAvailableAt() {
        return null;
    }

    default void setAvailableAt(LocalDateTime availableAt) {
    }

    default LocalDateTime getAvailableUntil() {
        return null;
    }

    default void setAvailableUntil(LocalDateTime availableUntil) {
    }

    /**
     * Whether the current time lies in the window, both ends included; a null bound leaves that
     * side open, so a record with only availableAt set stays available indefinitely.
     */
    default boolean isAvailableNow() {
        return LocalDateTimeUtil.isBetween(getAvailableAt(), getAvailableUntil(), true);
    }
}
