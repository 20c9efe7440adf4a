/*
 * Sorts AuditCreated values with their natural compareTo order reversed, since o2 is compared to
 * o1.
 */
package io.lanrara.common.jpa.domain.comparator;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.util.Comparator;

public class HistoricalComparator implements Comparator<AuditCreated> {
    @Override
    public int compare(AuditCreated o1, AuditCreated o2) {
        return o2.compareTo(o1);
    }
}
