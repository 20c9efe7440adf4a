/*
 * Two segment-mapping modes built on EnumType. RULE, with order 10, maps by conditions.
 * COLLECTION, with order 20, maps targets that the user enters one at a time or in bulk.
 */
package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;

public class SegmentMappingType extends EnumType<SegmentMappingType> {

    public final static SegmentMappingType RULE  = new SegmentMappingType(10,"RULE", "Rule", "세그먼트 매핑시 조건(룰)에 의해 매핑되는 방식","global.type.segment.mapping.type.rule");
    public final static SegmentMappingType COLLECTION  = new SegmentMappingType(20,"COLLECTION", "Collection", "세그먼트 매핑시 사용자가 대상을 지정하여 직접 또는 일괄로 입력하는 방식","global.type.segment.mapping.type.collection");

    public SegmentMappingType(int order, String key, String value, String description, String messageKey) {
        super(order, key, value, description,  messageKey);
    }
}
