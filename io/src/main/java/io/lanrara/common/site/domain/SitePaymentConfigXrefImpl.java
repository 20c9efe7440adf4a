/*
 * JPA entity for a link table between a site and a payment configuration. Each row holds one site
 * and one payment configuration, and both associations are hidden from the admin form. It is
 * cached in the same second-level region as the other site elements. Unlike the other site
 * entities, it declares no cascade and no optional = false.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.domain.PaymentConfigImpl;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_PAYMENT_CONFIG_XREF")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SitePaymentConfigXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SitePaymentConfigXrefImpl implements SitePaymentConfigXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SitePaymentConfigXref", columnName = "XREF_ID")
    protected Long id;

    /**
     * Declared without optional = false, so JPA does not require a site here, and no cascade
     * applies.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * Indexed for lookups by payment configuration. This association has no cascade either, so
     * changes to the configuration must be saved separately.
     */
    @ManyToOne(targetEntity = PaymentConfigImpl.class)
    @JoinColumn(name = "PAYMENT_CFG_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected PaymentConfig paymentConfig;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
    }
}
