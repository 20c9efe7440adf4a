/*
 * Holds a start time and an end time; Lombok supplies getters and equality on both fields, and
 * toString renders them around a " ~ " separator.
 */
package io.lanrara.common.util.dto;

import io.lanrara.common.util.StringUtil;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class SimplePeriodDTO implements Serializable {

    // 기간 표시 구분자
    private static final String SPLIT_CODE = " ~ ";

    private LocalDateTime availableAt;

    private LocalDateTime availableUntil;

    public SimplePeriodDTO(LocalDateTime availableAt, LocalDateTime availableUntil) {
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    @Override
    public String toString() {
        // A null start or end throws NullPointerException, since toString is called on each one
        // directly.
        return StringUtil.merge(availableAt.toString(), SPLIT_CODE, availableUntil.toString());
    }
}
