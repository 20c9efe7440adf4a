/*
 * An entity with plain getters and setters and no logic of its own, for one row of
 * T_SOCIAL_LOGIN_MEDIA. A row needs a config and a key, while its media may be left null. It
 * shares the config's cache region, so both are cached under the same region name.
 */
package io.lanrara.common.social.domain;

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
 * Join row between a social login config and a media (its logo), under the key of the config's map.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SOCIAL_LOGIN_MEDIA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = SocialLoginConfigImpl.CACHE_REGION_NAME)
public class SocialLoginMediaXrefImpl implements SocialLoginMediaXref {

    /**
     * Filled by the SocialLoginMediaXref generator into column XREF_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SocialLoginMediaXref", columnName = "XREF_ID")
    protected Long id;

    /**
     * The join is not optional, so a config must be set before the row is saved; the column is
     * also indexed for lookup by config.
     */
    @ManyToOne(targetEntity = SocialLoginConfigImpl.class, optional = false)
    @JoinColumn(name = "SOCIAL_LOGIN_CONFIG_ID")
    @IndexField
    protected SocialLoginConfig socialLoginConfig;

    /**
     * Nullable, so a key can exist with no media behind it.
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
    public SocialLoginConfig getSocialLoginConfig() {
        return socialLoginConfig;
    }

    @Override
    public void setSocialLoginConfig(SocialLoginConfig socialLoginConfig) {
        this.socialLoginConfig = socialLoginConfig;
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
