package org.dalnovan.common.presentation;

/**
 * Type an option filter value is read as.
 */
public enum OptionFilterParamType {

    STRING

}
