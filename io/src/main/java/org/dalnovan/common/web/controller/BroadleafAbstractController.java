package org.dalnovan.common.web.controller;

/**
 * Base class of the program's controllers.
 */
public abstract class BroadleafAbstractController {
}
