/*
 * JPA entity for a named setting, mapped with JOINED inheritance onto T_SYSTEM_PROPERTY and cached
 * read-write in the blSystemPropertyElements region. Through a cascading collection, the property
 * owns its per-site SystemPropertyValueImpl rows. Enum-valued fields are stored as their type
 * strings, and the admin shows them as enumerations. The field annotations drive the column
 * mapping, indexing, id generation, descriptions and admin display.
 */
package org.dalnovan.common.config.domain;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.config.domain.SystemPropertyValueImpl;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;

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

import org.dalnovan.common.config.service.type.SystemPropertyFieldType;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * A system property row of T_SYSTEM_PROPERTY; per-site values live in T_SYSTEM_PROPERTY_VALUE.
 */
@Entity
@Table(name = "T_SYSTEM_PROPERTY")
@Inheritance(strategy = InheritanceType.JOINED)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSystemPropertyElements")
@AdminPresentationClass(friendlyName = "SystemPropertyImpl")
public class SystemPropertyImpl implements SystemProperty {

    private static final long serialVersionUID = 1L;

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SystemProperty", columnName = "SYSTEM_PROPERTY_ID")
    protected Long id;

    /**
     * The column is unique and non-null, so readSystemPropertyByName finds at most one row, and
     * inserting a second property with the same name fails.
     */
    @Column(name = "PROPERTY_NAME", nullable = false, unique = true)
    @IndexField
    @Description(name = "속성 이름", comment = "속성 이름")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_Name", order = 1000, prominent = true, gridOrder = 1000)
    protected String name;

    /**
     * Per its description, this column holds values of up to 255 characters; the service reads
     * this only when lobValue is null.
     */
    @Column(name = "PROPERTY_VALUE")
    @Description(name = "속성 값", comment = "255자 이내의 값")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_Value", order = 2000, prominent = true, gridOrder = 2000)
    protected String value;

    /**
     * Whenever it is non-null, the service returns this ahead of value.
     */
    @Column(name = "PROPERTY_LOB_VALUE")
    @Text
    @Description(name = "속성 값(대량)", comment = "255자를 넘는 값")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_LobValue", order = 3000, largeEntry = true)
    protected String lobValue;

    /**
     * Holds SystemPropertyFieldType's type string, not the object itself; setPropertyType does the
     * conversion, and this class declares no getter for it.
     */
    @Column(name = "PROPERTY_TYPE")
    @Description(name = "속성 타입", comment = "SystemPropertyFieldType")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_PropertyType", order = 4000, prominent = true, gridOrder = 3000,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "org.dalnovan.common.config.service.type.SystemPropertyFieldType")
    protected String propertyType;

    /**
     * Scope of the property, GLOBAL or SITE; a null scope is read as GLOBAL.
     */
    @Column(name = "EXCLUSIVE_TYPE")
    @Description(name = "적용 범위", comment = "ExclusiveType")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_ExclusiveType", order = 5000, prominent = true, gridOrder = 4000,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.config.service.type.ExclusiveType")
    protected String exclusiveType;

    /**
     * A new instance starts at false, but setHidden accepts null, and the column can then store
     * null.
     */
    @Column(name = "IS_HIDDEN")
    @Description(name = "숨김 여부", comment = "관리자 화면에 노출하지 않는 속성")
    @AdminPresentation(friendlyName = "SystemPropertyImpl_Hidden", order = 6000)
    protected Boolean hidden = false;

    /**
     * Values are owned by the property: a value dropped from this list is deleted.
     */
    @OneToMany(mappedBy = "systemProperty", targetEntity = SystemPropertyValueImpl.class, cascade = {CascadeType.ALL}, orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSystemPropertyElements")
    @AdminPresentationCollection(friendlyName = "SystemPropertyImpl_Values", order = 7000)
    protected List<SystemPropertyValue> systemPropertyValues = new ArrayList<>();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getLobValue() {
        return lobValue;
    }

    @Override
    public void setLobValue(String lobValue) {
        this.lobValue = lobValue;
    }

    @Override
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void setPropertyType(SystemPropertyFieldType propertyType) {
        // Stores the type string, so for example STRING_TYPE is saved as "STRING_TYPE"; passing
        // null clears the column.
        this.propertyType = propertyType == null ? null : propertyType.getType();
    }

    @Override
    public List<SystemPropertyValue> getSystemPropertyValues() {
        // Returns the mapped list itself; because of mappedBy, the value's systemProperty side
        // holds the foreign key, so a value added here must also have its systemProperty set.
        return systemPropertyValues;
    }
}
