/*
 * Data access contract for country subdivisions, which can be read all at once, by country, by
 * country plus category, or by abbreviation, and can be saved or newly created.
 */
package org.dalnovan.common.address.dao;

import java.util.List;

import org.dalnovan.common.address.domain.CountrySubdivision;

public interface CountrySubdivisionDao {

    public List<CountrySubdivision> findSubdivisions();
    
    public List<CountrySubdivision> findSubdivisions(String country);
    
    /**
     * Narrows findSubdivisions(String) further by a category string.
     */
    public List<CountrySubdivision> findSubdivisionsByCountryAndCategory(String country, String category);
    
    public CountrySubdivision findSubdivisionByAbbreviation(String abbreviation);
    
    /**
     * Returns a new CountrySubdivision instance
     * 
     * @return a new instance
     */
    public CountrySubdivision create();
    
    public CountrySubdivision save(CountrySubdivision subdivision);


}
