/*
 * Compares two beans by their reflectively read name property.
 */
package io.lanrara.common.jpa.domain.comparator;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;

public class NameComparator implements Comparator<Object> {

    public int compare(Object c1, Object c2) {
        try {
            return ((Comparable) PropertyUtils.getProperty(c1, "name")).compareTo(PropertyUtils.getProperty(c2, "name"));
        } catch (Exception e) {
            // Any exception, such as a missing or non-Comparable name, makes the pair compare
            // equal.
            return 0;
        }
    }


}
