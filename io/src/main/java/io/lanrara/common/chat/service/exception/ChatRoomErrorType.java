/*
 * Defines the fixed set of chat-room error constants, each pairing a type name, a Korean
 * description, a message key and an HTTP status. The status is stored as a plain int, which is
 * what getStatus reports to ErrorType users. For example, NO_ADMIN_USER yields 401 and every other
 * constant yields 400.
 */
package io.lanrara.common.chat.service.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

public class ChatRoomErrorType extends EnumType<ChatRoomErrorType> implements ErrorType {

    public static final ChatRoomErrorType NO_ADMIN_USER = new ChatRoomErrorType("NO_ADMIN_USER", "메시지를 발송하려면 먼저 관리자로 로그인해야 합니다.", "no.admin.user", HttpStatus.UNAUTHORIZED);
    public static final ChatRoomErrorType NO_CONTENTS = new ChatRoomErrorType("NO_CONTENTS", "메시지 내용이 없습니다.", "no.messages", HttpStatus.BAD_REQUEST);
    public static final ChatRoomErrorType NO_RECEIVERS = new ChatRoomErrorType("NO_RECEIVERS", "메시지 수신자를 지정해야 합니다.", "no.receivers", HttpStatus.BAD_REQUEST);
    public static final ChatRoomErrorType NO_ROOM_ID = new ChatRoomErrorType("NO_ROOM_ID", "지정된 메시지가 없습니다.", "no.room.id", HttpStatus.BAD_REQUEST);
    public static final ChatRoomErrorType NO_READER = new ChatRoomErrorType("NO_READER", "메시지를 조회할 권한이 없습니다.", "no.reader", HttpStatus.BAD_REQUEST);

    protected int status;

    /**
     * Every constant gets order 1, and its type name is reused as the friendly type, so only type,
     * description, key and status differ between constants.
     */
    public ChatRoomErrorType(String type, String description, String messageKey, HttpStatus httpStatus) {
        super(1, type, type, description, messageKey);
        this.status = httpStatus.value();
    }

    @Override
    public int getStatus() {
        return status;
    }


}
