/*
 * Declares UTM source lookups by id, by source and medium, and for all rows, plus a latest version
 * string.
 */
package io.lanrara.common.utm.dao;

import io.lanrara.common.utm.domain.UtmSource;

import java.util.List;

public interface UtmSourceDao {

    UtmSource findUtmSourceById(final Long id);

    List<UtmSource> getUtmSources(String source, String medium);

    List<UtmSource> getAllUtmSources();

    String getLatestVersion();

}
