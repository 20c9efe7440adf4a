/*
 * Template expression named rcm offering a case-insensitive prefix test and a lookup of one key in
 * a JSON object string.
 */
package io.lanrara.common.web.expression;

import com.google.gson.Gson;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 공통 유틸 프로세서
 *
 */
@Component("rcmCommonVariableExpression")
public class CommonVariableExpression implements BroadleafVariableExpression {

    @Override
    public String getName() {
        return "rcm";
    }

    public boolean startsWithIgnoreCase(String str1, String str2) {
	    return StringUtils.startsWithIgnoreCase(str1, str2);
    }

    /**
     * A new Gson parses the text as a map on every call. Any exception while parsing or reading is
     * swallowed, and the original json string is returned unchanged. A valid object that lacks the
     * key gives null.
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
}
