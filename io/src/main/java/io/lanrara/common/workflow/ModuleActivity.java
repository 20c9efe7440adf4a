/*
 * Marks an activity that reports the name of its module.
 */
package io.lanrara.common.workflow;

public interface ModuleActivity {

    public String getModuleName();

}
