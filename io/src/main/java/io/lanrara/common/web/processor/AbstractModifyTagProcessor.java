/*
 * Replaces a dialect element with the model from getProcessorResult. If there is no model, it
 * removes only the element's tags. Optional pre- and post-process hooks run around this step.
 */
package io.lanrara.common.web.processor;

import io.lanrara.common.web.processor.dto.ProcessorResultDTO;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractElementTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

public abstract class AbstractModifyTagProcessor extends AbstractElementTagProcessor implements ExtendProcessorResult, ReplaceTag {

    public AbstractModifyTagProcessor(String dialectPrefix, String elementName, int precedence) {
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

        doPreProcess(context, tag, handler, tagName, tagAttributes);

        // The result starts with the original tag name and attributes. The subclass fills in the
        // rest.
        ProcessorResultDTO dto = getProcessorResult(context, tag, tagName, tagAttributes);

        if (dto.getModel() != null) {
            // replaceWith swaps out the whole element, body included. With the default
            // processable() of false, the engine does not process the inserted model again.
            handler.replaceWith(dto.getModel(), processable());
        } else {
            // With no model, only the wrapper tags go and the original body stays.
            handler.removeTags();
        }

        doPostProcess(context, tag, handler);
    }

    /**
     * Runs before the result is built, with the tag still intact.
     */
    protected void doPreProcess(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler handler, String tagName, Map<String, String> tagAttributes) { }

    /**
     * Runs after the replace or remove instruction has been given to the handler.
     */
    protected void doPostProcess(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler handler) { }
}
