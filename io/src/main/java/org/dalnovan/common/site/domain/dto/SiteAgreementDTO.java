/*
 * Holds the agreement and consent documents for one version code, keyed by alias in sorted order.
 * addAgreement rebuilds the alias map in SiteAgreementContentDTO order on each insert.
 * getAgreement looks one entry up by alias. getAgreementsByTaxonomy filters the map by taxonomy
 * and keeps each filtered result in a concurrent map.
 */
package org.dalnovan.common.site.domain.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 사이트 계약서, 동의서 DTO
 */
@ToString
@EqualsAndHashCode
public class SiteAgreementDTO implements Serializable {
	@Getter
	private String versionCode;
	@Getter
	private Map<String, SiteAgreementContentDTO> agreements = new LinkedHashMap<>();
	/**
	 * Per-taxonomy filtered views, filled lazily by getAgreementsByTaxonomy and not touched by
	 * addAgreement.
	 */
	private Map<String, Map<String, SiteAgreementContentDTO>> agreementsByTaxonomy = new ConcurrentHashMap<>(100);

	public SiteAgreementDTO(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * 계약서
	 */
	public SiteAgreementDTO addAgreement(SiteAgreementContentDTO value) {
		if(this.agreements == null) {
			this.agreements = new LinkedHashMap<>();
		}
		// Existing keys would keep their place when re-put, so the map is cleared and every alias
		// is re-put in sorted order.
		List<SiteAgreementContentDTO> list = agreements.values().stream().collect(Collectors.toList());
		list.add(value);
		if(list.size() > 1) {
			Collections.sort(list, SiteAgreementContentDTO::compareTo);
		}
		this.agreements.clear();
		for(SiteAgreementContentDTO dto : list) {
			this.agreements.put(dto.getAlias(), dto);
		}
		return this;
	}

	/**
	 * taxonomy 별 agreements 조회
	 */
	public Map<String, SiteAgreementContentDTO> getAgreementsByTaxonomy(String taxonomy) {
		if(agreements == null) {
			return null;
		}
		// Once a taxonomy has a stored view, later calls return that same map instance.
		if(MapUtils.isNotEmpty(agreementsByTaxonomy) && agreementsByTaxonomy.containsKey(taxonomy)) {
			return agreementsByTaxonomy.get(taxonomy);
		}
		// Filtering walks the agreements in their sorted order, so the view keeps that order. A
		// taxonomy with no match gets an empty map, which is stored as well.
		Map<String, SiteAgreementContentDTO> agreementByTaxonomy = new LinkedHashMap<>();
		for(SiteAgreementContentDTO dto : agreements.values()) {
			if(StringUtils.equals(dto.getTaxonomy(), taxonomy)) {
				agreementByTaxonomy.put(dto.getAlias(), dto);
			}
		}
		this.agreementsByTaxonomy.put(taxonomy, agreementByTaxonomy);
		return agreementByTaxonomy;
	}

	/**
	 * 계약서
	 */
	public SiteAgreementContentDTO getAgreement(String alias) {
		if(this.agreements == null) {
			return null;
		}
		return this.agreements.getOrDefault(alias, null);
	}

	/**
	 * 해당 버전 체크
	 */
	public boolean isMatchedVersion(String versionCode) {
		return StringUtils.equals(versionCode, this.versionCode);
	}
}
