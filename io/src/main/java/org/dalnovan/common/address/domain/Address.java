package org.dalnovan.common.address.domain;

import java.io.Serializable;

/**
 * A postal address with the name, email and phones of its recipient.
 */
public interface Address extends Serializable {

    Long getId();

    String getAddressLine1();

    String getAddressLine2();

    String getAddressLine3();

    String getPostalCode();

    /**
     * Exposed alongside first and last name. The interface does not tie the three together.
     */
    String getFullName();

    String getFirstName();

    String getLastName();

    String getEmailAddress();

    String getCity();

    /**
     * ISO 3166-2 code of the subdivision (KR-11 etc ...).
     */
    String getIsoCountrySubdivision();

    String getStateProvinceRegion();

    Phone getPhonePrimary();

    Phone getPhoneSecondary();
}
