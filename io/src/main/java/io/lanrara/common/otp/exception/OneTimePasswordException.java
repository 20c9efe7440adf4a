/*
 * Unchecked-path exception for one-time-password failures that keeps the specific
 * OneTimePasswordErrorType, readable through the Lombok getter.
 */
package io.lanrara.common.otp.exception;

import io.lanrara.common.exception.ErrorTypeException;

import lombok.Getter;

@Getter
public class OneTimePasswordException extends ErrorTypeException {

	private static final long serialVersionUID = 1L;

	private OneTimePasswordErrorType errorType;

	/**
	 * With this constructor errorType stays null, so callers reading getErrorType must handle that
	 * case.
	 */
	public OneTimePasswordException(Throwable cause){
		super(cause);
	}

	public OneTimePasswordException(final OneTimePasswordErrorType errorType) {
		super(errorType);
		this.errorType = errorType;
	}

	public OneTimePasswordException(final OneTimePasswordErrorType errorType, final Throwable cause) {
		super(errorType, cause);
		this.errorType = errorType;
	}

}
