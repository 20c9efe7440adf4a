package org.dalnovan.common.presentation.client;

/**
 * Admin field types; UNKNOWN means the type is taken from the Java type of the field.
 */
public enum SupportedFieldType {

    UNKNOWN,

    STRING,

    EMAIL,

    INTEGER,

    BOOLEAN,

    COLOR,

    DATE,

    DATETIME_LOCAL,

    HTML_BASIC,

    SOURCE_CODE,

    MEDIA,

    ASSET_LOOKUP,

    BROADLEAF_ENUMERATION,

    BROADLEAF_ENUMERATION_MULTIPLE,

    DATA_DRIVEN_ENUMERATION,

    ADDITIONAL_FOREIGN_KEY

}
