/*
 * JPA entity for a stored file in T_MEDIA, with read-write accessors for its url, title, alt text
 * and tags. clone builds an unsaved copy, and isUnwrappableAs with unwrap lets callers holding the
 * Media interface reach this implementation.
 */
package org.dalnovan.common.media.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.util.UnknownUnwrapTypeException;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Media row; the url is looked up by exact match, so each file should have one row.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_MEDIA")
@Description(name = "Media", comment = "Stored files referenced by URL")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class MediaImpl implements Media {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "MediaId", columnName = "MEDIA_ID")
    protected Long id;

    /**
     * Marks the column NOT NULL, so saving a Media with no url fails.
     */
    @Column(name = "URL", nullable = false)
    @Description(name = "URL", comment = "File URL")
    protected String url;

    @Column(name = "TITLE")
    @Description(name = "Title")
    protected String title;

    @Column(name = "ALT_TEXT")
    @Description(name = "Alt text")
    protected String altText;

    @Column(name = "TAGS")
    @Description(name = "Tags")
    protected String tags;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getAltText() {
        return altText;
    }

    @Override
    public void setAltText(String altText) {
        this.altText = altText;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * The copy keeps a null id, so persisting it inserts a new row with a newly generated id
     * instead of overwriting this one. It is always a plain MediaImpl filled through setters, so
     * fields added by a subclass are not carried over.
     */
    @Override
    public Media clone() {
        Media media = new MediaImpl();
        media.setUrl(url);
        media.setTitle(title);
        media.setAltText(altText);
        media.setTags(tags);
        return media;
    }

    /**
     * Only Media and MediaImpl are accepted.
     */
    @Override
    public boolean isUnwrappableAs(Class unwrapType) {
        // Exact class match: a subclass of MediaImpl is refused even though this object may be
        // assignable to it.
        return Media.class.equals(unwrapType) || MediaImpl.class.equals(unwrapType);
    }

    @Override
    public <T> T unwrap(Class<T> unwrapType) {
        // Returns this same object cast to T, not a copy. For example, unwrap(MediaImpl.class)
        // gives back the caller's own instance, while unwrap(String.class) throws.
        if (isUnwrappableAs(unwrapType)) {
            return (T) this;
        }
        throw new UnknownUnwrapTypeException(unwrapType);
    }
}
