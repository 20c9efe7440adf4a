package io.lanrara.common.util.type;

/**
 * 기간 설정 타입
 */
public enum TimePeriodType {

    /**
     * Units for a configured period.
     */
    YEAR, MONTH, DAY, HOUR

}
