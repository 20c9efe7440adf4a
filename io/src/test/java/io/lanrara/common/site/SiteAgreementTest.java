/*
 * Checks that a site's agreement content comes back with its placeholders replaced by the site's
 * own values. The helper saves a site that carries one attribute, then saves an agreement linked
 * to it through a cross-reference, and returns the site id. The test reads the agreements for that
 * id inside a transaction and compares the rendered content of the agreement with the expected
 * text.
 */
package io.lanrara.common.site;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementImpl;
import io.lanrara.common.site.domain.SiteAgreementXref;
import io.lanrara.common.site.domain.SiteAgreementXrefImpl;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SiteAttributeImpl;
import io.lanrara.common.site.domain.dto.SiteAgreementDTO;
import io.lanrara.common.site.service.SiteAgreementService;
import io.lanrara.common.site.service.type.SiteType;

import java.util.UUID;

import javax.annotation.Resource;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A site's agreements come back with the site's name, URL and attributes put in their placeholders.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SiteAgreementTest {

    @Resource(name = "blSiteService")
    private SiteService siteService;

    @Resource(name = "rcmSiteAgreementService")
    private SiteAgreementService siteAgreementService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * Builds and saves the site first, because the cross-reference needs the saved site. The
     * agreement is saved in a separate transaction, and its cross-reference points at that saved
     * site.
     */
    private Long saveSiteWithAgreement(String alias, String content) {
        Site site = siteService.createSite();
        site.setName("Agreement site");
        site.setSiteType(SiteType.FRONT.getType());
        site.setRepresentUrl("https://agreements.example");
        SiteAttribute phone = new SiteAttributeImpl();
        phone.setSite(site);
        phone.setName("phone");
        phone.setValue("010-1234");
        // The map key "phone" is the name the [[[site_attribute:phone]]] placeholder refers to.
        site.getSiteAttributes().put("phone", phone);
        Site saved = siteService.saveAndReturnNonPersisted(site);

        SiteAgreement agreement = new SiteAgreementImpl();
        agreement.setAlias(alias);
        agreement.setContent(content);
        SiteAgreementXref xref = new SiteAgreementXrefImpl();
        xref.setSite(saved);
        xref.setSiteAgreement(agreement);
        // The cross-reference sits in the agreement's own collection, so saving the agreement
        // alone carries the link to the site.
        agreement.getSiteAgreementXrefs().add(xref);
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> em.save(agreement, true));
        return saved.getId();
    }

    /** Read as a web request reads it, with the entity manager open (open-in-view). */
    @Test
    public void placeholdersAreFilledFromTheSite() {
        // A random suffix gives each run its own alias, so getAgreement(alias) picks only the
        // agreement saved here.
        String alias = "terms-" + UUID.randomUUID();
        Long siteId = saveSiteWithAgreement(alias,
                "[[[site_name]]] at [[[site_url]]], call [[[site_attribute:phone]]]");

        SiteAgreementDTO values = new TransactionTemplate(transactionManager).execute(
                status -> siteAgreementService.getSiteAgreementValues(siteId));

        // Each placeholder is traced to its value: [[[site_name]]] gives "Agreement site",
        // [[[site_url]]] gives the represent URL, and [[[site_attribute:phone]]] gives "010-1234".
        assertEquals("Agreement site at https://agreements.example, call 010-1234",
                values.getAgreement(alias).getContent());
    }

}
