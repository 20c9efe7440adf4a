/*
 * Spring repository that persists Address entities through the platform entity manager. New
 * instances come from the entity configuration, so the concrete class is chosen there by the
 * interface name.
 */
package org.dalnovan.common.address.dao;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.dalnovan.common.address.domain.Address;
import org.dalnovan.common.address.domain.AddressImpl;
import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.stereotype.Repository;

@Repository("blAddressDao")
public class AddressDaoImpl implements AddressDao { 

    @Resource(name="platformEntityManager") protected PlatformEntityManager em;

    @Resource(name="blEntityConfiguration") protected EntityConfiguration entityConfiguration;

    @Override
    public Address save(Address address) {
        return (Address) em.merge(address);
    }

    @Override
    public Address readAddressById(Long id) {
        return (Address) em.find(AddressImpl.class, id);
    }

    @Override
    public Address create() {
        return (Address) entityConfiguration.createEntityInstance(Address.class.getName());
    }

	@Override
	public void delete(Address address) {
		// a detached address is reloaded so that it can be removed
		if(!em.contains(address)) {
			// The reload relies on the detached address carrying its id, and it is the reloaded
			// instance, not the argument, that gets removed.
			address = readAddressById(address.getId());
		}
		em.remove(address);
	}

}
