package org.dalnovan.common.address.domain;

import java.io.Serializable;

/**
 * A subdivision (state, province etc ...) of a country, looked up by its abbreviation.
 */
public interface CountrySubdivision extends Serializable {
}
