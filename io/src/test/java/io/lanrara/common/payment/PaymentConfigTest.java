/*
 * Checks the per-site lookup of PaymentConfigService. saveSite makes a new FRONT site, and
 * saveConfig creates a config with a random alias on the test gateway for the given payment types,
 * ties it to the site and saves it. getSitePaymentConfigs(siteId, flag) is read as a map keyed by
 * config alias whose lists hold the configured payment types. In these tests, true yields CARD,
 * built with true, and false yields POINT, built with false.
 */
package io.lanrara.common.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.PaymentConfigService;
import io.lanrara.common.site.service.type.SiteType;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import javax.annotation.Resource;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.vendor.service.exception.PaymentException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * A site's payment configs are offered per alias, split into final and extra payments, and follow new configs.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class PaymentConfigTest {

    private static final PaymentGatewayType GATEWAY = new PaymentGatewayType("TEST_GATEWAY", "Test gateway");
    /**
     * The boolean each payment type is built with decides which side of the split it lands on:
     * true for final payments, false for extra ones.
     */
    private static final PaymentType CARD = new PaymentType("TEST_CARD", "Card", true);
    private static final PaymentType POINT = new PaymentType("TEST_POINT", "Point", false);

    @Resource(name = "rcmPaymentConfigService")
    private PaymentConfigService paymentConfigService;

    @Resource(name = "blSiteService")
    private SiteService siteService;

    private Site saveSite() {
        Site site = siteService.createSite();
        site.setName("Payment site");
        site.setSiteType(SiteType.FRONT.getType());
        return siteService.saveAndReturnNonPersisted(site);
    }

    private String saveConfig(Site site, PaymentType... types) throws PaymentException {
        // A random alias keeps create from refusing the config as existing, since it refuses an
        // alias that is already saved.
        PaymentConfig config = paymentConfigService.create("pay-" + UUID.randomUUID(), GATEWAY, Arrays.asList(types));
        config.setSite(site);
        return paymentConfigService.save(config).getAlias();
    }

    @Test
    public void siteConfigIsSplitIntoFinalAndExtraPayments() throws Exception {
        Site site = saveSite();
        String alias = saveConfig(site, CARD, POINT);

        // One config appears under its alias in both maps, with CARD in the true lookup and POINT
        // in the false one.
        assertEquals(CARD, paymentConfigService.getSitePaymentConfigs(site.getId(), true).get(alias).get(0).getPaymentType());
        assertEquals(POINT, paymentConfigService.getSitePaymentConfigs(site.getId(), false).get(alias).get(0).getPaymentType());
    }

    @Test
    public void configAddedAfterCachingIsOffered() throws Exception {
        Site site = saveSite();
        saveConfig(site, CARD);
        // This first lookup happens before the second save; the config saved afterwards must still
        // appear in the next lookup for the site.
        paymentConfigService.getSitePaymentConfigs(site.getId(), true);
        String added = saveConfig(site, CARD);

        assertTrue(paymentConfigService.getSitePaymentConfigs(site.getId(), true).containsKey(added));
    }

    @Test
    public void configOfAnotherSiteIsNotOffered() throws Exception {
        String otherAlias = saveConfig(saveSite(), CARD);
        Site site = saveSite();
        saveConfig(site, CARD);

        // The other site's config is left out, although both sites have configs.
        assertFalse(paymentConfigService.getSitePaymentConfigs(site.getId(), true).containsKey(otherAlias));
    }

    @Test(expected = PaymentException.class)
    public void existingAliasIsRefused() throws Exception {
        String alias = saveConfig(saveSite(), CARD);
        // create alone refuses an alias that is already saved, without any save call.
        paymentConfigService.create(alias, GATEWAY, Collections.singletonList(CARD));
    }
}
