/*
 * An entity with plain getters and setters and no logic of its own. A row needs a theme and a key,
 * while its media may be left null. Rows live in the read-write cache region blSiteElements, which
 * the site catalog join rows also use.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.media.domain.MediaImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Join row between a theme and a media, under the key that ThemeImpl's map uses.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_MEDIA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
public class ThemeMediaXrefImpl implements ThemeMediaXref {

    /**
     * Filled by the ThemeMediaXref generator into column XREF_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeMediaXref", columnName = "XREF_ID")
    protected Long id;

    /**
     * The join is not optional, so a theme must be set before the row is saved.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false)
    @JoinColumn(name = "THEME_ID")
    @IndexField
    protected Theme theme;

    /**
     * Nullable, so a key can stay in the theme's map with no media behind it.
     */
    @ManyToOne(targetEntity = MediaImpl.class)
    @JoinColumn(name = "MEDIA_ID")
    protected Media media;

    /**
     * The column is declared not null, so a key must be set before saving.
     */
    @Column(name = "MAP_KEY", nullable = false)
    protected String key;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    @Override
    public Media getMedia() {
        return media;
    }

    @Override
    public void setMedia(Media media) {
        this.media = media;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }
}
