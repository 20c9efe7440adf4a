/*
 * Persistent entity for a theme's replacement entry that stores only its generated id and the
 * theme it belongs to, in T_THEME_TEMPLACE_REPLACE. Joined-table inheritance lets subclasses keep
 * their own columns in joined tables. Rows are cached non-strictly in a CMS cache region.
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
@Table(name = "T_THEME_TEMPLACE_REPLACE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region= "blCMSElements")
public class ThemeTemplateReplaceImpl implements ThemeTemplateReplace {

    @Id
    @IdGenerator(value = "ThemeTemplateReplaceId", columnName = "REP_ID")
    @Description(name = "ID", comment = "시퀀스 ID")
    protected Long id;

    /**
     * Every row needs a theme (optional=false), and the THEME_ID column is indexed for lookups by
     * theme. Only refresh cascades to the theme.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional=false, cascade= CascadeType.REFRESH)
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
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setTheme(final Theme theme) {
        this.theme = theme;
    }
}
