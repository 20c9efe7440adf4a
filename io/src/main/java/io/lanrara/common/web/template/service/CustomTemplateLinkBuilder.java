package io.lanrara.common.web.template.service;

import java.util.Map;

import org.thymeleaf.context.IExpressionContext;
import org.thymeleaf.context.IWebContext;
import org.thymeleaf.linkbuilder.StandardLinkBuilder;

/**
 * Builds links of templates that are parsed outside a web request too, such as notifications:
 * there a context-relative link keeps its path, with no context path in front.
 */
public class CustomTemplateLinkBuilder extends StandardLinkBuilder {

    @Override
    protected String computeContextPath(IExpressionContext context, String base, Map<String, Object> parameters) {
        // Outside a web context, "/orders" stays "/orders". Inside one, the request's context path
        // is put in front as usual.
        return context instanceof IWebContext ? super.computeContextPath(context, base, parameters) : "";
    }
}
