/*
 * Decides whether a request URL falls under one of a site's access restrictions. Restrictions are
 * held in insertion order, keyed by id. isRestricted returns the first one that is active and not
 * cancelled by the session value. That restriction must also be matched by a restricted URL
 * pattern and by none of its exceptional patterns.
 */
package io.lanrara.common.site.service.dto;

import io.lanrara.common.site.domain.dto.SiteRestrictionDTO;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.LocalDateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.AntPathMatcher;

public class SiteRestrictionContext implements Serializable {
    public static final String RESTRICTION_CANCEL_SESSION_NAME = "RESTRICTION_CANCEL_SESSION_NAME";
    public static final String SPLIT_KEY_SESSION_VALUE = ",";
    public SiteRestrictionContext(Long siteId) {
        this.siteId = siteId;
    }
    protected Long siteId;
    /**
     * Insertion order decides which restriction wins when several match; re-adding an id replaces
     * the value but keeps its first position.
     */
    protected Map<Long, SiteRestrictionDTO> restrictions = new LinkedHashMap<>();

    /**
     * Replaces every held restriction; a null or empty list leaves the context empty.
     */
    public SiteRestrictionContext setRestrictions(List<SiteRestrictionDTO> restrictions) {
        this.restrictions.clear();
        if (CollectionUtils.isNotEmpty(restrictions)) {
            for (SiteRestrictionDTO restriction : restrictions) {
                addRestriction(restriction);
            }
        }
        return this;
    }

    public SiteRestrictionContext addRestriction(SiteRestrictionDTO restriction) {
        restrictions.put(restriction.getId(), restriction);
        return this;
    }

    /**
     * sessionValue is a comma-separated list of restriction ids to skip, so "3,7" skips ids 3 and
     * 7. Ids are compared as strings. Returns null when no restriction applies.
     */
    public SiteRestrictionDTO isRestricted(String requestUrl, String sessionValue) {
        if (MapUtils.isEmpty(restrictions)) return null;
        List<String> sessionValues = new ArrayList<>();
        if (StringUtils.isNotEmpty(sessionValue)) {
            sessionValues = CollectionUtil.list(StringUtils.split(sessionValue, SPLIT_KEY_SESSION_VALUE));
        }
        for (SiteRestrictionDTO dto : restrictions.values()) {
            // Only restrictions inside their availability window, as judged by
            // LocalDateTimeUtil.isBetween, are checked.
            if (LocalDateTimeUtil.isBetween(dto.getAvailableAt(), dto.getAvailableUntil())) {
                String id = dto.getId().toString();
                if (sessionValues.contains(id)) continue;
                boolean restricted = inspectRestrictedUrl(requestUrl, dto);

                if (restricted) {
                    restricted = inspectExceptionalUrl(requestUrl, dto);
                }

                if (restricted) {
                    return dto;
                }
            }
        }

        return null;
    }

    /**
     * Returns false as soon as one exceptional pattern matches; no patterns means the restriction
     * stands.
     */
    private boolean inspectExceptionalUrl(String requestUrl, SiteRestrictionDTO dto) {
        if (CollectionUtils.isNotEmpty(dto.getExceptionalUrls())) {
            for (String exceptionalUrl : dto.getExceptionalUrls()) {
                if (matches(exceptionalUrl, requestUrl)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * At least one pattern must match; a null or empty list never restricts.
     */
    private boolean inspectRestrictedUrl(String requestUrl, SiteRestrictionDTO dto) {
        if (CollectionUtils.isNotEmpty(dto.getRestrictUrls())) {
            for (String restrictionUrl : dto.getRestrictUrls()) {
                if (matches(restrictionUrl, requestUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean matches(String pattern, String inputStr) {
        AntPathMatcher antPathMatcher = new AntPathMatcher();
        return antPathMatcher.match(pattern, inputStr);
    }
}
