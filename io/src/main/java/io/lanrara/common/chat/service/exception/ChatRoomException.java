/*
 * Unchecked carrier that lets chat-room code throw a ChatRoomErrorType through the
 * ErrorTypeException hierarchy.
 */
package io.lanrara.common.chat.service.exception;

import io.lanrara.common.exception.ErrorTypeException;

public class ChatRoomException extends ErrorTypeException {

    public ChatRoomException(ChatRoomErrorType errorType) {

        super(errorType);
    }
}
