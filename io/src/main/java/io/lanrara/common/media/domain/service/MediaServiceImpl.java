/*
 * Forwards each MediaService call to the rcmMediaDao bean. Only save runs in a transaction, on
 * rcmTransactionManager; the lookups and create run in whatever transaction the caller has.
 */
package io.lanrara.common.media.domain.service;

import io.lanrara.common.media.domain.dao.MediaDao;

import javax.annotation.Resource;

import org.dalnovan.common.media.domain.Media;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmMediaService")
public class MediaServiceImpl implements MediaService {

    @Resource(name = "rcmMediaDao")
    protected MediaDao mediaDao;

    @Override
    public Media findMediaById(Long id) {
        return mediaDao.findMediaById(id);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Media save(Media media) {
        // Flush is always requested here, so callers of the service cannot defer the write.
        return mediaDao.save(media, true);
    }

    @Override
    public Media findMediaByUrl(String url) {
        return mediaDao.findMediaByUrl(url);
    }

    @Override
    public Media create() {
        return mediaDao.create();
    }
}
