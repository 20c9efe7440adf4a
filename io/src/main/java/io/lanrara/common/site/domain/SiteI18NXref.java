/*
 * Contract for a site's locale and currency pairing with an ordering priority, which
 * SiteI18NXrefImpl persists.
 */
package io.lanrara.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.currency.domain.BroadleafCurrency;
import org.dalnovan.common.locale.domain.Locale;
import org.dalnovan.common.site.domain.Site;

public interface SiteI18NXref extends Serializable {

    Long getId();

    void setId(final Long id);

    Site getSite();

    void setSite(final Site site);

    Locale getLocale();

    void setLocale(final Locale locale);

    BroadleafCurrency getCurrency();

    void setCurrency(final BroadleafCurrency currency);

    /**
     * Priority is an Integer, so it may be null when no ordering has been set.
     */
    Integer getPriority();

    void setPriority(final Integer priority);
}
