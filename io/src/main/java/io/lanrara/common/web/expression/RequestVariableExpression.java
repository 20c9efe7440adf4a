/*
 * Template expression named req that reads request- and session-scoped attributes from the
 * WebRequest supplied by RequestUtil, and builds URIs from the current servlet request.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.util.RequestUtil;

import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * 프런트 페이지에서 요청 관련 유틸 프로세서
 *
 */
@Component
public class RequestVariableExpression implements BroadleafVariableExpression {

    @Override
    public String getName() {
        return "req";
    }

    public Object getAttribute(String name) {
	    WebRequest request = RequestUtil.getRequest();

	    Object value = request.getAttribute(name, RequestAttributes.SCOPE_REQUEST);

	    return value;
    }

	/**
	 * Same lookup as getAttribute but in session scope; an absent attribute gives null.
	 */
	public Object getSessionAttribute(String name) {
		WebRequest request = RequestUtil.getRequest();

		Object value = request.getAttribute(name, RequestAttributes.SCOPE_SESSION);

		return value;
	}

	public ServletUriComponentsBuilder getRequestUriBuilder() {
    	return ServletUriComponentsBuilder.fromCurrentRequest();
	}

	/**
	 * Rebuilds the full current URI with the named query parameter set to the single alternative
	 * and keeps every other parameter. For example, ?page=2&size=10 with page and 5 becomes
	 * ?page=5&size=10.
	 */
	public String getReplaceRequestParameter(String parameter, String alternative) {
		return ServletUriComponentsBuilder.fromCurrentRequest()
				.replaceQueryParam(parameter, alternative)
				.toUriString();
	}
}
