/*
 * Fills the body of any element carrying a dialect attribute with text from getTagBody. Thymeleaf
 * removes the attribute from the output.
 */
package io.lanrara.common.web.processor;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractAttributeTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

public abstract class AbstractTagBodyProcessor extends AbstractAttributeTagProcessor implements BaseProcessor, ReplaceTag {

    protected AbstractTagBodyProcessor(String dialectPrefix, String attributeName, int precedence) {
        // The same constructor arguments as the attribute processor: any element, a prefixed
        // attribute name, and removal of the attribute after processing.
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

        // The subclass receives the attribute's name as a plain string, not the AttributeName
        // object.
        String tagBody = getTagBody(context, tag, handler, tagName, tagAttributes, attributeName.getAttributeName(), attributeValue);

        // A null, empty or whitespace-only result leaves the existing body unchanged. Any other
        // text replaces the body, and processable() decides whether the engine processes it again.
        if (StringUtils.isNotBlank(tagBody)) {
            handler.setBody(tagBody, processable());
        }
    }

    protected abstract String getTagBody(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler handler, String tagName, Map<String, String> tagAttributes, String attributeName, String attributeValue);
}
