package org.dalnovan.common.presentation.client;

/**
 * How a to-one lookup is shown: the standard lookup or a drop-down list.
 */
public enum LookupType {

    STANDARD, DROPDOWN

}
