package io.lanrara.common.workflow.state;

import java.io.Serializable;
import java.util.Map;

/**
 * Maintain and manage activity state, just serializable java object. It can be used to control task
 * state.
 */
public interface ActivityState<T> extends Serializable {

  /**
   * Entity the activity works on; getStage names the step it has reached.
   */
  T getEntity();

  String getStage();

  Map<String, Object> getAttributes();

  /**
   * Attributes are the only part of the state that can be replaced through this interface.
   */
  void setAttributes(Map<String, Object> attributes);
}
