/*
 * Reads site agreements through the platform entity manager. A named query lists the agreements
 * for one site, and an aggregate criteria query over the site-agreement cross reference is turned
 * into a string version code.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementXrefImpl;
import io.lanrara.common.util.dto.VersionDTO;

import java.util.List;

import javax.annotation.Resource;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmSiteAgreementDao")
public class SiteAgreementDaoImpl implements SiteAgreementDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public List<SiteAgreement> getSiteAgreements(Long siteId) {
        Query query = em.createNamedQuery("BC_READ_SITE_AGREEMENTS");
        // The named query must declare a SITE_ID parameter, because JPA rejects a parameter name
        // the query lacks.
        query.setParameter("SITE_ID", siteId);
        return query.getResultList();
    }

    @Override
    public String getSiteAgreementVersionCode(Long siteId) {
        CriteriaBuilder cb = em.getCriteriaBuilder();

        CriteriaQuery<VersionDTO> criteria = cb.createQuery(VersionDTO.class);

        Root<SiteAgreementXrefImpl> root = criteria.from(SiteAgreementXrefImpl.class);
        Join siteAgreementJoin = root.join("siteAgreement");
        Join siteJoin = root.join("site");

        // A LEFT join keeps agreements that have no versions, while the inner joins above drop
        // cross references lacking an agreement or a site.
        Join versionJoin = siteAgreementJoin.join("siteAgreementVersions", JoinType.LEFT);

        // Count runs over join rows, not distinct agreements: two agreements, one with three
        // versions and one with none, give 4.
        criteria.multiselect(
                cb.count(siteAgreementJoin.get("id")).as(Long.class),
                cb.max(siteAgreementJoin.get("created").get("createdAt")),
                cb.max(siteAgreementJoin.get("updated").get("updatedAt")),
                cb.max(versionJoin.get("id")),
                cb.max(versionJoin.get("created").get("createdAt")),
                cb.max(versionJoin.get("updated").get("updatedAt"))
        );

        criteria.where(
                cb.equal(siteJoin.get("id"), siteId)
        );

        // An aggregate with no GROUP BY yields exactly one row, so a site without agreements gives
        // count 0 and null maxima instead of an exception.
        VersionDTO versionDTO = em.createQuery(criteria).getSingleResult();

        return versionDTO.toString();
    }
}
