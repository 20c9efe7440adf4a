package org.dalnovan.common.locale.domain;

import java.io.Serializable;

/**
 * A locale offered by the application, identified by its code (ko_KR etc ...); one locale is
 * flagged as the default.
 */
public interface Locale extends Serializable {

    String getLocaleCode();

    String getFriendlyName();

    Boolean getDefaultFlag();
}
