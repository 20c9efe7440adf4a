package io.lanrara.common.web.template.service;

import java.util.Map;

/**
 * Parses templates into strings. Implementations may pick a web or a plain context depending on
 * whether a servlet request can be found for the current thread.
 */
public interface TemplateParsingService {

    /**
     * Clear template cache for the specified template name.
     *
     * @param templateName The template to clear from cache.
     */
    public void clearTemplateCacheFor(String templateName);

    /**
     * Allows for the parsing of a template based on the current request.
     *
     * @param templatePath The path of the template to parse
     * @return the String representation of the parsed template
     */
    public String parseTemplate(String templatePath);

    /**
     * Allows for the parsing of a template
     *
     * @param templatePath The path of the template to parse
     * @param modelMap     A map used to pass beans to the template
     * @return the String representation of the parsed template
     */
    public String parseTemplate(String templatePath, Map<String, Object> modelMap);

    /**
     * Mechanism for processing some raw string as template. Processing as a template
     * allows access to Thymeleaf features like global variables in scope on the model map
     * as well as ${} and *{} variable expressions.
     *
     * @param rawText    the raw template text; blank text yields null
     * @param modelMap   beans passed to the template
     * @param attributes additional values added to the model map
     * @return the String representation of the parsed template
     */
    public String parseTemplate(String rawText, Map<String, Object> modelMap, Map<String, String> attributes);

}
