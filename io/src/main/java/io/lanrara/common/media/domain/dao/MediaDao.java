/*
 * Declares Media lookups by id or URL, creation, and saving with a flush flag.
 */
package io.lanrara.common.media.domain.dao;

import org.dalnovan.common.media.domain.Media;

public interface MediaDao {

    Media findMediaById(Long id);

    Media save(Media media, boolean flush);

    Media findMediaByUrl(String url);

    Media create();
}
