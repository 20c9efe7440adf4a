package org.dalnovan.openadmin.server.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Kind of context an admin user is bound to; the context key names the instance.
 */
public class ContextType extends EnumType<ContextType> {

    /**
     * Order and both type strings go to EnumType as given; nothing is checked here.
     */
    public ContextType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
