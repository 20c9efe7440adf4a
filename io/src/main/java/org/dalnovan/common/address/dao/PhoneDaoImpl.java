/*
 * Spring repository for Phone entities that mirrors the address DAO: saving merges, reading finds
 * a PhoneImpl by id, and creating asks the entity configuration for an instance by the Phone
 * interface name.
 */
package org.dalnovan.common.address.dao;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.dalnovan.common.address.domain.Phone;
import org.dalnovan.common.address.domain.PhoneImpl;
import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.stereotype.Repository;

@Repository("blPhoneDao")
public class PhoneDaoImpl implements PhoneDao{

    @Resource(name="platformEntityManager") protected PlatformEntityManager em;
    @Resource(name="blEntityConfiguration") protected EntityConfiguration entityConfiguration;

    @Override
    public Phone save(Phone phone) {
        return (Phone) em.merge(phone);
    }

	@Override
	public Phone readPhoneById(Long phoneId) {
		return (Phone)em.find(PhoneImpl.class, phoneId);
	}

	@Override
	public Phone create() {
		// The concrete class comes from the entity configuration's mapping for this name, not from
		// PhoneImpl here.
		return (Phone) entityConfiguration.createEntityInstance(Phone.class.getName());
	}

}
