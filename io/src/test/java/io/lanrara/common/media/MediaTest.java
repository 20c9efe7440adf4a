/*
 * Checks a round trip through the media service: a media is made by the service's create method or
 * directly as MediaImpl, then saved, then looked up by the id that save returns and by its url.
 * Each test makes its own random url, so the url lookups cannot match media that other tests saved
 * in the same store.
 */
package io.lanrara.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.lanrara.common.media.domain.service.MediaService;

import java.util.UUID;

import javax.annotation.Resource;

import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.media.domain.MediaImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * A media created and saved through the service is found by its id and by its url, also after
 * the url changes.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class MediaTest {

    @Resource(name = "rcmMediaService")
    private MediaService mediaService;

    @Test
    public void savedMediaIsFoundByIdAndUrl() {
        // A fresh url per call keeps findMediaByUrl from matching a media saved by another test.
        String url = uniqueUrl();
        Media media = mediaService.create();
        media.setUrl(url);
        media.setTitle("Logo");

        // The id is read from the object save returns, not from the instance passed in.
        Media saved = mediaService.save(media);

        assertNotNull(saved.getId());
        assertEquals(url, mediaService.findMediaById(saved.getId()).getUrl());
        assertEquals(saved.getId(), mediaService.findMediaByUrl(url).getId());
    }

    @Test
    public void savedChangeMovesTheMediaToItsNewUrl() {
        String oldUrl = uniqueUrl();
        Media media = new MediaImpl();
        media.setUrl(oldUrl);
        // The variable is reassigned to the saved result, so the second save below carries the id
        // that the assertions expect to be kept.
        media = mediaService.save(media);
        assertNotNull(mediaService.findMediaByUrl(oldUrl));

        String newUrl = uniqueUrl();
        media.setUrl(newUrl);
        Media saved = mediaService.save(media);

        assertEquals(media.getId(), saved.getId());
        assertEquals(media.getId(), mediaService.findMediaByUrl(newUrl).getId());
        // The old url must no longer resolve, which shows the url was replaced on the same media
        // and not added as a second one.
        assertNull(mediaService.findMediaByUrl(oldUrl));
    }

    private static String uniqueUrl() {
        return "/test/media/" + UUID.randomUUID() + ".png";
    }
}
