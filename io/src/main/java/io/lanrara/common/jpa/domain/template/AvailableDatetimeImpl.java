/*
 * Holds the two nullable timestamp columns behind the AvailableDatetime template, with plain
 * accessors matching that interface's no-op defaults.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;

/**
 * The period in which a record is in use; an open end means no limit on that side.
 */
@TemplateClass(AvailableDatetime.class)
public class AvailableDatetimeImpl implements Serializable, EnhancedTemplate {

    @Column(name = "AVAILABLE_AT")
    @Description(name = "사용 시작일", comment = "사용 시작일")
    protected LocalDateTime availableAt;

    /**
     * Null means no end; QueryHelper's window excludes this instant and requires availableAt to be
     * set, while isAvailableNow includes both ends and treats a null start as open.
     */
    @Column(name = "AVAILABLE_UNTIL")
    @Description(name = "사용 종료일", comment = "사용 종료일")
    protected LocalDateTime availableUntil;

    public LocalDateTime getAvailableAt() {
        return availableAt;
    }

    public void setAvailableAt(LocalDateTime availableAt) {
        this.availableAt = availableAt;
    }

    public LocalDateTime getAvailableUntil() {
        return availableUntil;
    }

    public void setAvailableUntil(LocalDateTime availableUntil) {
        this.availableUntil = availableUntil;
    }
}
