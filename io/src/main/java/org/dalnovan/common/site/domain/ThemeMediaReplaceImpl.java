/*
 * JPA entity stored in T_THEME_MEDIA_REPLACE that records one media replacement for a theme.
 * ThemeImpl.themeMediaReplaces is mapped by this class's theme field and keyed by its name
 * property, so setting theme here is what writes THEME_ID.
 */
package org.dalnovan.common.site.domain;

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

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_MEDIA_REPLACE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blCMSElements")
public class ThemeMediaReplaceImpl implements ThemeMediaReplace {

    /**
     * Primary key, configured by the ThemeMediaReplaceId generator entry.
     */
    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(
            value = "ThemeMediaReplaceId",
            columnName = "REP_ID"
    )
    protected Long id;

    /**
     * Required owner that must be set before persisting. Only refresh cascades, so removing this
     * row leaves the theme untouched.
     */
    @ManyToOne(
            targetEntity = ThemeImpl.class,
            optional = false,
            cascade = {CascadeType.REFRESH}
    )
    @JoinColumn(
            name = "THEME_ID"
    )
    @IndexField(
            name = "THEMEATTRIBUTE_INDEX",
            columnNames = "THEME_ID"
    )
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
