/*
 * JPA entity for T_ENUM, cached non-strict read-write in the blStandardElements region. It owns
 * its values through a cascading one-to-many that is mapped by the value's type field. Values
 * saved or removed with the enumeration follow it through the cascade and orphan removal.
 */
package org.dalnovan.common.enumeration.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Enumeration row; its values are owned through DataDrivenEnumerationValueImpl.type.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ENUM")
@Description(name = "Enumeration", comment = "Enumerations whose values are managed in the admin")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class DataDrivenEnumerationImpl implements DataDrivenEnumeration {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "DataDrivenEnumerationId", columnName = "ENUM_ID")
    protected Long id;

    /**
     * Unique, so no two enumerations can share the same non-null key.
     */
    @Column(name = "ENUM_KEY", unique = true)
    @Description(name = "Key", comment = "Key used to look the enumeration up")
    protected String key;

    /**
     * DataDrivenEnumerationValueImpl.type holds the foreign key, so a value joins this enumeration
     * only once its type is set; a value dropped from the list is deleted on flush.
     */
    @OneToMany(targetEntity = DataDrivenEnumerationValueImpl.class, mappedBy = "type", cascade = {CascadeType.ALL}, orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
    protected List<DataDrivenEnumerationValue> enumValues = new ArrayList<>();

    @Override
    public List<DataDrivenEnumerationValue> getEnumValues() {
        // Returns the mapped list itself, so any edits made through it are what the cascade
        // writes.
        return enumValues;
    }
}
