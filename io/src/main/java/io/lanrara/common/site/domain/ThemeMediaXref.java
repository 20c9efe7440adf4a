package io.lanrara.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.media.domain.Media;

/**
 * The XREF between a Theme and a Media, identified by a key.
 */
public interface ThemeMediaXref extends Serializable {

    /**
     * One row links one theme to one media under a key; what makes the key unique isn't settled by
     * these methods.
     */
    public Long getId();

    public void setId(Long id);

    public Theme getTheme();

    public void setTheme(Theme theme);

    public Media getMedia();

    public void setMedia(Media media);

    public String getKey();

    public void setKey(String key);

}
