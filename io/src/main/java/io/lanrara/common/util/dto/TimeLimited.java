/*
 * Lets a cached value report expiry by passing its cache time and minute limit to
 * LocalDateTimeUtil.hasElapsed.
 */
package io.lanrara.common.util.dto;

import io.lanrara.common.util.LocalDateTimeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface TimeLimited extends Serializable {

    Integer getLimitMinutes();

    LocalDateTime getCachedAt();

    default boolean isExpired() {
        return LocalDateTimeUtil.hasElapsed(getCachedAt(), getLimitMinutes());
    }

}
