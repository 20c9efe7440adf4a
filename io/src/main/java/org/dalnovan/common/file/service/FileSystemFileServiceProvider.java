package org.dalnovan.common.file.service;

import org.springframework.stereotype.Service;

/**
 * Keeps files on this machine's file system: the default provider.
 */
@Service("blFileSystemFileServiceProvider")
public class FileSystemFileServiceProvider implements FileServiceProvider {
}
