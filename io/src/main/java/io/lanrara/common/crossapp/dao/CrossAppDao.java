/*
 * Lookup, save and factory operations for the CrossApp record of an admin.
 */
package io.lanrara.common.crossapp.dao;

import io.lanrara.common.crossapp.domain.CrossApp;

public interface CrossAppDao {

    CrossApp findCrossApp(Long adminId);

    CrossApp saveCrossApp(CrossApp crossApp);

    CrossApp create();
}
