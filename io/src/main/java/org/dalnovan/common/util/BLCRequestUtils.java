package org.dalnovan.common.util;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

/**
 * Reads request parameters, headers and session attributes of a web request.
 */
public class BLCRequestUtils {

    /**
     * A session can be used only by a servlet request.
     */
    public static boolean isOKtoUseSession(WebRequest request) {
        return request instanceof ServletWebRequest;
    }

    public static Object getSessionAttributeIfOk(WebRequest request, String attribute) {
        // Non-servlet requests get null without the session being touched.
        return isOKtoUseSession(request) ? request.getAttribute(attribute, RequestAttributes.SCOPE_SESSION) : null;
    }

    /**
     * The URL parameter of the name, else the header of the name.
     */
    public static String getURLorHeaderParameter(WebRequest request, String name) {
        String value = request.getParameter(name);
        // A parameter that is present, even as an empty string, wins over the header. Null is
        // returned when both are absent.
        return value != null ? value : request.getHeader(name);
    }
}
