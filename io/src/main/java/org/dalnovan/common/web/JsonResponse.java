package org.dalnovan.common.web;

import io.lanrara.common.util.StringUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;

/**
 * Collects named values and writes them to the response as one JSON object. done() returns null,
 * so a controller that returns it renders no view.
 */
public class JsonResponse {

    protected final HttpServletResponse response;

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public JsonResponse(HttpServletResponse response) {
        this.response = response;
    }

    public JsonResponse with(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public String done() {
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        try {
            response.getWriter().write(StringUtil.toJson(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }
}
