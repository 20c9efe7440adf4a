/*
 * Empty class with no fields or methods; holds no state.
 */
package io.lanrara.common.scheduler.domain;

public class Scheduler {}
