package org.dalnovan.common.web;

import org.springframework.web.servlet.handler.AbstractHandlerMapping;

/**
 * Base class of the program's handler mappings.
 */
public abstract class BLCAbstractHandlerMapping extends AbstractHandlerMapping {
}
