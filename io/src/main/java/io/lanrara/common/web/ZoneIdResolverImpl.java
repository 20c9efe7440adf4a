package io.lanrara.common.web;

import java.time.ZoneId;

import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.WebRequest;

@Component
public class ZoneIdResolverImpl implements ZoneIdResolver {

	public static String ZONE_ID_VAR = "blZoneId";

	public static String REQUEST_ZONE_ID_VAR = "requestZoneId";

	/**
	 * Checks in priority order: request attribute, then URL or header parameter, then session,
	 * then the system default. The result is never stored here, so later requests repeat the
	 * lookup.
	 */
	@Override
	public ZoneId resolveZoneId(WebRequest request) {
		ZoneId zoneId = null;

		// if the zoneId has already been set, use it
		if (request.getAttribute(ZONE_ID_VAR, WebRequest.SCOPE_REQUEST) != null) {
			zoneId = (ZoneId) request.getAttribute(ZONE_ID_VAR, WebRequest.SCOPE_REQUEST);
		}

		// if a request zoneId parameter was sent, use that
		if (zoneId == null) {
			if (BLCRequestUtils.getURLorHeaderParameter(request, REQUEST_ZONE_ID_VAR) != null) {
				// ZoneId.of throws for an unknown id such as "Mars/Base", so a bad parameter fails
				// the request rather than falling through.
				zoneId = ZoneId.of(BLCRequestUtils.getURLorHeaderParameter(request, REQUEST_ZONE_ID_VAR));
			}
		}

		// Check if a zoneId is stored in the session
		if (zoneId == null) {
			if (BLCRequestUtils.isOKtoUseSession(request)) {
				if (request.getAttribute(ZONE_ID_VAR, WebRequest.SCOPE_SESSION) != null) {
					zoneId = (ZoneId) request.getAttribute(ZONE_ID_VAR, WebRequest.SCOPE_SESSION);
				}
			}
		}

		return zoneId == null ? ZoneId.systemDefault() : zoneId;
	}
}
