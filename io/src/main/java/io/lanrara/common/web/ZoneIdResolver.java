/*
 * Contract for choosing the time zone that applies to a web request.
 */
package io.lanrara.common.web;

import java.time.ZoneId;

import org.springframework.web.context.request.WebRequest;

public interface ZoneIdResolver {
	ZoneId resolveZoneId(WebRequest request);
}
