package org.dalnovan.common.file.service;

import org.springframework.stereotype.Service;

/**
 * The file service, over the provider that VendorSettings makes its default.
 */
@Service("blFileService")
public class BroadleafFileService {

    protected FileServiceProvider defaultFileServiceProvider;

    public void setDefaultFileServiceProvider(FileServiceProvider defaultFileServiceProvider) {
        this.defaultFileServiceProvider = defaultFileServiceProvider;
    }
}
