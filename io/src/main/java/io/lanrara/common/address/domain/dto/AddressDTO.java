/*
 * Carries address data between the API and client as a serializable bean, with a generic entity
 * slot for the source object. Fields are filled either by void setters or by fluent with methods
 * that return the same instance, and addressPopulated reports whether any of a chosen subset of
 * fields holds data. The additional fields map lets extra key-value pairs travel with the address;
 * both constructors start it as an empty HashMap, but withAdditionalFields or setAdditionalFields
 * can replace it, including with null.
 */
package io.lanrara.common.address.domain.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Address DTO (used on client-side for address info in api)
 * </p>
 */
public class AddressDTO<T> implements Serializable {
    /**
     * Kept at 1 so serialized forms stay compatible across field changes; fields added later read
     * as null from older streams, and fields removed are ignored.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Optional source object of generic type T; the no-argument constructor leaves it null, and
     * addressPopulated does not consider it.
     */
    protected T entity;
    /**
     * Unique id for the address
     */
    protected Long id;
    /**
     * Optional address name given by user
     */
    protected String addressName;

    /**
     * Primary address Line1
     */
    protected String addressLine1;

    /**
     * Secondary address Line2
     */
    protected String addressLine2;

    /**
     * Secondary address Line3
     */
    protected String addressLine3;

    /**
     * Postal code for address
     */
    protected String postalCode;

    /**
     * Full name of addressee
     */
    protected String fullName;

    /**
     * First name of addressee
     */
    protected String firstName;

    /**
     * Last name of addressee
     */
    protected String lastName;

    /**
     * Company name of address
     */
    protected String companyName;

    /**
     * Email address of addressee
     */
    protected String emailAddress;

    /**
     * City of address
     */
    protected String city;

    /**
     * County of address
     */
    protected String county;

    /**
     * ISO 3166-2 country subdivision code
     */
    protected String isoCountrySubdivision;

    /**
     * Non-iso State of address
     */
    protected String stateProvinceRegion;

    /**
     * ISO 3166 alpha-2 country code
     */
    protected String isoCountryAlpha2;

    /**
     * Primary phone number associated with address
     */
    protected String phonePrimary;

    /**
     * Secondary phone number associated with address
     */
    protected String phoneSecondary;

    /**
     * Flag that indicates whether this is the default address
     */
    protected Boolean defaultAddress;

    /**
     * Extra key-value pairs beyond the fixed fields; a non-empty map by itself makes
     * addressPopulated return true.
     */
    protected Map<String, String> additionalFields = new HashMap<>();

    /**
     * Leaves every field null except additionalFields, which the field initializer sets to an
     * empty map.
     */
    public AddressDTO() {
    }

    /**
     * Binds the entity and gives the DTO a fresh empty additionalFields map.
     */
    public AddressDTO(T entity) {
        this.entity = entity;
        this.additionalFields = new HashMap<String, String>();
    }

