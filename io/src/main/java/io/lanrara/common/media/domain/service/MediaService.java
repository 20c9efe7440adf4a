/*
 * Declares Media operations for callers; unlike MediaDao, save takes no flush flag.
 */
package io.lanrara.common.media.domain.service;

import org.dalnovan.common.media.domain.Media;

public interface MediaService {

    Media findMediaById(Long id);

    Media save(Media media);

    Media findMediaByUrl(String url);

    Media create();
}
