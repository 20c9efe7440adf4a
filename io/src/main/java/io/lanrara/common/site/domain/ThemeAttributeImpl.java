/*
 * Stores a theme attribute in T_THEME_ATTR. Each row must reference its owning theme through
 * THEME_ID, and the cascade on that link is REFRESH only, so saving or deleting an attribute never
 * saves or deletes the theme.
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

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_ATTR")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeAttributeImpl implements ThemeAttribute {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeAttributeId", columnName = "ATTR_ID")
    protected Long id;

    /**
     * optional=false makes the theme mandatory for every attribute. The named index
     * THEMEATTRIBUTE_INDEX on THEME_ID serves queries that load a theme's attributes.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "THEME_ID")
    @IndexField(name = "THEMEATTRIBUTE_INDEX", columnNames = "THEME_ID")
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
