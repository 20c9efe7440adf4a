/*
 * Contract for a row that pairs a site with a locale and a currency, plus a priority, and exposes
 * accessors for each part and for the ID.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.currency.domain.BroadleafCurrency;
import org.dalnovan.common.locale.domain.Locale;

/**
 * A site's join table for locales and currencies
 */
public interface SiteI18NXref extends Serializable {

    public Long getId();

    public void setId(Long id);

    public Site getSite();

    public void setSite(Site site);

    public Locale getLocale();

    public void setLocale(Locale locale);

    public BroadleafCurrency getCurrency();

    public void setCurrency(BroadleafCurrency currency);

    /**
     * The interface places no range or ordering rule on the priority, and it may be null.
     */
    public Integer getPriority();

    public void setPriority(Integer priority);

}
