/*
 * Type-safe set of target modes built on EnumType. Three constants are predefined, and the public
 * constructor allows more.
 */
package org.dalnovan.common.persistence;

import io.lanrara.common.enumeration.EnumType;

/**
 * Target modes an entity manager can be chosen for.
 */
public class TargetModeType extends EnumType<TargetModeType> {

    /**
     * The orders rise from sandbox through stage to production as 1, 2 and 3.
     */
    public static final TargetModeType SANDBOX = new TargetModeType(1, "SANDBOX", "Sandbox");
    public static final TargetModeType STAGE = new TargetModeType(2, "STAGE", "Stage");
    public static final TargetModeType PRODUCTION = new TargetModeType(3, "PRODUCTION", "Production");

    public TargetModeType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
