/*
 * Reads social login configurations through the injected platform entity manager. One method asks
 * it for a version code spanning a configuration and its media cross references. The other lists
 * configurations with a cached criteria query.
 */
package io.lanrara.common.social.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.dto.SubCollectionStructure;
import io.lanrara.common.social.domain.SocialLoginConfig;
import io.lanrara.common.social.domain.SocialLoginConfigImpl;
import io.lanrara.common.social.domain.SocialLoginMediaXrefImpl;

import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmSocialLoginDao")
public class SocialLoginDaoImpl implements SocialLoginDao{
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public String getVersionCode(final SocialLoginConfig entity) {
        // Only entity's id is read, so entity must not be null. The socialLoginMediaXrefs
        // collection of SocialLoginConfigImpl is named as a sub collection.
        String versionCode = em.getVersionCodeWithSubCollection(SocialLoginConfigImpl.class, entity.getId(), new SubCollectionStructure("socialLoginMediaXrefs", SocialLoginMediaXrefImpl.class));
        return versionCode;
    }

    @Override
    public List<SocialLoginConfig> getSocialLoginConfigs() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SocialLoginConfig> criteria = builder.createQuery(SocialLoginConfig.class);
        // The root is the mapped Impl class while results are typed by the interface. No
        // restriction is added to the criteria.
        Root<SocialLoginConfigImpl> root = criteria.from(SocialLoginConfigImpl.class);
        criteria.select(root);
        TypedQuery<SocialLoginConfig> query = em.createQuery(criteria);
        // These Hibernate hints put the result in the query cache, under the same string as
        // SocialLoginConfig.CACHE_QUERY_REGION_NAME.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "query.Customer");
        return query.getResultList();
    }
}
