/*
 * Tests ExtensionManager without Spring. Anonymous handlers append their names to a shared calls
 * list and return a fixed status. They are registered with a priority and invoked through the
 * manager's proxy, so each assertion checks both the combined status and which handlers ran in
 * what order.
 */
package org.dalnovan.common.extension;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.extension.RequestAuthExtensionHandler;
import io.lanrara.common.auth.service.extension.RequestAuthExtensionManager;
import io.lanrara.common.auth.service.type.AuthType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Dispatch rules of ExtensionManager, through RequestAuthExtensionHandler.modifyRequestAuth.
 */
public class ExtensionManagerTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with its own
     * empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Handlers built with this overload are enabled.
     */
    private RequestAuthExtensionHandler handler(String name, ExtensionResultStatusType status) {
        return handler(name, status, true);
    }

    private RequestAuthExtensionHandler handler(String name, ExtensionResultStatusType status, boolean enabled) {
        return new RequestAuthExtensionHandler() {
            @Override
            public ExtensionResultStatusType modifyRequestAuth(AuthType authType, ExtensionResultHolder<RequestAuth> erh) {
                calls.add(name);
                return status;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }
        };
    }

    /**
     * Clearing first means each assertion sees only the handlers called by this one invocation;
     * the auth type is null and the holder is empty because the handlers ignore both.
     */
    private ExtensionResultStatusType modify(ExtensionManager<RequestAuthExtensionHandler> manager) {
        calls.clear();
        return manager.getProxy().modifyRequestAuth(null, new ExtensionResultHolder<>());
    }

    @Test
    public void handledStopsWhenNotContinuingOnHandled() {
        RequestAuthExtensionManager manager = new RequestAuthExtensionManager();
        // A manager with no handlers reports NOT_HANDLED and calls nothing.
        assertEquals(ExtensionResultStatusType.NOT_HANDLED, modify(manager));
        assertEquals(Arrays.asList(), calls);

        // Registered out of order: priority 1 runs before priority 2.
        manager.registerHandler(handler("second", ExtensionResultStatusType.HANDLED), 2);
        // Once first returns HANDLED, second is not called, because this manager does not continue
        // on HANDLED.
        manager.registerHandler(handler("first", ExtensionResultStatusType.HANDLED), 1);
        assertEquals(ExtensionResultStatusType.HANDLED, modify(manager));
        assertEquals(Arrays.asList("first"), calls);
    }

    @Test
    public void notHandledFallsThroughAndDisabledIsSkipped() {
        RequestAuthExtensionManager manager = new RequestAuthExtensionManager();
        // At priority 0 this handler would run first and its HANDLED would stop the chain, so the
        // expected calls prove that a disabled handler is skipped.
        manager.registerHandler(handler("disabled", ExtensionResultStatusType.HANDLED, false), 0);
        manager.registerHandler(handler("first", ExtensionResultStatusType.NOT_HANDLED), 1);
        manager.registerHandler(handler("second", ExtensionResultStatusType.NOT_HANDLED), 2);
        // When every handler returns NOT_HANDLED, each one runs in priority order and the combined
        // status stays NOT_HANDLED.
        assertEquals(ExtensionResultStatusType.NOT_HANDLED, modify(manager));
        assertEquals(Arrays.asList("first", "second"), calls);

        manager.registerHandler(handler("third", ExtensionResultStatusType.HANDLED_STOP), 3);
        // The caller receives HANDLED_STOP from third as HANDLED.
        assertEquals(ExtensionResultStatusType.HANDLED, modify(manager));
        assertEquals(Arrays.asList("first", "second", "third"), calls);
    }

    @Test
    public void continueOnHandledRunsAllUntilHandledStop() {
        // The anonymous subclass turns on continueOnHandled, and the handler interface class is
        // passed for the proxy.
        ExtensionManager<RequestAuthExtensionHandler> manager = new ExtensionManager<RequestAuthExtensionHandler>(RequestAuthExtensionHandler.class) {
            @Override
            public boolean continueOnHandled() {
                return true;
            }
        };
        manager.registerHandler(handler("first", ExtensionResultStatusType.HANDLED), 1);
        manager.registerHandler(handler("second", ExtensionResultStatusType.NOT_HANDLED), 2);
        // first's HANDLED is kept even though second returns NOT_HANDLED afterwards.
        assertEquals(ExtensionResultStatusType.HANDLED, modify(manager));
        assertEquals(Arrays.asList("first", "second"), calls);

        manager.registerHandler(handler("stop", ExtensionResultStatusType.HANDLED_STOP), 3);
        // never, at priority 4, is not called, because stop at 3 returns HANDLED_STOP and ends the
        // chain.
        manager.registerHandler(handler("never", ExtensionResultStatusType.HANDLED), 4);
        assertEquals(ExtensionResultStatusType.HANDLED, modify(manager));
        assertEquals(Arrays.asList("first", "second", "stop"), calls);
    }
}
