/*
 * Rewrites a whole dialect element, including its body, from the result built by
 * getProcessorResult. Work runs in a fixed order: doPreProcess, then the result is built, then the
 * result's model is inserted before the close tag. If the result asks for it, the open and close
 * tags are then replaced, local variables are set, and doPostProcess runs last.
 */
package io.lanrara.common.web.processor;

import io.lanrara.common.web.processor.dto.ProcessorResultDTO;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.IModel;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractElementModelProcessor;
import org.thymeleaf.processor.element.IElementModelStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

public abstract class AbstractModifyModelProcessor extends AbstractElementModelProcessor implements ExtendProcessorResult {

    public AbstractModifyModelProcessor(String dialectPrefix, String elementName, int precedence) {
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
    protected void doProcess(ITemplateContext context, IModel model, IElementModelStructureHandler handler) {
        // In a model processor the first event is the element's open tag.
        final IProcessableElementTag tag = (IProcessableElementTag) model.get(0);
        String originTagName = tag.getElementCompleteName();
        Map<String, String> originTagAttributes = tag.getAttributeMap();

        doPreProcess(context, model, handler, tag, originTagName, originTagAttributes);

        ProcessorResultDTO dto = getProcessorResult(context, tag, originTagName, originTagAttributes);

        // This is the close tag's index before anything is inserted. For example, the model [open,
        // text, close] has size 3, so position is 2.
        final int position = model.size() - 1;

        if (dto.getModel() != null) {
            // Inserting here moves the close tag to a later index, so it is looked up again below.
            model.insertModel(position, dto.getModel());
        }

        // Both tags get the same new name, so they stay paired. Continuing the example, inserting
        // two events makes the size 5, so the close tag is now at index 4, not 2.
        if (dto.hasReplacedTag()) {
            final String tagName = dto.getTagName();
            model.replace(0, context.getModelFactory().createOpenElementTag(tagName, dto.getTagAttributes(), getAttributeValueQuotes(), false));
            model.replace(model.size() - 1, context.getModelFactory().createCloseElementTag(tagName));
        }

        if (dto.hasLocalVariables()) {
            // These are handler local variables, so they are visible only inside this element.
            dto.getLocalVariables().keySet().forEach(key -> handler.setLocalVariable(key, dto.getLocalVariables().get(key)));
        }

        doPostProcess(context, model, handler);
    }

    /**
     * Hook that runs before the result is built. It sees the original tag name and attributes and
     * can change the model early.
     */
    protected void doPreProcess(ITemplateContext context, IModel model, IElementModelStructureHandler handler, IProcessableElementTag tag, String originTagName, Map<String, String> originTagAttributes) { }

    /**
     * Hook that runs after every change to the model and all local variables are applied.
     */
    protected void doPostProcess(ITemplateContext context, IModel model, IElementModelStructureHandler handler) { }
}
