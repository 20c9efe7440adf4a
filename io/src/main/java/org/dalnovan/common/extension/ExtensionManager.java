package org.dalnovan.common.extension;

import io.lanrara.common.extension.ProxyHandlerRegistered;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Dispatches calls on the handler interface to the registered handlers in ascending priority.
 * A handler returning NOT_HANDLED lets the next one run; HANDLED stops dispatch unless
 * continueOnHandled() is true; HANDLED_STOP always stops. Disabled handlers are skipped.
 * The proxy returns HANDLED if any handler handled the call, else NOT_HANDLED.
 */
public abstract class ExtensionManager<T extends ExtensionHandler> {
    /**
     * Volatile and copied on write, so dispatch iterates a list that registration never changes in
     * place.
     */
    private volatile List<ProxyHandlerRegistered<T>> handlers = new ArrayList<>();
    private final T proxy;

    @SuppressWarnings("unchecked")
    protected ExtensionManager(Class<T> handlerClass) {
        // Every call on the proxy goes to dispatch, so handler methods must return
        // ExtensionResultStatusType.
        proxy = (T) Proxy.newProxyInstance(handlerClass.getClassLoader(), new Class<?>[] { handlerClass }, (p, method, args) -> dispatch(method, args));
    }

    /**
     * Whether dispatch goes on to the next handler after one returns HANDLED.
     */
    public boolean continueOnHandled() {
        return false;
    }

    public T getProxy() {
        return proxy;
    }

    /**
     * Adds the handler; handlers with equal priority keep their registration order.
     */
    public synchronized void registerHandler(T handler, int priority) {
        List<ProxyHandlerRegistered<T>> list = new ArrayList<>(handlers);
        list.add(new ProxyHandlerRegistered<>(priority, handler));
        // List.sort is stable, so equal priorities keep registration order; lower numbers run
        // first.
        list.sort(Comparator.comparing(ProxyHandlerRegistered::getPriority));
        handlers = list;
    }

    protected ExtensionResultStatusType dispatch(Method method, Object[] args) throws Throwable {
        // Stays NOT_HANDLED when no handler is registered or enabled.
        ExtensionResultStatusType result = ExtensionResultStatusType.NOT_HANDLED;
        for (ProxyHandlerRegistered<T> registered : handlers) {
            T handler = registered.getHandler();
            if (!handler.isEnabled()) {
                continue;
            }
            ExtensionResultStatusType status;
            try {
                status = (ExtensionResultStatusType) method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
            if (status == ExtensionResultStatusType.NOT_HANDLED) {
                continue;
            }
            result = ExtensionResultStatusType.HANDLED;
            // If the first handler returns HANDLED and continueOnHandled() is true, later handlers
            // still run; the result stays HANDLED whatever they return.
            if (status == ExtensionResultStatusType.HANDLED_STOP || !continueOnHandled()) {
                break;
            }
        }
        return result;
    }
}
