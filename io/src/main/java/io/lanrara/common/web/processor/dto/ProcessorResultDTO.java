/*
 * Carries a tag processor's result: the Thymeleaf model, the original tag name and attributes, an
 * optional replacement tag with attributes, and local variables; builder defaults start the three
 * maps empty.
 */
package io.lanrara.common.web.processor.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.thymeleaf.model.IModel;

@SuperBuilder
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessorResultDTO implements Serializable {
    @Setter
    private IModel model;
    @Setter
    private String originTagName;
    @Setter
    @Builder.Default
    private Map<String, String> originTagAttributes = new HashMap<>();
    @Setter
    private String tagName;
    @Setter
    @Builder.Default
    private Map<String, String> tagAttributes = new HashMap<>();
    @Setter
    @Builder.Default
    private Map<String, Object> localVariables = new HashMap<>();

    /**
     * Sets only the origin fields, so the other two maps keep their empty initializers.
     */
    public ProcessorResultDTO(String originTagName, Map<String, String> originTagAttributes){
        this.originTagName = originTagName;
        this.originTagAttributes = originTagAttributes;
    }

    /**
     * A null or empty map yields a fresh HashMap, so callers never get null, but writes into that
     * fresh map are not kept.
     */
    public Map<String, String> getTagAttributes(){
        return MapUtils.isNotEmpty(tagAttributes) ? tagAttributes : new HashMap<>();
    }

    public boolean hasLocalVariables(){
        return !MapUtils.isEmpty(getLocalVariables());
    }
    /**
     * Counts as replaced only when tagName has non-whitespace text; null, "" or "  " give false.
     */
    public boolean hasReplacedTag(){
        return StringUtils.isNotBlank(tagName);
    }
}
