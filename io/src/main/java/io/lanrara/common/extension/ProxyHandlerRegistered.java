/*
 * Holds a handler together with its priority; getHandlerClass reports the handler's runtime class
 * and throws NullPointerException if the handler is null.
 */
package io.lanrara.common.extension;

import org.dalnovan.common.extension.ExtensionHandler;

public class ProxyHandlerRegistered<T extends ExtensionHandler> {
	private Integer priority;
	private T handler;

	public ProxyHandlerRegistered(Integer priority, T handler) {
		this.priority = priority;
		this.handler = handler;
	}

	public Class<?> getHandlerClass() {
		return handler.getClass();
	}

	public Integer getPriority() {
		return priority;
	}

	public T getHandler() {
		return handler;
	}
}
