package org.dalnovan.common.util;

/**
 * Thrown by unwrap when the object cannot be unwrapped as the requested type.
 */
public class UnknownUnwrapTypeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnknownUnwrapTypeException(Class<?> unwrapType) {
        // The type is shown through Class.toString, for example "class java.lang.String".
        super("Cannot unwrap as " + unwrapType);
    }
}
