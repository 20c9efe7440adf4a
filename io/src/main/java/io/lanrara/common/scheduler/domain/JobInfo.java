/*
 * Describes a batch job class as persisted: an id, a display name, the implementing class name and
 * a description, each with a getter and setter.
 */
package io.lanrara.common.scheduler.domain;

import java.io.Serializable;

public interface JobInfo extends Serializable {

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getClassName();

    void setClassName(String className);

    String getDescription();

    void setDescription(String desc);

}
