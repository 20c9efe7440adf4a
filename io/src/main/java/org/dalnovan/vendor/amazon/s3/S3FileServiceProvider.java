package org.dalnovan.vendor.amazon.s3;

import org.dalnovan.common.file.service.FileServiceProvider;
import org.springframework.stereotype.Service;

/**
 * Keeps files in S3: the provider when use.s3.file.service.provider is true.
 */
@Service("blS3FileServiceProvider")
public class S3FileServiceProvider implements FileServiceProvider {
}
