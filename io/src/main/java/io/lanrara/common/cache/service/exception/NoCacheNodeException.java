package io.lanrara.common.cache.service.exception;

import org.dalnovan.common.exception.ServiceException;

/**
 * 해당되는 캐시 노드가 없습니다 에러 객체
 */
public class NoCacheNodeException extends ServiceException {

    /**
     * The message is passed as a message key ("admin.message...") rather than display text.
     */
    public NoCacheNodeException(String message) {
        super(message);
    }
}
