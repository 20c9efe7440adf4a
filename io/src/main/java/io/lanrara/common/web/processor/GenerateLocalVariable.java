/*
 * Publishes processor-generated variables, either as request attributes or as element-local
 * variables. It also reads the optional "global" and "resultVar" attributes from a tag.
 */
package io.lanrara.common.web.processor;

import io.lanrara.common.web.processor.dto.ModelVariableDTO;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.web.context.request.WebRequest;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.IElementTagStructureHandler;

public interface GenerateLocalVariable {

    String GLOBAL_KEY = "global";

    String RESULT_VAR = "resultVar";

    default List<ModelVariableDTO> getGeneratedVariables(ITemplateContext context, AttributeName attributeName, String attributeValue, IProcessableElementTag tag, String tagName, Map<String, String> tagAttributes) {
        // With the default null, processingVariables does nothing.
        return null;
    }

    default void processingVariables(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler handler, String tagName, Map<String, String> tagAttributes, AttributeName attributeName, String attributeValue) {
        List<ModelVariableDTO> generatedVariables = getGeneratedVariables(context, attributeName, attributeValue, tag, tagName, tagAttributes);

        if (CollectionUtils.isNotEmpty(generatedVariables)) {
            // The request is fetched only when there are variables to store, so elements without
            // variables never touch the request context.
            WebRequest request = BroadleafRequestContext.getBroadleafRequestContext().getWebRequest();

            for (ModelVariableDTO dto : generatedVariables) {
                if (dto.isGlobal()) {
                    // Global values become request-scope attributes, so they outlive the element
                    // and are visible to the rest of the request.
                    request.setAttribute(dto.getKey(), dto.getValue(), WebRequest.SCOPE_REQUEST);
                } else {
                    // Non-global values are local variables, so they are visible only inside this
                    // element.
                    handler.setLocalVariable(dto.getKey(), dto.getValue());
                }
            }
        }
    }

    default boolean isGlobal(Map<String, String> tagAttributes) {
        // A null or empty map, or a map without "global", counts as global.
        if (MapUtils.isEmpty(tagAttributes)) return true;
        if (tagAttributes.containsKey(GLOBAL_KEY)) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. For example,
            // "FALSE", "yes" or a null value all give false.
            return Boolean.parseBoolean(tagAttributes.get(GLOBAL_KEY));
        }

        return true;
    }

    default String getResultVar(Map<String, String> tagAttributes) {
        return getResultVar(tagAttributes, null);
    }

    default String getResultVar(Map<String, String> tagAttributes, String defaultValue) {
        // If the tag has a "resultVar" key, its value is returned as-is, even when it is empty.
        if(!MapUtils.isEmpty(tagAttributes) && tagAttributes.containsKey(RESULT_VAR)) {
            return tagAttributes.get(RESULT_VAR);
        }

        // Otherwise defaultValue is returned, or "resultVar" when defaultValue is null. For
        // example, an empty map with "items" gives "items", and with null gives "resultVar".
        return StringUtils.defaultString(defaultValue ,RESULT_VAR);
    }
}
