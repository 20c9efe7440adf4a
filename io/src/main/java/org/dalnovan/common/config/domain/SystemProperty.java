package org.dalnovan.common.config.domain;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.jpa.domain.template.EssentialEntity;

import java.util.List;

import org.dalnovan.common.config.service.type.SystemPropertyFieldType;

/**
 * A named setting stored in the database, with an optional value per site.
 */
public interface SystemProperty extends EssentialEntity {

    /**
     * Same key as the entity's SYSTEM_PROPERTY_ID column.
     */
    @Override
    Long getId();

    @Override
    void setId(Long id);

    String getName();

    void setName(String name);

    /**
     * Plain value, used for values of up to 255 characters.
     */
    String getValue();

    void setValue(String value);

    /**
     * Value for longer texts, kept in a text column.
     */
    String getLobValue();

    void setLobValue(String lobValue);

    void setHidden(Boolean hidden);

    /**
     * A null type clears the stored type instead of throwing.
     */
    void setPropertyType(SystemPropertyFieldType propertyType);

    /**
     * Per-site values; one stored for the current site overrides this property's own value when it
     * is resolved.
     */
    List<SystemPropertyValue> getSystemPropertyValues();
}
