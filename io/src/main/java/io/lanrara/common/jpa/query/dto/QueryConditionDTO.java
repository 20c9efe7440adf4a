/*
 * Holds one query condition: an operator from QueryConditionType, the name of the property it
 * applies to, and its operand values. All three can be replaced after construction through the
 * setters, so one instance can be reused or adjusted before it is read.
 */
package io.lanrara.common.jpa.query.dto;

import io.lanrara.common.jpa.query.type.QueryConditionType;

import java.io.Serializable;
import java.util.List;

public class QueryConditionDTO implements Serializable {

    QueryConditionType condition;

    String propertyName;

    /**
     * Typed as List<?> so operands of any element type fit; the constructor and setter keep the
     * list reference they are given.
     */
    protected List<?> values;

    public QueryConditionDTO(QueryConditionType condition, String propertyName, List<?> values) {
        this.condition = condition;
        this.propertyName = propertyName;
        this.values = values;
    }

    public QueryConditionType getCondition() {
        return condition;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public List<?> getValues() {
        return values;
    }

    public void setCondition(final QueryConditionType condition) {
        this.condition = condition;
    }

    public void setPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }

    public void setValues(final List<?> values) {
        this.values = values;
    }
}
