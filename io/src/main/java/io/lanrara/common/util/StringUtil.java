package io.lanrara.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * String helpers for joining, trimming, cleaning and converting text.
 */
public class StringUtil {

    /**
     * One mapper serves every call. ObjectMapper is thread-safe once configured, so it must not be
     * reconfigured after this point.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    /**
     * Concatenates the values; null values add nothing.
     */
    public static String merge(String... values) {
        // A null array gives null, and calling with no values gives an empty string.
        return StringUtils.join(values);
    }

    /**
     * Joins the non-blank values with the split code, for example ("_", "A", null, "B") gives
     * "A_B".
     */
    public static String mergeWithSplitCode(String splitCode, String... values) {
        // Values made only of white space are dropped as well, so no doubled separator appears:
        // ("_", "A", " ", "B") gives "A_B".
        return Arrays.stream(values)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(splitCode));
    }

    /**
     * Trims each element into a new array; null elements stay null.
     */
    public static String[] trim(String[] values) {
        return StringUtils.stripAll(values);
    }

    /**
     * Removes HTML tags and surrounding white space. Null stays null.
     */
    public static String sanitize(String value) {
        if (value == null) return null;
        // The pattern stops at the first ">", so "a<b>c" gives "ac", and a "<" with no closing ">"
        // is kept.
        return value.replaceAll("<[^>]*>", "").trim();
    }

    /**
     * Serializes the object to JSON through its getters; java.time values are written as ISO text.
     */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Puts "_" before each capital that follows a lower-case letter or digit, then changes the
     * case: "SiteConfig" gives "SITE_CONFIG" with upperCase and "site_config" without.
     */
    public static String camelCaseToSnakeCase(String value, boolean upperCase) {
        // A run of capitals is not split: "URLValue" gives "URLVALUE", and "site2Name" gives
        // "site2_Name" before the case change.
        String snake = value.replaceAll("([a-z0-9])([A-Z])", "$1_$2");
        return upperCase ? snake.toUpperCase() : snake.toLowerCase();
    }
}
