/*
 * JPA entity stored in T_THEME_MEDIA_REPLACE. It holds only a generated id and a required link to
 * the theme that owns it. It is cached in the shared blSiteElements region with non-strict
 * read-write, so a cached copy can briefly lag behind an update.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * If the value is translated to media replace
 *
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_MEDIA_REPLACE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeMediaReplaceImpl implements ThemeMediaReplace {

    /**
     * The value comes from the generator registered as ThemeMediaReplaceId, not from the caller.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeMediaReplaceId", columnName = "REP_ID")
    protected Long id;

    /**
     * Required. Only REFRESH cascades, so saving or deleting this row never saves or deletes the
     * theme. THEME_ID is indexed for lookups by theme.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "THEME_ID")
    @IndexField(name = "THEMEATTRIBUTE_INDEX", columnNames = { "THEME_ID" })
    protected Theme theme;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
