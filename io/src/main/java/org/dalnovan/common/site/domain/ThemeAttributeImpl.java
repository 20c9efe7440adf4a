/*
 * JPA entity stored in T_THEME_ATTR that holds one theme attribute row and links it back to its
 * owning theme through THEME_ID. ThemeImpl.themeAttributes is mapped by this class's theme field,
 * so the theme set here is what writes the foreign key, and the map key comes from this entity's
 * name property.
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
@Table(name = "T_THEME_ATTR")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blCMSElements")
public class ThemeAttributeImpl implements ThemeAttribute {

    /**
     * Primary key, configured by the ThemeAttributeId generator entry.
     */
    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(
            value = "ThemeAttributeId",
            columnName = "ATTR_ID"
    )
    protected Long id;

    /**
     * Required owner that must be set before persisting. Only refresh cascades, so saving or
     * deleting an attribute does not save or delete the theme.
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
