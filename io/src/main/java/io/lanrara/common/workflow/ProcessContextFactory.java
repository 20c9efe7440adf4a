/*
 * Turns seed data of type T into a ProcessContext over U.
 */
package io.lanrara.common.workflow;

public interface ProcessContextFactory<U, T>  {

    ProcessContext<U> createContext(T seedData) throws WorkflowException;

}
