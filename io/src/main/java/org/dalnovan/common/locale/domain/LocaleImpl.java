/*
 * JPA entity for one row of T_LOCALE, read through the Locale getters and cached in Hibernate's
 * second-level cache with nonstrict read-write use.
 */
package org.dalnovan.common.locale.domain;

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
 * Locale row keyed by its code, so other tables join on LOCALE_CODE directly.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_LOCALE")
@Description(name = "Locale", comment = "Locales offered by the application")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class LocaleImpl implements Locale {

    /**
     * The code itself is the primary key, so findLocaleByCode resolves it with a plain find and no
     * generator is involved.
     */
    @Id
    @Column(name = "LOCALE_CODE")
    @Description(name = "Locale code", comment = "ko_KR, en_US etc ...")
    protected String localeCode;

    @Column(name = "FRIENDLY_NAME")
    @Description(name = "Friendly name", comment = "Name shown in the admin")
    protected String friendlyName;

    /**
     * Starts false. findDefaultLocale picks only rows where this is true, so rows holding false or
     * NULL never count, and nothing here stops several rows being true.
     */
    @Column(name = "DEFAULT_FLAG")
    @Description(name = "Default flag", comment = "Marks the default locale")
    protected Boolean defaultFlag = false;

    @Override
    public String getLocaleCode() {
        return localeCode;
    }

    @Override
    public String getFriendlyName() {
        return friendlyName;
    }

    @Override
    public Boolean getDefaultFlag() {
        return defaultFlag;
    }
}
