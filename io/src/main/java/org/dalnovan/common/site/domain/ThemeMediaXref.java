/*
 * Links one theme to one media item under a string key; ThemeImpl keys its media map by that key.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.media.domain.Media;

public interface ThemeMediaXref extends Serializable {

    public Long getId();

    public void setId(Long id);

    public Theme getTheme();

    public void setTheme(Theme theme);

    public Media getMedia();

    public void setMedia(Media media);

    public String getKey();

    public void setKey(String key);

}
