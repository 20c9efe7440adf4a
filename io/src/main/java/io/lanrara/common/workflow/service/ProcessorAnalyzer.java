/*
 * Keeps one shared, static store of processor specs keyed by workflow name, in an LRU map given a
 * capacity of 100. put ignores null specs, and a spec whose workflow name is already stored
 * replaces the earlier one. print joins every stored spec into one text block.
 */
package io.lanrara.common.workflow.service;

import io.lanrara.common.workflow.service.dto.ProcessorSpecDTO;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.util.EfficientLRUMap;

/** Just simple processor specifications store. */
public class ProcessorAnalyzer {

  private static final String LINE_SPLIT =
      "------------------------------------------------------";

  /**
   * Static, so every caller in the process reads and writes this same map.
   */
  private static final Map<String, ProcessorSpecDTO> DOCUMENTS = new EfficientLRUMap<>(100);

  public static void put(ProcessorSpecDTO dto) {
    if (dto != null) {
      DOCUMENTS.put(dto.getWorkflowName(), dto);
    }
  }

  public static boolean containsKey(String key) {
    return DOCUMENTS.containsKey(key);
  }

  public static ProcessorSpecDTO get(String key) {
    return DOCUMENTS.get(key);
  }

  public static String print() {
    // With nothing stored, the result is an empty string and no separator.
    if (MapUtils.isEmpty(DOCUMENTS)) {
      return "";
    }

    StringBuffer sb = new StringBuffer();
    // Each spec's text is followed by the separator, the last one included, so two specs give
    // text, line, text, line.
    for (ProcessorSpecDTO dto : DOCUMENTS.values()) {
      sb.append(dto.toString());
      sb.append(LINE_SPLIT);
    }
    return sb.toString();
  }

}
