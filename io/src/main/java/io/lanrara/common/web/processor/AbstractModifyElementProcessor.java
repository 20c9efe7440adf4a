/*
 * Handles a dialect element that only publishes variables. The element itself is then unwrapped,
 * so its body stays in the page without the wrapper tags.
 */
package io.lanrara.common.web.processor;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractElementTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

public abstract class AbstractModifyElementProcessor extends AbstractElementTagProcessor implements BaseProcessor, GenerateLocalVariable {

    public AbstractModifyElementProcessor(String dialectPrefix, String elementName, int precedence) {
        // Matches the prefixed element name, with no attribute condition.
        super(
                TemplateMode.HTML,
                dialectPrefix,
                elementName,
                true,
                null,
                false,
                precedence
        );
    }

    @Override
    protected void doProcess(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler handler) {
        String tagName = tag.getElementCompleteName();
        Map<String, String> tagAttributes = tag.getAttributeMap();

        // There is no triggering attribute here, so the attribute name and value passed on are
        // null.
        processingVariables(context, tag, handler, tagName, tagAttributes, null, null);
        // Drops only the open and close tags, so the body is kept. Local variables set above are
        // scoped to that body.
        handler.removeTags();
    }
}
