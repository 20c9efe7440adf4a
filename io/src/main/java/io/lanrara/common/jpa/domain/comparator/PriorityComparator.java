/*
 * Sorts Priority values ascending by delegating straight to their own compareTo.
 */
package io.lanrara.common.jpa.domain.comparator;

import io.lanrara.common.jpa.domain.template.Priority;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Priority> {
    @Override
    public int compare(Priority o1, Priority o2) {
        return o1.compareTo(o2);
    }
}
