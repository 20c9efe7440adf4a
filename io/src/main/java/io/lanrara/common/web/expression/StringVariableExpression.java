/*
 * Template expression named rcm_string that gathers string helpers: Commons Lang checks and
 * substrings, HTML escaping from Commons Text, random codes from RandomUtil, message translation
 * through BLCMessageUtils, and the same JSON key lookup that CommonVariableExpression offers.
 */
package io.lanrara.common.web.expression;

import com.google.gson.Gson;

import io.lanrara.common.util.RandomUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.dalnovan.common.util.BLCMessageUtils;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 공통 유틸 프로세서
 *
 */
@Component("rcmStringVariableExpression")
public class StringVariableExpression implements BroadleafVariableExpression {

    @Override
    public String getName() {
        return "rcm_string";
    }

    public boolean startsWithIgnoreCase(String str1, String str2) {
	    return StringUtils.startsWithIgnoreCase(str1, str2);
    }

    /**
     * Parses with a new Gson on every call. On any exception the input json is returned unchanged,
     * while a valid object without the key gives null.
     */
    public String parseJsonValue(String json, String key) {
		try {
    		Gson gson = new Gson();
			@SuppressWarnings("unchecked")
			Map<String, String> jsonValue = gson.fromJson(json, Map.class);
			return jsonValue.get(key);
		} catch (Exception e) {}

		return json;
	}

	/**
	 * Only null is replaced; an empty string stays empty.
	 */
	public String defaultString(String str, String alternative) {
    	return StringUtils.defaultString(str, alternative);
	}

	/**
	 * Returns the text after the first occurrence of code, so a-b-c with - gives b-c. If code is
	 * absent, the result is empty.
	 */
	public String substringAfter(String str, String code) {
    	return StringUtils.substringAfter(str, code);
	}

	/**
	 * Same as substringAfter but after the last occurrence, so a-b-c with - gives c.
	 */
	public String substringAfterLast(String str, String code) {
		return StringUtils.substringAfterLast(str, code);
	}

	/**
	 * Passes a null prefix; RandomUtil decides how generator is interpreted.
	 */
	public String randomString(String generator) {
    	return this.randomString(generator, null);
	}

	public String randomString(String generator, String prefix) {
		return RandomUtil.getRandomCode(generator, prefix);
	}

	public String getTranslatedMessage(String message) {
    	return BLCMessageUtils.getMessage(message);
	}

	public boolean isEmpty(String str) {
    	return StringUtils.isEmpty(str);
    }

	public boolean isNotEmpty(String str) {
    	return StringUtils.isNotEmpty(str);
    }

    public boolean isBlank(String str) {
    	return StringUtils.isBlank(str);
    }

    public boolean isNotBlank(String str) {
    	return StringUtils.isNotBlank(str);
    }

    /**
     * StringUtils.length counts null as 0 instead of throwing.
     */
    public int len(String str) {
	    return StringUtils.length(str);
	}

	public String escape(String str) {
		return StringEscapeUtils.escapeHtml4(str);
	}

	public String unescape(String str) {
		return StringEscapeUtils.unescapeHtml4(str);
	}
}
