package io.lanrara.common.jpa.query;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

/**
 * Static helpers that add common predicates to criteria queries.
 */
public class QueryHelper {

    /**
     * Adds the availability window of an AvailableDatetime entity: availableAt is set and not
     * after the given date, and availableUntil is empty or after it. Returns the same list.
     */
    public static List<Predicate> addAvailableDateTimePredicate(CriteriaBuilder builder, Path<?> root, LocalDateTime currentDate, List<Predicate> predicates) {
        // The root entity must have attributes named availableAt and availableUntil. Example: for
        // a window from 10:00 to 12:00, a current date of 10:00 matches but 12:00 does not, and a
        // row with no availableAt never matches.
        Path<LocalDateTime> availableAt = root.get("availableAt");
        Path<LocalDateTime> availableUntil = root.get("availableUntil");
        predicates.add(builder.and(
                builder.isNotNull(availableAt),
                builder.lessThanOrEqualTo(availableAt, currentDate)));
        predicates.add(builder.or(
                builder.isNull(availableUntil),
                builder.greaterThan(availableUntil, currentDate)));
        return predicates;
    }
}
