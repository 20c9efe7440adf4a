/*
 * Groups a site's agreement contents under one version code, keyed by alias and kept in the order
 * given by SiteAgreementContentDTO.compareTo. Each addAgreement call re-sorts the whole collection
 * and rebuilds the map, and lookups then read by alias or filter by taxonomy. cachedAt and
 * limitMinutes are the time fields the class carries alongside TimeLimited.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.util.dto.TimeLimited;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@ToString
@Getter
@EqualsAndHashCode
public class SiteAgreementDTO implements TimeLimited {
    protected LocalDateTime cachedAt = LocalDateTime.now();
    /**
     * Defaults to 12 * 60 = 720 minutes, which is twelve hours.
     */
    protected Integer limitMinutes = 12 * 60;
    private String versionCode;
    private Map<String, SiteAgreementContentDTO> agreements = new LinkedHashMap<>();

    public SiteAgreementDTO(String versionCode) {
        this.versionCode = versionCode;
    }

    public SiteAgreementDTO addAgreement(SiteAgreementContentDTO value) {
        if (agreements == null)
            agreements = new LinkedHashMap<>();

        // Copies the current values into a new list so the new item can be sorted together with
        // them.
        List<SiteAgreementContentDTO> list = agreements.values().stream().collect(Collectors.toList());
        list.add(value);

        if (list.size() > 1) {
            // Collections.sort is stable, so items that compare equal keep the order in which they
            // were added.
            Collections.sort(list, SiteAgreementContentDTO::compareTo);
        }

        // put on an existing alias keeps its original position in a LinkedHashMap, so the map is
        // cleared first and every alias is re-put in sorted order.
        agreements.clear();
        // If two items share an alias, the key keeps the position of the first one in sorted
        // order, but the map ends up holding the one that sorted later.
        for (SiteAgreementContentDTO dto : list) {
            agreements.put(dto.getAlias(), dto);
        }

        return this;
    }

    /**
     * Returns null only when the map is null; with no match it returns an empty map, and matches
     * keep the sorted agreement order.
     */
    public Map<String, SiteAgreementContentDTO> getAgreementsByTaxonomy(String taxonomy) {
        if (agreements == null)
            return null;

        Map<String, SiteAgreementContentDTO> agreementByTaxonomy = new LinkedHashMap<>();
        for (SiteAgreementContentDTO dto : agreements.values()) {
            if (StringUtils.equals(dto.getTaxonomy(), taxonomy)) {
                agreementByTaxonomy.put(dto.getAlias(), dto);
            }
        }

        return agreementByTaxonomy;
    }

    public SiteAgreementContentDTO getAgreement(String alias) {
        if (agreements == null)
            return null;

        // An unknown alias yields null.
        return agreements.getOrDefault(alias, null);
    }

    public boolean isMatchedVersion(String versionCode) {
        return StringUtils.equals(versionCode, this.versionCode);
    }
}
