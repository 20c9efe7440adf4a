/*
 * Collects a processor's name, workflow name, description and context factory class through
 * chained with-setters, and collects its activities through addActivity. toString prints one
 * header line and then one line per activity, in the order the activities were added. Of all these
 * values, only the workflow name can be read back.
 */
package io.lanrara.common.workflow.service.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Specification of a loaded processor and its activities in the order they run, as
 * ProcessorAnalyzer keeps and prints it.
 */
public class ProcessorSpecDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String processorName;
    protected String workflowName;
    protected String description;
    protected Class contextFactoryClass;
    /**
     * addActivity appends to this list, so its order is the order of the calls; nothing here sorts
     * it by priority.
     */
    protected List<ActivitySpec> activities = new ArrayList<>();

    /**
     * Holds one activity, and the record's generated toString supplies the text of that activity's
     * line.
     */
    public record ActivitySpec(String beanName, String name, String description, int priority,
                               Class activityClass, Class rollbackHandlerClass) implements Serializable {
    }

    public ProcessorSpecDTO withProcessorName(String processorName) {
        this.processorName = processorName;
        return this;
    }

    public ProcessorSpecDTO withWorkflowName(String workflowName) {
        this.workflowName = workflowName;
        return this;
    }

    public ProcessorSpecDTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public ProcessorSpecDTO withContextFactoryClass(Class contextFactoryClass) {
        this.contextFactoryClass = contextFactoryClass;
        return this;
    }

    public void addActivity(String beanName, String name, String description, int priority,
                            Class activityClass, Class rollbackHandlerClass) {
        activities.add(new ActivitySpec(beanName, name, description, priority, activityClass, rollbackHandlerClass));
    }

    public String getWorkflowName() {
        return workflowName;
    }

    @Override
    public String toString() {
        // contextFactoryClass must be set before toString is called, since its getName is read
        // here; an unset processorName, workflowName or description prints as "null".
        StringBuilder sb = new StringBuilder("processor " + processorName + " (workflow " + workflowName
                + ", context factory " + contextFactoryClass.getName() + ") " + description + "\n");
        activities.forEach(activity -> sb.append(activity).append("\n"));
        return sb.toString();
    }
}
