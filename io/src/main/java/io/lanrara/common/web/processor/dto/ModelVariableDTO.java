/*
 * Holds one key/value pair with a flag marking it global, plus static helpers that wrap a single
 * new pair in a list built by CollectionUtil.list.
 */
package io.lanrara.common.web.processor.dto;

import io.lanrara.common.util.CollectionUtil;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@AllArgsConstructor
public class ModelVariableDTO implements Serializable {
    @Getter
    @Setter
    private String key;

    @Getter
    @Setter
    private Object value;

    @Getter
    @Setter
    private boolean global;

    /**
     * The two-argument form leaves global false; Lombok's all-args constructor takes the flag
     * explicitly.
     */
    public ModelVariableDTO(String key, Object value){
        this.key = key;
        this.value = value;
        this.global = false;
    }

    public static List<ModelVariableDTO> toList(String key, Object value, boolean global){
        return CollectionUtil.list(new ModelVariableDTO(key, value, global));
    }

    public static List<ModelVariableDTO> toList(String key, Object value){
        return CollectionUtil.list(new ModelVariableDTO(key, value, false));
    }

}
