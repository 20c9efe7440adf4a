/*
 * Builds per-site agreement DTOs from stored agreements and their versions, replacing site
 * placeholders in every content text, and keeps them in a static map keyed by site id.
 * getSiteAgreementValues first asks the DAO for the site's current version code. It reuses a
 * cached DTO only when that DTO matches the code and has not expired; otherwise it rebuilds and
 * stores a new one. The map is static, so every instance of this class shares it.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.dao.SiteAgreementDao;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementVersion;
import io.lanrara.common.site.domain.dto.SiteAgreementContentDTO;
import io.lanrara.common.site.domain.dto.SiteAgreementContentVersionDTO;
import io.lanrara.common.site.domain.dto.SiteAgreementDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.stereotype.Service;

@Service("rcmSiteAgreementService")
public class SiteAgreementServiceImpl implements SiteAgreementService {
    /**
     * The 100 is only an initial capacity. Entries are replaced by a rebuild or removed when they
     * are stale or mismatched.
     */
    private final static Map<Long, SiteAgreementDTO> SITE_AGREEMENTS = new ConcurrentHashMap<>(100);

    @Resource(name = "rcmSiteAgreementDao")
    protected SiteAgreementDao siteAgreementDao;

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    public List<SiteAgreement> getSiteAgreements(Long siteId) {
        return siteAgreementDao.getSiteAgreements(siteId);
    }

    public SiteAgreementDTO getSiteAgreementValues() {
        return getSiteAgreementValues(null);
    }

    public SiteAgreementDTO getSiteAgreementValues(Long siteId) {
        Site site = null;
        // A null id means the current site. The site loaded here is reused for placeholder
        // replacement, so the lookup by id further down is skipped.
        if (siteId == null) {
            site = siteService.getCurrentSite();
            siteId = site.getId();
        }
        // The version code is read before the cache lookup on every call, so a cache hit still
        // costs one DAO query. A changed code is what makes a cached DTO be rebuilt.
        final String versionCode = getSiteAgreementVersionCode(siteId);
        SiteAgreementDTO dto = getCachedSiteAgreementDTO(siteId, versionCode);
        if (dto != null) {
            return dto;
        }
        // The site is loaded only on a cache miss, when content has to be rebuilt.
        if (site == null) {
            site = siteService.retrievePersistentSiteById(siteId);
        }

        List<SiteAgreement> siteAgreements = getSiteAgreements(siteId);
        dto = new SiteAgreementDTO(versionCode);
        for (SiteAgreement agreement : CollectionUtils.emptyIfNull(siteAgreements)) {
            // The priority is unboxed with intValue, so each agreement needs a non-null priority.
            SiteAgreementContentDTO content = new SiteAgreementContentDTO(
                    agreement.getPriority().intValue(),
                    agreement.getTitle(),
                    agreement.getAlias(),
                    agreement.getTaxonomy(),
                    agreement.isRequired(),
                    getReplacedSiteAgreementContent(agreement.getContent(), site)
            );
            // Versions are optional. Each version's content gets the same placeholder replacement
            // as the agreement content.
            if (CollectionUtils.isNotEmpty(agreement.getSiteAgreementVersions())) {
                for (SiteAgreementVersion v : agreement.getSiteAgreementVersions()) {
                    SiteAgreementContentVersionDTO version = new SiteAgreementContentVersionDTO(
                            v.getVersion(),
                            v.getTitle(),
                            getReplacedSiteAgreementContent(v.getContent(), site),
                            v.getAvailableAt(),
                            v.getAvailableUntil()
                    );
                    content.addVersion(version);
                }
            }
            dto.addAgreement(content);
        }
        // This overwrites any entry for the site, including one removed just before as stale.
        SITE_AGREEMENTS.put(siteId, dto);
        return dto;
    }

    /**
     * Builds matching search and replacement arrays: [[[site_name]]], [[[site_url]]], and one
     * "[[[site_attribute:" + key + "]]]" entry per site attribute. replaceEach then replaces them
     * all in one pass. For example, with a site named "Shop", "Welcome to [[[site_name]]]" becomes
     * "Welcome to Shop". The attributes are fetched again for every content text.
     */
    private String getReplacedSiteAgreementContent(String content, Site site) {
        String siteName = site.getName();
        String siteUrl = site.getRepresentUrl();
        List<String> replaceWords = new ArrayList<>();
        replaceWords.add("[[[site_name]]]");
        replaceWords.add("[[[site_url]]]");
        List<String> replaceWordValues = new ArrayList<>();
        replaceWordValues.add(siteName);
        replaceWordValues.add(siteUrl);

        Map<String, String> siteAttributes = siteService.getSiteAttributeMap(site.getId());
        if (MapUtils.isNotEmpty(siteAttributes)) {
            for (Map.Entry<String, String> entry : siteAttributes.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                String replaceWord = "[[[site_attribute:" + key + "]]]";
                replaceWords.add(replaceWord);
                replaceWordValues.add(value);
            }
        }
        return StringUtils.replaceEach(content, replaceWords.toArray(new String[0]), replaceWordValues.toArray(new String[0]));
    }

    /**
     * Returns the cached DTO only when it exists, matches the version code and is not expired. An
     * expired or mismatched entry is removed and null is returned, which tells the caller to
     * rebuild.
     */
    private SiteAgreementDTO getCachedSiteAgreementDTO(Long siteId, String versionCode) {
        SiteAgreementDTO dto = SITE_AGREEMENTS.get(siteId);
        if (dto != null) {
            if (dto.isMatchedVersion(versionCode)) {
                if (dto.isExpired()) {
                    SITE_AGREEMENTS.remove(siteId);
                } else {
                    return dto;
                }
            } else {
                SITE_AGREEMENTS.remove(siteId);
            }
        }
        return null;
    }

    protected String getSiteAgreementVersionCode(Long siteId) {
        return siteAgreementDao.getSiteAgreementVersionCode(siteId);
    }
}
