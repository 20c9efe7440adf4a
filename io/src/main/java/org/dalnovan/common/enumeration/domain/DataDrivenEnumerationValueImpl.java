/*
 * JPA entity for one row of T_ENUM_ITEM, linked through ENUM_ID to the enumeration it belongs to
 * and read through the getters of DataDrivenEnumerationValue. JOINED inheritance gives any
 * subclass its own table joined on this primary key. Rows are held in Hibernate's second-level
 * cache with nonstrict read-write use.
 */
package org.dalnovan.common.enumeration.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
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
 * Enumeration value row; admin option lists filter it by "type.key".
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ENUM_ITEM")
@Description(name = "Enumeration value", comment = "Values of the enumerations in T_ENUM")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class DataDrivenEnumerationValueImpl implements DataDrivenEnumerationValue {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "DataDrivenEnumerationValueId", columnName = "ENUM_VAL_ID")
    protected Long id;

    /**
     * ManyToOne loads eagerly by default under JPA, so fetching a value also fetches its
     * enumeration; findEnumValueByKey filters on the key of this relation.
     */
    @ManyToOne(targetEntity = DataDrivenEnumerationImpl.class)
    @JoinColumn(name = "ENUM_ID")
    @Description(name = "Enumeration ID", comment = "Enumeration this value belongs to")
    protected DataDrivenEnumeration type;

    /**
     * No unique constraint is declared here, so one enumeration can hold the same key twice.
     */
    @Column(name = "ENUM_KEY")
    @Description(name = "Key")
    protected String key;

    @Column(name = "DISPLAY")
    @Description(name = "Display", comment = "Text shown for the value")
    protected String display;

    /**
     * New values start visible, but a NULL column read from the database replaces this default, so
     * getHidden can return null.
     */
    @Column(name = "HIDDEN")
    @Description(name = "Hidden", comment = "Hidden values are left out of lists")
    protected Boolean hidden = false;

    @Column(name = "DISPLAY_ORDER")
    @Description(name = "Display order")
    protected Integer displayOrder;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public Boolean getHidden() {
        return hidden;
    }

    @Override
    public Integer getDisplayOrder() {
        return displayOrder;
    }
}
