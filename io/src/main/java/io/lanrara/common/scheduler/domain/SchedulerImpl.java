/*
 * Empty class; declares no members and implements no interface.
 */
package io.lanrara.common.scheduler.domain;

public class SchedulerImpl {
}
