/*
 * Data access contract for phones: save, read by id, and create.
 */
package org.dalnovan.common.address.dao;

import org.dalnovan.common.address.domain.Phone;

public interface PhoneDao {

	Phone save(Phone phone);

	Phone readPhoneById(Long phoneId);

	Phone create();
}
