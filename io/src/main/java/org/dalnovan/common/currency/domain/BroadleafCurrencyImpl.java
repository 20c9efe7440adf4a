/*
 * JPA entity for T_CURRENCY with JOINED inheritance, cached non-strict read-write in the
 * blStandardElements region. The currency code is the primary key, so there is no generated id,
 * and changing a code means a different row. The class has only getters, so rows are read here but
 * never built.
 */
package org.dalnovan.common.currency.domain;

import io.lanrara.common.jpa.domain.annotation.Description;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Currency row keyed by its code, so other tables join on CURRENCY_CODE directly.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CURRENCY")
@Description(name = "Currency", comment = "Currencies offered by the application")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class BroadleafCurrencyImpl implements BroadleafCurrency {

    /**
     * A natural key that is set by whoever inserts the row; no generator fills it in.
     */
    @Id
    @Column(name = "CURRENCY_CODE")
    @Description(name = "Currency code", comment = "ISO currency code (KRW, USD etc ...)")
    protected String currencyCode;

    @Column(name = "FRIENDLY_NAME")
    @Description(name = "Friendly name", comment = "Name shown in the admin")
    protected String friendlyName;

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String getFriendlyName() {
        return friendlyName;
    }
}
