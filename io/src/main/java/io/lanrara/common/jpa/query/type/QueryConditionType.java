/*
 * Defines the operators a QueryConditionDTO can carry, as constants of a class-based enumeration
 * built on EnumType rather than a Java enum. Each constant passes the same string as both its type
 * and its friendly type, so the two names match for every value declared here. Most operators come
 * as a plain form followed by its NOT_ negation, while the comparison operators come as a strict
 * form and an EQUAL_ inclusive form.
 */
package io.lanrara.common.jpa.query.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Query condition type used for qry dto
 */
public class QueryConditionType extends EnumType<QueryConditionType> {

    /**
     * Equal operation
     */
    public static final QueryConditionType EQUAL = new QueryConditionType("EQUAL", "EQUAL");

    /**
     * Negation of EQUAL; each later NOT_ constant likewise negates the constant declared just
     * before it.
     */
    public static final QueryConditionType NOT_EQUAL = new QueryConditionType("NOT_EQUAL", "NOT_EQUAL");

    public static final QueryConditionType IN = new QueryConditionType("IN", "IN");

    public static final QueryConditionType NOT_IN = new QueryConditionType("NOT_IN", "NOT_IN");

    public static final QueryConditionType NULL = new QueryConditionType("NULL", "NULL");

    public static final QueryConditionType NOT_NULL = new QueryConditionType("NOT_NULL", "NOT_NULL");

    public static final QueryConditionType LIKE = new QueryConditionType("LIKE", "LIKE");

    public static final QueryConditionType NOT_LIKE = new QueryConditionType("NOT_LIKE", "NOT_LIKE");

    public static final QueryConditionType START_WITH = new QueryConditionType("START_WITH", "START_WITH");

    public static final QueryConditionType NOT_START_WITH = new QueryConditionType("NOT_START_WITH", "NOT_START_WITH");

    public static final QueryConditionType END_WITH = new QueryConditionType("END_WITH", "END_WITH");

    public static final QueryConditionType NOT_END_WITH = new QueryConditionType("NOT_END_WITH", "NOT_END_WITH");

    /**
     * Smaller compare operator
     */
    public static final QueryConditionType SMALLER = new QueryConditionType("SMALLER", "SMALLER");

    /**
     * Smaller or equal compare operator
     */
    public static final QueryConditionType EQUAL_SMALLER = new QueryConditionType("EQUAL_SMALLER", "EQUAL_SMALLER");

    /**
     * Greater-than counterparts of SMALLER and EQUAL_SMALLER, with EQUAL_GREATER as the inclusive
     * form.
     */
    public static final QueryConditionType GREATER = new QueryConditionType("GREATER", "GREATER");
    public static final QueryConditionType EQUAL_GREATER = new QueryConditionType("EQUAL_GREATER", "EQUAL_GREATER");

    public static final QueryConditionType BETWEEN = new QueryConditionType("BETWEEN", "BETWEEN");
    public static final QueryConditionType NOT_BETWEEN = new QueryConditionType("NOT_BETWEEN", "NOT_BETWEEN");

    public static final QueryConditionType HASRANGE = new QueryConditionType("HASRANGE", "HASRANGE");
    public static final QueryConditionType NOT_HASRANGE = new QueryConditionType("NOT_HASRANGE", "NOT_HASRANGE");

    /**
     * Public, so further instances can be created outside this class; both strings go to EnumType
     * unchanged.
     */
    public QueryConditionType(String type, String friendlyType) {
        super(type, friendlyType);
    }

}
