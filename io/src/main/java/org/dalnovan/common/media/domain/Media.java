package org.dalnovan.common.media.domain;

import java.io.Serializable;

/**
 * A stored file (image etc ...) referenced by its URL, with title, alt text and tags.
 */
public interface Media extends Serializable {

    Long getId();

    void setId(Long id);

    String getUrl();

    void setUrl(String url);

    String getTitle();

    void setTitle(String title);

    String getAltText();

    void setAltText(String altText);

    String getTags();

    void setTags(String tags);

    /**
     * Returns a new Media with the same url, title, alt text and tags, but no id.
     */
    Media clone();

    boolean isUnwrappableAs(Class unwrapType);

    <T> T unwrap(Class<T> unwrapType);
}
