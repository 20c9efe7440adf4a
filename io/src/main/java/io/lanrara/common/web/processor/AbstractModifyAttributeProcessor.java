/*
 * Handles a dialect attribute on any HTML element. It asks the subclass for attributes to write
 * onto that element, applies them, and then lets GenerateLocalVariable publish any variables for
 * the element. Thymeleaf removes the triggering attribute from the output.
 */
package io.lanrara.common.web.processor;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractAttributeTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

public abstract class AbstractModifyAttributeProcessor extends AbstractAttributeTagProcessor implements BaseProcessor, GenerateLocalVariable {

    protected AbstractModifyAttributeProcessor(String dialectPrefix, String attributeName, int precedence) {
        // The null element name with no element prefix lets this match any element. The attribute
        // name gets the dialect prefix, and the final true removes the matched attribute after
        // processing.
        super(
                TemplateMode.HTML,
                dialectPrefix,
                null,
                false,
                attributeName,
                true,
                precedence,
                true
        );
    }

    @Override
    protected void doProcess(ITemplateContext context, IProcessableElementTag tag, AttributeName attributeName, String attributeValue, IElementTagStructureHandler handler) {
        String tagName = tag.getElementCompleteName();
        Map<String, String> tagAttributes = tag.getAttributeMap();

        // The tag name and the attribute map are read from the tag once, then passed to both the
        // attribute and the variable hooks.
        Map<String, String> generatedAttributes = getGeneratedAttributes(context, attributeName, attributeValue, tag, tagName, tagAttributes);

        // MapUtils treats null like an empty map, so a subclass may return null to add nothing.
        if (MapUtils.isNotEmpty(generatedAttributes)) {
            generatedAttributes.entrySet().forEach(entry -> {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each value is written with the quote style from getAttributeValueQuotes, which
                // is double quotes unless overridden.
                handler.setAttribute(key, value, getAttributeValueQuotes());
            });
        }

        // Runs after the attributes are set, and receives the matched attribute's name and value.
        processingVariables(context, tag, handler, tagName, tagAttributes, attributeName, attributeValue);
    }

    protected abstract Map<String, String> getGeneratedAttributes(ITemplateContext context, AttributeName attributeName, String attributeValue, IProcessableElementTag tag, String tagName, Map<String, String> tagAttributes);
}
