/*
 * Orders AuditCreated values in reverse of their own compareTo, by swapping the arguments.
 */
package io.lanrara.common.jpa.domain.comparator;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.util.Comparator;

public class AuditCreatedComparator implements Comparator<AuditCreated> {
    @Override
    public int compare(AuditCreated o1, AuditCreated o2) {
        return o2.compareTo(o1);
    }
}
