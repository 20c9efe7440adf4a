/*
 * Spring service that hands each lookup straight to the injected UtmSourceDao and adds no caching
 * or filtering of its own.
 */
package io.lanrara.common.utm.service;

import io.lanrara.common.utm.dao.UtmSourceDao;
import io.lanrara.common.utm.domain.UtmSource;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmUtmSourceService")
public class UtmSourceServiceImpl implements UtmSourceService {

	@Resource(name = "rcmUtmSourceDao")
	protected UtmSourceDao utmSourceDao;

	@Override
	public UtmSource findUtmSourceById(Long id) {
		return utmSourceDao.findUtmSourceById(id);
	}

	@Override
	public List<UtmSource> getUtmSourcesBySource(String source) {
		// Reuses the two-argument lookup with a null medium, so how the DAO treats that null
		// decides which records match.
		return getUtmSources(source, null);
	}

	@Override
	public List<UtmSource> getUtmSources(String source, String medium) {
		return utmSourceDao.getUtmSources(source, medium);
	}

	@Override
	public List<UtmSource> getAllUtmSources() {
		return utmSourceDao.getAllUtmSources();
	}

	@Override
	public String getLatestVersion() {
		return utmSourceDao.getLatestVersion();
	}
}
