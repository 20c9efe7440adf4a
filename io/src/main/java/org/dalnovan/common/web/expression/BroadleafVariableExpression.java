package org.dalnovan.common.web.expression;

/**
 * An object offered to templates under "#" plus its name.
 */
public interface BroadleafVariableExpression {

    String getName();
}
