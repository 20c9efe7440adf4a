/*
 * Data access contract for countries: list them all, look one up by abbreviation, and save.
 */
package org.dalnovan.common.address.dao;

import java.util.List;

import org.dalnovan.common.address.domain.Country;

public interface CountryDao {

    public List<Country> findCountries();
    
    public Country findCountryByAbbreviation(String abbreviation);

    public Country save(Country country);

}
