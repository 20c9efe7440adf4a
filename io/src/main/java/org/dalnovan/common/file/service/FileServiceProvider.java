package org.dalnovan.common.file.service;

/**
 * A store that the file service keeps files in.
 */
public interface FileServiceProvider {
}
