/*
 * Lets a processor build a ProcessorResultDTO from the element it is processing. The modify-model
 * and modify-tag processors then apply that result.
 */
package io.lanrara.common.web.processor;

import io.lanrara.common.web.processor.dto.ProcessorResultDTO;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.IProcessableElementTag;

public interface ExtendProcessorResult extends BaseProcessor {

    /**
     * Seeds the DTO with the original tag name and attributes, then hands it to the subclass to
     * fill in the model, the replacement tag or local variables.
     */
    default ProcessorResultDTO getProcessorResult(ITemplateContext context, IProcessableElementTag tag, String tagName, Map<String, String> originTagAttributes) {
        ProcessorResultDTO dto = new ProcessorResultDTO();
        dto.setOriginTagName(tagName);
        dto.setOriginTagAttributes(originTagAttributes);
        return getProcessorResult(dto, context, tag);
    }

    ProcessorResultDTO getProcessorResult(ProcessorResultDTO dto, ITemplateContext context, IProcessableElementTag tag);
}
