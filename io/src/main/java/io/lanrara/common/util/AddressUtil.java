/*
 * Copies a domain Address into an AddressDTO field by field through the DTO's chained
 * with-methods. The two phone objects are reduced to their plain phone number strings.
 */
package io.lanrara.common.util;

import io.lanrara.common.address.domain.dto.AddressDTO;

import org.dalnovan.common.address.domain.Address;

public class AddressUtil {
    public static AddressDTO getAddressDTO(Address address) {
        // A null address gives a null DTO rather than an empty one, so callers must check for
        // null.
        if (address == null) return null;
        AddressDTO addressDTO = new AddressDTO<>()
                .withId(address.getId())
                .withAddressLine1(address.getAddressLine1())
                .withAddressLine2(address.getAddressLine2())
                .withAddressLine3(address.getAddressLine3())
                .withPostalCode(address.getPostalCode())
                .withFullName(address.getFullName())
                .withFirstName(address.getFirstName())
                .withLastName(address.getLastName())
                .withEmailAddress(address.getEmailAddress())
                .withCity(address.getCity())
                .withIsoCountrySubdivision(address.getIsoCountrySubdivision())
                .withStateProvinceRegion(address.getStateProvinceRegion())
                .withPhonePrimary(address.getPhonePrimary() != null ? address.getPhonePrimary().getPhoneNumber() : null)
                .withPhoneSecondary(address.getPhoneSecondary() != null ? address.getPhoneSecondary().getPhoneNumber() : null);

        return addressDTO;
    }
}
