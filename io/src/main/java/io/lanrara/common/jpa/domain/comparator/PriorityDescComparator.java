/*
 * Sorts Priority values descending by comparing the second argument to the first.
 */
package io.lanrara.common.jpa.domain.comparator;

import io.lanrara.common.jpa.domain.template.Priority;

import java.util.Comparator;

public class PriorityDescComparator implements Comparator<Priority> {
    @Override
    public int compare(Priority o1, Priority o2) {
        return o2.compareTo(o1);
    }
}
