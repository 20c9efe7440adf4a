/*
 * Renders Thymeleaf templates to strings through a separate engine that borrows the web engine's
 * resolvers, cache manager and dialects but has a custom link builder. A path render first looks
 * for the current servlet request and response, then falls back to the Broadleaf request context.
 * It builds a web context when both are found, and otherwise a plain context holding only the
 * locale and model. A raw-text render copies the models into a fresh map, stores the text under
 * the RAW_TEXT source key, and renders the RAW_TEXT template path by the same route. Render errors
 * come back as a fixed failure string, not as exceptions.
 */
package io.lanrara.common.web.template.service;

import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.web.template.type.TemplateAwareType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.resource.BroadleafContextUtil;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.thymeleaf.TemplateSpec;
import org.thymeleaf.context.Context;
import org.thymeleaf.context.IContext;
import org.thymeleaf.context.WebContext;
import org.thymeleaf.spring5.SpringTemplateEngine;

@Service("rcmTemplateParsingService")
public class TemplateParsingServiceImpl implements TemplateParsingService {
    @Resource(name = "rcmWebTemplateEngine")
    protected SpringTemplateEngine rcmWebTemplateEngine;

    @Resource(name = "blBroadleafContextUtil")
    protected BroadleafContextUtil blcContextUtil;

    @Resource(name = "rcmCustomTemplateParseEngine")
    protected SpringTemplateEngine rcmCustomTemplateParseEngine;

    /**
     * Declares the custom engine as its own bean; DependsOn makes the web engine exist first,
     * because every setting below is read from it.
     */
    @Bean(value = "rcmCustomTemplateParseEngine")
    @DependsOn("rcmWebTemplateEngine")
    public SpringTemplateEngine parsingEngine() {
        SpringTemplateEngine engine = new SpringTemplateEngine();
        engine.setMessageResolvers(rcmWebTemplateEngine.getMessageResolvers());
        engine.setTemplateResolvers(rcmWebTemplateEngine.getTemplateResolvers());
        engine.setCacheManager(rcmWebTemplateEngine.getCacheManager());
        engine.setDialects(rcmWebTemplateEngine.getDialects());
        // Only the link builder differs from the web engine's setup.
        engine.setLinkBuilder(new CustomTemplateLinkBuilder());
        return engine;
    }


    @Override
    public void clearTemplateCacheFor(String templateName) {
        // Clears on the custom engine, which is the engine all parse methods here render through.
        rcmCustomTemplateParseEngine.clearTemplateCacheFor(templateName);
    }

    @Override
    public String parseTemplate(String templatePath) {
        return parseTemplate(templatePath, null);
    }

    @Override
    public String parseTemplate(String templatePath, Map<String, Object> modelMap) {
        HttpServletRequest request = null;
        HttpServletResponse response = null;
        try {
            // currentRequestAttributes throws when no request is bound to the thread; the catch
            // leaves request and response null so the fallbacks below run.
            if (RequestContextHolder.currentRequestAttributes() != null) {
                request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
                response = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse();
            }
        } catch (Exception e) {
            // Can occur if there is no current request
        }
        if (request == null || response == null) {
            //see if there is a current BLC request in the context that could help us out
            BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
            // A thin context is set up only when there is no Broadleaf context with a request, and
            // the context is read again afterwards to pick up what was just established.
            if (brc == null || brc.getRequest() == null) {
                //we did not have a request context
                //in this case, just populate a thin request context (no redirect strategies)
                blcContextUtil.establishThinRequestContext();
                //now that we have thin request context go ahead and try to get it again
                brc = BroadleafRequestContext.getBroadleafRequestContext();
                //if we still don't have a request context we're really in trouble here
                request = brc != null && brc.getRequest() != null ? brc.getRequest() : null;
                response = brc != null && brc.getRequest() != null ? brc.getResponse() : null;
            }
        }

        // The locale is read from the Broadleaf context for both the web context and the plain
        // context.
        Locale locale = BroadleafRequestContext.getBroadleafRequestContext().getJavaLocale();

        String parseResult;

        // A WebContext needs both objects; if either is missing, the plain Context keeps the model
        // and locale but gives the template no request data.
        if (request != null && response != null) {
            WebContext wc = new WebContext(request, response, request.getServletContext(), locale, modelMap);

            parseResult = parse(templatePath, modelMap, wc);
        } else {
            // We still need a context, but the request context information will not be available
            IContext nonWebContext = new Context(locale, modelMap);
            parseResult = parse(templatePath, modelMap, nonWebContext);
        }

        return parseResult;
    }

    /**
     * The model map goes in twice, as the TemplateSpec's template resolution attributes and
     * through the context's variables. Any exception prints its stack trace and yields the literal
     * "Parse Fail", so rendering errors reach callers only as that string.
     */
    private String parse(String templatePath, Map<String, Object> modelMap, IContext wc) {
        String parseResult;
        try {
            parseResult = rcmCustomTemplateParseEngine.process(new TemplateSpec(templatePath, null, "HTML", modelMap), wc);
        } catch (Exception e) {
            ExceptionUtil.printStackTrace(e);
            parseResult = "Parse Fail";
        }
        return parseResult;
    }

    @Override
    public String parseTemplate(String rawText, Map<String, Object> modelMap, Map<String, String> attributes) {
        // Blank covers null, empty and whitespace-only text, and returns null before any request
        // or context lookup.
        if (StringUtils.isBlank(rawText)) {
            return null;
        }
        Map<String, Object> copiedModelMap = constructRawTextModelMap(rawText, modelMap, attributes);
        return parseTemplate(TemplateAwareType.RAW_TEXT.getTemplatePath(), copiedModelMap);
    }

    /**
     * Later puts win: an attribute replaces a model entry with the same key, and the raw text
     * replaces anything under the source key. For example, model {a=1} with attributes {a=x} gives
     * a=x. The caller's maps are left unmodified.
     */
    private Map<String, Object> constructRawTextModelMap(String rawText, Map<String, Object> modelMap, Map<String, String> attributes) {
        // Make sure ModelMap is modifiable.  Also add the raw text to the model map
        Map<String, Object> copiedModelMap = new HashMap<>();
        if (modelMap != null) {
            copiedModelMap.putAll(modelMap);
        }
        if (attributes != null) {
            copiedModelMap.putAll(attributes);
        }
        copiedModelMap.put(TemplateAwareType.RAW_TEXT.getTemplateSource(), rawText);
        return copiedModelMap;
    }

}
