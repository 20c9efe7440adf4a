package io.lanrara.common.util;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.type.SiteType;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

/**
 * Helpers for the current web request and for URLs.
 */
public class RequestUtil {

    /**
     * The request bound to the current thread, or null outside a servlet request.
     */
    public static WebRequest getRequest() {
        // The holder is bound to the current thread. Threads without a bound request get null
        // here.
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes)
            return new ServletWebRequest(((ServletRequestAttributes) attributes).getRequest());
        return null;
    }

    /**
     * Secure when the request itself is, or when a proxy in front reports https in
     * X-Forwarded-Proto.
     */
    public static boolean isRequestSecure(HttpServletRequest request) {
        // The header is compared ignoring case, so "HTTPS" also counts. A missing header is null
        // and does not match.
        return request.isSecure() || StringUtils.equalsIgnoreCase(request.getHeader("X-Forwarded-Proto"), "https");
    }

    /**
     * Makes a site-relative URL start with "/" and, unless trailingSlash is true, drops a trailing
     * "/" other than the root. Blank and absolute ("scheme://") URLs are returned as given. For
     * example ("shop/", false) gives "/shop".
     */
    public static String getAvailableUrl(String url, boolean trailingSlash) {
        // Null and blank input are returned untouched, without trimming.
        if (StringUtils.isBlank(url) || url.contains("://")) return url;

        // Only the trimmed value is used, so " shop " gives "/shop".
        String available = StringUtils.prependIfMissing(url.trim(), "/");
        // With trailingSlash, "shop" gives "/shop/" and "/" stays "/".
        if (trailingSlash) return StringUtils.appendIfMissing(available, "/");

        // Keeping the lone "/" stops the root from becoming an empty string. removeEnd drops only
        // one slash, so "/a//" gives "/a/".
        return available.length() > 1 ? StringUtils.removeEnd(available, "/") : available;
    }

    /**
     * Reads the host name, its first label as the domain prefix, the context path and the port
     * of the request. For "shop.example.com" the prefix is "shop". Throws ServletException when
     * the request is not a servlet request.
     */
    public static SiteResolutionDTO parseSiteResolutionDTO(WebRequest webRequest, SiteType siteType) throws ServletException {
        if (!(webRequest instanceof ServletWebRequest))
            throw new ServletException("Not a servlet request: " + webRequest);

        HttpServletRequest request = ((ServletWebRequest) webRequest).getRequest();
        // The host name the request was sent to, without the port.
        String domain = request.getServerName();

        // substringBefore returns the whole domain when it has no dot, so "localhost" gives the
        // prefix "localhost". The port is sent as text, for example "8080".
        return SiteResolutionDTO.builder()
                .siteType(siteType)
                .domain(domain)
                .domainPrefix(StringUtils.substringBefore(domain, "."))
                .contextPath(request.getContextPath())
                .port(String.valueOf(request.getServerPort()))
                .build();
    }
}
