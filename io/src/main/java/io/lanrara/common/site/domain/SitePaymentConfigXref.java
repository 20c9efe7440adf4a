/*
 * Contract for a link row between a site and a payment configuration, adding both associations to
 * EssentialEntity.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.payment.domain.PaymentConfig;

import org.dalnovan.common.site.domain.Site;

public interface SitePaymentConfigXref extends EssentialEntity {

    Site getSite();
    void setSite(Site site);

    PaymentConfig getPaymentConfig();
    void setPaymentConfig(PaymentConfig paymentConfig);
}
