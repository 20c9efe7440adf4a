package org.dalnovan.common.extension;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a handler's result back to the caller, plus a map of context values for the handlers.
 */
public class ExtensionResultHolder<T> {
    private T result;
    private final Map<String, Object> contextMap = new HashMap<>();

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ExtensionResultHolder<T> withResult(T result) {
        this.result = result;
        return this;
    }

    public Map<String, Object> getContextMap() {
        return contextMap;
    }
}
