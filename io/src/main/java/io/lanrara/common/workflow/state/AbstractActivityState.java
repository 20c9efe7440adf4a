/*
 * Holds a workflow stage name, the entity it concerns and an attribute map behind ActivityState.
 * The stage, attributes and attribute methods return this, so calls can be chained after
 * construction. The map starts as an empty HashMap but can be replaced, even with null.
 */
package io.lanrara.common.workflow.state;

import java.util.HashMap;
import java.util.Map;

/** Default implementation of ActivityState. */
public class AbstractActivityState<T>
    implements ActivityState<T> {

  protected String stage;

  protected T entity;

  protected Map<String, Object> attributes = new HashMap<>();

  public AbstractActivityState(String stage, T entity) {
    this.stage = stage;
    this.entity = entity;
  }

  public ActivityState<T> stage(String stage) {
    this.stage = stage;
    return this;
  }

  /**
   * Keeps the caller's map itself, so later changes the caller makes show through here.
   */
  public ActivityState<T> attributes(Map<String, Object> attributes) {
    this.attributes = attributes;
    return this;
  }

  public ActivityState<T> attribute(String key, Object value) {
    // A null map, whether set by attributes or setAttributes, is replaced by a new empty HashMap
    // before the put.
    if (this.attributes == null) {
      this.attributes = new HashMap<>();
    }
    this.attributes.put(key, value);
    return this;
  }

  @Override
  public String getStage() {
    return this.stage;
  }

  @Override
  public T getEntity() {
    return this.entity;
  }

  @Override
  public Map<String, Object> getAttributes() {
    return this.attributes;
  }

  public void setStage(final String stage) {
    this.stage = stage;
  }

  public void setEntity(final T entity) {
    this.entity = entity;
  }

  @Override
  public void setAttributes(final Map<String, Object> attributes) {
    this.attributes = attributes;
  }

}
