package org.dalnovan.common.address.domain;

import java.io.Serializable;

/**
 * A country, looked up by its abbreviation.
 */
public interface Country extends Serializable {
}
