/*
 * JPA entity in T_THEME_TEMPLATE_REPLACE that maps a generated id and a required theme link. It is
 * cached with non-strict read-write in the blSiteElements region. Its shape matches the media
 * replacement entity, including the index name it gives THEME_ID.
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
@Table(name = "T_THEME_TEMPLATE_REPLACE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeTemplateReplaceImpl implements ThemeTemplateReplace {

    /**
     * The id comes from the ThemeTemplateReplaceId generator.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeTemplateReplaceId", columnName = "REP_ID")
    protected Long id;

    /**
     * Required theme. Only REFRESH cascades, so persisting or removing this row leaves the theme
     * untouched.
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
