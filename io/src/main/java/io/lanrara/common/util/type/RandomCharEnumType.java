/*
 * Declares two kinds of random code characters, NUMERIC and CHARACTER, as constants built on
 * EnumType from a type string and a friendly name.
 */
package io.lanrara.common.util.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Kind of characters a random code is made of.
 */
public class RandomCharEnumType extends EnumType<RandomCharEnumType> {

    public static final RandomCharEnumType NUMERIC = new RandomCharEnumType("NUMERIC", "Numeric");

    public static final RandomCharEnumType CHARACTER = new RandomCharEnumType("CHARACTER", "Character");

    /**
     * The constructor is public, so further kinds can be created outside this class.
     */
    public RandomCharEnumType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
