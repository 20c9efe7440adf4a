/*
 * Saves a social login config and looks it up in the cache service's list by id, comparing its
 * client id. It then changes the client id, saves again, and expects the list to show the new
 * value instead of the one seen before.
 */
package io.lanrara.common.social;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.social.domain.SocialLoginConfig;
import io.lanrara.common.social.domain.SocialLoginConfigImpl;
import io.lanrara.common.social.service.SocialLoginCacheService;
import io.lanrara.common.social.service.dto.SocialLoginConfigDTO;
import io.lanrara.common.social.service.type.SocialLoginProviderType;

import java.util.UUID;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Social login configs are listed as cached DTOs that are baked again when a config changes.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SocialLoginCacheTest {

    @Resource(name = "rcmSocialLoginCacheService")
    private SocialLoginCacheService socialLoginCacheService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * em.save runs inside a transaction, and the instance it returns is passed back to the caller.
     */
    private SocialLoginConfig save(SocialLoginConfig config) {
        return new TransactionTemplate(transactionManager).execute(status -> em.save(config, true));
    }

    /**
     * Scans the cached list for the given id and returns null when it is absent, so a missing
     * entry makes the next getClientId call throw.
     */
    private SocialLoginConfigDTO listed(Long id) {
        return socialLoginCacheService.getSocialLoginConfigs().stream()
                .filter(dto -> id.equals(dto.getId())).findFirst().orElse(null);
    }

    @Test
    public void changedConfigIsListedWithItsNewValues() {
        SocialLoginConfig config = new SocialLoginConfigImpl();
        config.setName("Kakao login");
        config.setSocialLoginProviderType(SocialLoginProviderType.KAKAO);
        config.setClientId("client-" + UUID.randomUUID());
        // Reassigned to the saved instance so getId() has a value for the lookup.
        config = save(config);
        assertEquals(config.getClientId(), listed(config.getId()).getClientId());

        config.setClientId("rotated-" + UUID.randomUUID());
        save(config);

        // The list was already read once before this second save, so a matching value shows it was
        // rebuilt after the change.
        assertEquals(config.getClientId(), listed(config.getId()).getClientId());
    }
}
