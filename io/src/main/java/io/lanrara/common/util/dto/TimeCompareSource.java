package io.lanrara.common.util.dto;

import io.lanrara.common.util.type.TimeCompareType;
import io.lanrara.common.util.type.TimeDurationType;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import lombok.Getter;

/**
 * Two times, the unit to measure between them in, and optionally a condition on that amount.
 */
@Getter
public class TimeCompareSource {

    private LocalDateTime from;

    private LocalDateTime to;

    private TimeDurationType durationType;

    private TimeCompareType compareType;

    private Integer value;

    public TimeCompareSource(LocalDateTime from, LocalDateTime to, TimeDurationType durationType) {
        this(from, to, durationType, null, null);
    }

    public TimeCompareSource(LocalDateTime from, LocalDateTime to, TimeDurationType durationType, TimeCompareType compareType, Integer value) {
        this.from = from;
        this.to = to;
        this.durationType = durationType;
        this.compareType = compareType;
        this.value = value;
    }

    /**
     * Whole units from the first time to the second; negative when the second is earlier. The
     * three DAY_* types all count days.
     */
    public int compare() {
        // The count is truncated toward zero, so 10:00 to 12:59 with HOUR gives 2, and 12:59 to
        // 10:00 gives -2.
        return (int) getUnit().between(from, to);
    }

    /**
     * Applies the compare type to the measured amount and the value, for example GREATER with 3
     * is true when more than 3 units lie between the times.
     */
    public boolean evaluate() {
        int amount = compare();

        // The compare type and value are set only by the five-argument constructor. Objects built
        // with three arguments support compare only.
        switch (compareType) {
            case EQUAL: return amount == value;
            case NOT_EQUAL: return amount != value;
            case SMALLER: return amount < value;
            case EQUAL_SMALLER: return amount <= value;
            case GREATER: return amount > value;
            case EQUAL_GREATER: return amount >= value;
            default: return false;
        }
    }

    private ChronoUnit getUnit() {
        switch (durationType) {
            case YEAR: return ChronoUnit.YEARS;
            case MONTH: return ChronoUnit.MONTHS;
            case HOUR: return ChronoUnit.HOURS;
            case MINUTE: return ChronoUnit.MINUTES;
            case SECOND: return ChronoUnit.SECONDS;
            // DAY and any type not listed above measure in days.
            default: return ChronoUnit.DAYS;
        }
    }
}
