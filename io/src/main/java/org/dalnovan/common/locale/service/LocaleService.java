package org.dalnovan.common.locale.service;

import org.dalnovan.common.locale.domain.Locale;

/**
 * Reads the locales stored in T_LOCALE.
 */
public interface LocaleService {

    /**
     * Returns the locale with the given code (ko_KR etc ...), or null when there is none.
     */
    Locale findLocaleByCode(String localeCode);

    /**
     * Returns the locale flagged as default, or null when none is flagged.
     */
    Locale findDefaultLocale();
}
