/*
 * Defines the fixed set of one-time-password error types. Each constant pairs a short code with a
 * second string that, in all but UNKNOWN_EXCEPTION, is a key under request.error.otp. Both strings
 * go to the EnumType parent, and the ErrorType interface lets these values be passed wherever a
 * general error type is expected.
 */
package io.lanrara.common.otp.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneTimePasswordErrorType extends EnumType<OneTimePasswordErrorType> implements ErrorType {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared ahead of the constants: static fields initialize in textual order, so this map
	 * already exists when any constant below is built.
	 */
	private static final Map<String, OneTimePasswordErrorType> TYPES = new LinkedHashMap<String, OneTimePasswordErrorType>();

	public static final OneTimePasswordErrorType NO_USERNAME = new OneTimePasswordErrorType("NO_USERNAME", "request.error.otp.no.username");
	public static final OneTimePasswordErrorType NO_OTP = new OneTimePasswordErrorType("NO_OTP", "request.error.otp.no.password");
	public static final OneTimePasswordErrorType NO_OTP_LENGTH = new OneTimePasswordErrorType("NO_OTP_LENGTH", "request.error.otp.no.otp.length");
	public static final OneTimePasswordErrorType NO_USER = new OneTimePasswordErrorType("NO_USER", "request.error.otp.no.customer");
	public static final OneTimePasswordErrorType NO_REQUEST_AUTH = new OneTimePasswordErrorType("NO_REQUEST_AUTH", "request.error.otp.no.request.auth");
	public static final OneTimePasswordErrorType NO_MESSAGE_TYPE = new OneTimePasswordErrorType("NO_MESSAGE_TYPE", "request.error.otp.no.message.type");

	public static final OneTimePasswordErrorType NO_SESSION_CUSTOMER = new OneTimePasswordErrorType("NO_SESSION_CUSTOMER", "request.error.otp.no.session.customer");
	public static final OneTimePasswordErrorType NO_SITE = new OneTimePasswordErrorType("NO_SITE", "request.error.otp.no.target.site");

	/**
	 * Unlike the others, this key lies outside the request.error.otp prefix, so its message comes
	 * from a separate key.
	 */
	public static final OneTimePasswordErrorType UNKNOWN_EXCEPTION = new OneTimePasswordErrorType("UNKNOWN_EXCEPTION", "org.dalnovan.core.web.api.BroadleafWebServicesException.unknownError");
	public static final OneTimePasswordErrorType REQUEST_EXCEPTION = new OneTimePasswordErrorType("REQUEST_EXCEPTION", "request.error.otp.no.valid.request");

	public static final OneTimePasswordErrorType WRONG_OTP = new OneTimePasswordErrorType("WRONG_OTP", "request.error.otp.wrong.password");
	public static final OneTimePasswordErrorType WRONG_TARGET = new OneTimePasswordErrorType("WRONG_TARGET", "request.error.otp.wrong.target");
	public static final OneTimePasswordErrorType OPT_UNTILTIME = new OneTimePasswordErrorType("OPT_UNTILTIME", "request.error.otp.untiltime");

	/**
	 * Passes both strings straight to the parent. It neither checks them nor records the instance
	 * in TYPES here.
	 */
	public OneTimePasswordErrorType(final String type, final String friendlyType) {
		super(type, friendlyType);
	}

}
