/*
 * Handles the /walk-through link: it spends the admin's site auth token through
 * CrossAppAuthService, then redirects to the decoded target only when that target is relative or
 * on the request's own host, and otherwise to the site root. If token use throws, it redirects
 * back to the parent path of the referring page instead.
 */
package io.lanrara.common.crossapp.controller;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.crossapp.service.CrossAppAuthService;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CrossAppController {

    @Resource(name = "rcmCrossAppAuthService")
    protected CrossAppAuthService crossAppAuthService;


    @RequestMapping("/walk-through")
    public String walkThrough(HttpServletRequest request, HttpServletResponse response, Model model,
                              @RequestParam(value = "redirectUrl", required = false) String redirectUrl,
                              @RequestParam("adminUserId") Long adminUserId,
                              @RequestParam("token") String token) throws UnsupportedEncodingException {

        try {
            crossAppAuthService.useSiteAuthToken(adminUserId, token);
        } catch(Exception e) {
            // on failed authentication, go back to the referring page's parent path
            String refererUrl = request.getHeader("referer");
            // Drops the last path segment, so a referer ending in "/a/b" becomes "/a"; with no
            // referer header this yields null.
            refererUrl = StringUtils.substringBeforeLast(refererUrl, "/");
            refererUrl = StringUtils.defaultString(refererUrl, "/");
            return "redirect:" + refererUrl;
        }

        // Decoded before the host check, so the check sees the same string the redirect will use.
        String target = URLDecoder.decode(redirectUrl,"UTF-8");
        if (!isLocalTarget(target, request)) {
            return "redirect:/";
        }
        return "redirect:" + target;
    }

    private static boolean isLocalTarget(String url, HttpServletRequest request) {
        try {
            URI uri = new URI(url);
            // No scheme and no authority means a plain path such as "/orders/1", which stays on
            // this site.
            if (uri.getScheme() == null && uri.getRawAuthority() == null) {
                return true;
            }
            // Absolute targets need http or https and a host equal, ignoring case, to the
            // request's server name; the port is not compared.
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && request.getServerName().equalsIgnoreCase(uri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

}
