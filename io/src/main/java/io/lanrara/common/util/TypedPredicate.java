/*
 * Adapts a commons-collections Predicate into a typed check: subclasses implement eval for T, and
 * evaluate rejects values of other types before eval runs.
 */
package io.lanrara.common.util;

import java.lang.reflect.ParameterizedType;

import org.apache.commons.collections4.Predicate;

public abstract class TypedPredicate<T> implements Predicate {
    protected Class<T> clazz;

    @SuppressWarnings("unchecked")
    public TypedPredicate() {
        // Reads T from the direct generic superclass. For example, new
        // TypedPredicate<String>(){...} gets String.class, while a subclass that does not extend
        // it with a type argument fails the ParameterizedType cast.
        this.clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public boolean evaluate(Object value) {
        // Null is not rejected here and is passed on to eval, so eval must accept null.
        if (value != null && !(clazz.isAssignableFrom(value.getClass()))) {
            return false;
        }
        return eval((T) value);
    }

    public abstract boolean eval(T value);
}
