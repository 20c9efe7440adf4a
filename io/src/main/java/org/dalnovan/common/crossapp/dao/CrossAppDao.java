/*
 * Data access for CrossApp records: look up by admin id, and create.
 */
package org.dalnovan.common.crossapp.dao;

import org.dalnovan.common.crossapp.domain.CrossApp;

public interface CrossAppDao {

    public CrossApp findCrossApp(Long adminId);

    public CrossApp createCrossApp(CrossApp crossApp);
}
