/*
 * Wraps the result of a chat operation: the affected ChatMessageDTO beside the ResponseHolder
 * error, which starts as an empty ErrorDTO and so reads non-null until replaced.
 */
package io.lanrara.common.chat.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

public class ChatOperationResultDTO implements ResponseHolder {
    protected ErrorDTO error = new ErrorDTO();
    protected ChatMessageDTO message;

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public ChatMessageDTO getMessage() {
        return message;
    }

    @Override
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

    public void setMessage(final ChatMessageDTO message) {
        this.message = message;
    }
}