    /**
     * Each with method assigns one field and returns this, so calls chain on one instance, for
     * example new AddressDTO<>().withCity(c).withPostalCode(p); the return type is the raw
     * AddressDTO, so the chain no longer carries T.
     */
    public AddressDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public AddressDTO withAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        return this;
    }

    public AddressDTO withAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
        return this;
    }

    public AddressDTO withAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
        return this;
    }

    public AddressDTO withPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public AddressDTO withFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public AddressDTO withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public AddressDTO withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public AddressDTO withEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        return this;
    }

    public AddressDTO withCity(String city) {
        this.city = city;
        return this;
    }

    public AddressDTO withCounty(String county) {
        this.county = county;
        return this;
    }

    public AddressDTO withIsoCountrySubdivision(String isoCountrySubdivision) {
        this.isoCountrySubdivision = isoCountrySubdivision;
        return this;
    }

    public AddressDTO withStateProvinceRegion(String stateProvinceRegion) {
        this.stateProvinceRegion = stateProvinceRegion;
        return this;
    }

    public AddressDTO withIsoCountryAlpha2(String isoCountryAlpha2) {
        this.isoCountryAlpha2 = isoCountryAlpha2;
        return this;
    }

    public AddressDTO withPhonePrimary(String phonePrimary) {
        this.phonePrimary = phonePrimary;
        return this;
    }

    public AddressDTO withPhoneSecondary(String phoneSecondary) {
        this.phoneSecondary = phoneSecondary;
        return this;
    }

    /**
     * Takes a Boolean, so null stays distinct from false.
     */
    public AddressDTO withDefaultAddress(Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
        return this;
    }

    public AddressDTO withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public AddressDTO withAddressName(String addressName) {
        this.addressName = addressName;
        return this;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes to that map show
     * through; passing null is allowed, and addressPopulated treats it as empty.
     */
    public AddressDTO withAdditionalFields(Map<String, String> additionalFields) {
        this.additionalFields = additionalFields;
        return this;
    }

    /**
     * Returns true if additionalFields has at least one entry or any of the name, company, address
     * line, city, county, state, postal code or phone fields is non-null. Only null counts as
     * missing, so an empty string populates the address. The id, addressName, fullName,
     * emailAddress, both ISO codes and defaultAddress are never checked, so a DTO with only
     * emailAddress and isoCountryAlpha2 set returns false.
     */
    public boolean addressPopulated() {
        // Goes through the getters, so a subclass that overrides one of them changes the result.
        return ((getAdditionalFields() != null && !getAdditionalFields().isEmpty()) ||
                getFirstName() != null ||
                getLastName() != null ||
                getCompanyName() != null ||
                getAddressLine1() != null ||
                getAddressLine2() != null ||
                getAddressLine3() != null ||
                getCity() != null ||
                getCounty() != null ||
                getStateProvinceRegion() != null ||
                getPostalCode() != null ||
                getPhonePrimary() != null ||
                getPhoneSecondary() != null);
    }

    /**
     * Null when built with the no-argument constructor, until setEntity is called.
     */
    public T getEntity() {
        return entity;
    }

    public Long getId() {
        return id;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * The fullName is stored independently of firstName and lastName; nothing here derives one
     * from the others.
     */
    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }


    public String getCompanyName() {
        return companyName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getIsoCountrySubdivision() {
        return isoCountrySubdivision;
    }

    public String getStateProvinceRegion() {
        return stateProvinceRegion;
    }

    public String getIsoCountryAlpha2() {
        return isoCountryAlpha2;
    }

    public String getPhonePrimary() {
        return phonePrimary;
    }

    public String getPhoneSecondary() {
        return phoneSecondary;
    }

    public Boolean getDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Returns the live map, or null if null was set, so callers can change the DTO's extra fields
     * through it.
     */
    public Map<String, String> getAdditionalFields() {
        return additionalFields;
    }

    /**
     * The void setters assign the same fields as the with methods but cannot be chained.
     */
    public void setEntity(final T entity) {
        this.entity = entity;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setAddressName(final String addressName) {
        this.addressName = addressName;
    }

    public void setAddressLine1(final String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(final String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(final String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setCounty(final String county) {
        this.county = county;
    }

    /**
     * Stored as given; nothing here checks the value against the ISO code format.
     */
    public void setIsoCountrySubdivision(final String isoCountrySubdivision) {
        this.isoCountrySubdivision = isoCountrySubdivision;
    }

    public void setStateProvinceRegion(final String stateProvinceRegion) {
        this.stateProvinceRegion = stateProvinceRegion;
    }

    public void setIsoCountryAlpha2(final String isoCountryAlpha2) {
        this.isoCountryAlpha2 = isoCountryAlpha2;
    }

    public void setPhonePrimary(final String phonePrimary) {
        this.phonePrimary = phonePrimary;
    }

    public void setPhoneSecondary(final String phoneSecondary) {
        this.phoneSecondary = phoneSecondary;
    }

    public void setDefaultAddress(final Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Like withAdditionalFields, keeps the given reference, and null replaces the default empty
     * map.
     */
    public void setAdditionalFields(final Map<String, String> additionalFields) {
        this.additionalFields = additionalFields;
    }
}
