/*
 * Sorts AuditCreated values descending: comparing o2 to o1 inverts their natural compareTo order.
 */
package io.lanrara.common.jpa.domain.comparator;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.util.Comparator;

public class AuditCreatedDescComparator implements Comparator<AuditCreated> {
    @Override
    public int compare(AuditCreated o1, AuditCreated o2) {
        return o2.compareTo(o1);
    }
}
