package io.lanrara.common.util;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Conversions, formatting and period checks for LocalDateTime, in the system time zone.
 */
public class LocalDateTimeUtil {

    /**
     * A null date gives null.
     */
    public static LocalDateTime asLocalDateTime(Date date) {
        if (date == null) return null;
        // Going through epoch milliseconds keeps the exact instant and then shows it in the system
        // zone.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    }

    public static String format(LocalDateTime dateTime, String pattern) {
        // The formatter is built from the pattern on every call. An invalid pattern throws
        // IllegalArgumentException.
        return DateTimeFormatter.ofPattern(pattern).format(dateTime);
    }

    /**
     * Describes how long before now the time was: "방금 전" under a minute, "N분 전" under an hour,
     * "N시간 전" under a day, and the time in the given pattern after that. A null now means the
     * current time.
     */
    public static String getTimeAgo(LocalDateTime dateTime, LocalDateTime now, String pattern) {
        if (now == null) now = LocalDateTime.now();
        // toMinutes truncates, so 150 minutes gives "2시간 전" and 59 seconds gives "방금 전". A time
        // after now gives a negative count and also yields "방금 전".
        long minutes = Duration.between(dateTime, now).toMinutes();

        if (minutes < 1) return "방금 전";
        if (minutes < 60) return minutes + "분 전";
        if (minutes < 24 * 60) return (minutes / 60) + "시간 전";
        return format(dateTime, pattern);
    }

    /**
     * True once the given number of minutes has passed since the start time.
     */
    public static boolean hasElapsed(LocalDateTime from, Integer minutes) {
        // Exactly at from plus minutes the result is still false. A null minutes fails on
        // unboxing.
        return from.plusMinutes(minutes).isBefore(LocalDateTime.now());
    }

    /**
     * Whether now lies within the period, from its start (included) to its end (excluded). A null
     * start or end leaves that side of the period open.
     */
    public static boolean isBetween(LocalDateTime start, LocalDateTime end) {
        return isBetween(start, end, false);
    }

    /**
     * As {@link #isBetween(LocalDateTime, LocalDateTime)}, with the end itself included when
     * endIncluded is true.
     */
    public static boolean isBetween(LocalDateTime start, LocalDateTime end, boolean endIncluded) {
        // now is read once so that both bounds are checked against the same instant.
        LocalDateTime now = LocalDateTime.now();
        return (start == null || !now.isBefore(start)) && (end == null || now.isBefore(end) || (endIncluded && now.isEqual(end)));
    }
}
