/*
 * Maps the utm_source and utm_medium query parameters to a stored UtmSource and keeps its id in
 * the session. getUtmSourceId checks the session first, then resolves through getUtmSource and
 * stores the id as a string under utm_source.
 */
package io.lanrara.common.web;

import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.utm.domain.UtmSource;
import io.lanrara.common.utm.service.UtmSourceService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

@Service("rcmUtmSourceResolver")
public class UtmSourceResolver {

	@Resource(name = "rcmUtmSourceService")
	protected UtmSourceService utmSourceService;

	public UtmSource getUtmSource(HttpServletRequest request) {

		// Without utm_source nothing is looked up, even when utm_medium is present.
		if (request.getParameter("utm_source") != null) {
			String source = request.getParameter("utm_source");
			String medium = request.getParameter("utm_medium");

			List<UtmSource> utmSources = utmSourceService.getUtmSources(source, medium);

			if (CollectionUtils.isNotEmpty(utmSources)) {
				// When several records match, the first one in the DAO's list is returned.
				return utmSources.get(0);
			}

			// Retries by source alone only when a medium was given and the pair matched nothing;
			// for example, utm_source=news&utm_medium=mail with no such pair then tries every
			// source named news.
			if (StringUtils.isNotEmpty(medium)) {
				utmSources = utmSourceService.getUtmSourcesBySource(source);
				return CollectionUtil.getElement(utmSources);
			}
		}

		return null;
	}

	public String getUtmSourceId(WebRequest request) {

		if (request.getAttribute("utm_source", WebRequest.SCOPE_SESSION) != null) {
			return (String) request.getAttribute("utm_source", WebRequest.SCOPE_SESSION);
		}

		// Only servlet-backed requests reach the parameter lookup; others return null.
		if (request instanceof ServletWebRequest) {
			HttpServletRequest hsr = ((ServletWebRequest) request).getRequest();

			UtmSource utmSource = getUtmSource(hsr);

			if (utmSource != null) {

				// Stored as a string so the session check above returns it on later requests
				// without a lookup; getId must be non-null here.
				request.setAttribute("utm_source", utmSource.getId().toString(), WebRequest.SCOPE_SESSION);

				return utmSource.getId().toString();
			}
		}

		return null;
	}
}
