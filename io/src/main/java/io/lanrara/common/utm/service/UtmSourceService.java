/*
 * Read-only lookups of UTM sources by id, by source, by source and medium, or all of them, plus a
 * version string.
 */
package io.lanrara.common.utm.service;

import io.lanrara.common.utm.domain.UtmSource;

import java.util.List;

public interface UtmSourceService {

	UtmSource findUtmSourceById(Long id);

	List<UtmSource> getUtmSourcesBySource(String source);

	List<UtmSource> getUtmSources(String source, String medium);

	List<UtmSource> getAllUtmSources();

	String getLatestVersion();
}
