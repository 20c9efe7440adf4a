package org.dalnovan.common.address.dao;

import org.dalnovan.common.address.domain.Address;

public interface AddressDao {

	/**
     * Persists (creates or updates) an address. Returns the newly persisted instance
     *
     * @param address
     * @return the newly persisted instance
     */
    public Address save(Address address);

    /**
     * Returns the address corresponding to the passed-in identifier
     * 
     * @param addressId
     * @return the retrieved address
     */
    public Address readAddressById(Long addressId);
    
    /**
     * Instantiates a new address.
     * 
     * @return the new address instance
     */
    public Address create();
    
    /**
     * Removes the address. The JPA implementation also accepts a detached instance and reloads it
     * by id first.
     */
    public void delete(Address address);

}
