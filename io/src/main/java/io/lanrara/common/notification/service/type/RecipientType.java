/*
 * Enumerates three ways a notification's recipient can be chosen: the administrator, an explicitly
 * specified recipient, or a field inside an entity. Each constant carries an order, a type code,
 * an English friendly name, a Korean description and a message key for display text.
 */
package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;

public class RecipientType extends EnumType<RecipientType> {
    public static final RecipientType ADMIN =
            new RecipientType(1, "ADMIN", "Administrator", "관리자",
                            "global.type.recipient.type.admin");

    public static final RecipientType SPECIFIED =
            new RecipientType(2, "SPECIFIED", "Specified recipient", "수신인 지정",
                    "global.type.recipient.type.specified");

    public static final RecipientType ENTITY_FIELD =
            new RecipientType(3, "ENTITY_FIELD", "Recipient Specified by Entity field", "엔티티 내의 필드로 수신인 지정",
                    "global.type.recipient.type.entity");

    public RecipientType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
