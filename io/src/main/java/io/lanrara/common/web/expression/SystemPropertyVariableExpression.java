/*
 * Template expression named systemProperty that forwards each lookup to the injected
 * SystemPropertiesService, offering string, int, boolean and long reads of a named property, each
 * with and without a default. Nothing is converted or cached here, so parsing, defaults and
 * failures all follow the service's behaviour.
 */
package io.lanrara.common.web.expression;

import javax.annotation.Resource;

import org.dalnovan.common.config.service.SystemPropertiesService;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 시스템으로 등록한 속성값을 불러오는 템플릿 변수 표현식
 *
 * @see SystemPropertiesService
 */
@Component
public class SystemPropertyVariableExpression implements BroadleafVariableExpression {

	@Resource(name = "blSystemPropertiesService")
	protected SystemPropertiesService systemPropertiesService;

	/**
	 * @inheritDoc
	 */
	@Override
	public String getName() {
		return "systemProperty";
	}

	public String resolveSystemProperty(String name) {
		return systemPropertiesService.resolveSystemProperty(name);
	}

	public String resolveSystemProperty(String name, String defaultValue) {
		return systemPropertiesService.resolveSystemProperty(name, defaultValue);
	}

	public int resolveIntSystemProperty(String name) {
		return systemPropertiesService.resolveIntSystemProperty(name);
	}

	public int resolveIntSystemProperty(String name, int defaultValue) {
		return systemPropertiesService.resolveIntSystemProperty(name, defaultValue);
	}

	public boolean resolveBooleanSystemProperty(String name) {
		return systemPropertiesService.resolveBooleanSystemProperty(name);
	}

	public boolean resolveBooleanSystemProperty(String name, boolean defaultValue) {
		return systemPropertiesService.resolveBooleanSystemProperty(name, defaultValue);
	}

	public long resolveLongSystemProperty(String name) {
		return systemPropertiesService.resolveLongSystemProperty(name);
	}

	public long resolveLongSystemProperty(String name, long defaultValue) {
		return systemPropertiesService.resolveLongSystemProperty(name, defaultValue);
	}

	/**
	 * Package-private, so only code in this package can call it. It reads the name through the
	 * service's environment lookup.
	 */
	String resolveSystemPropertyFromEnvironment(String name) {
		return systemPropertiesService.resolveSystemPropertyFromEnvironment(name);
	}
}
