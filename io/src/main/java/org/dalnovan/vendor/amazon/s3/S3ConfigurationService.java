/*
 * Lookup contract returning the S3 configuration; implementations decide its source.
 */
package org.dalnovan.vendor.amazon.s3;

public interface S3ConfigurationService {

    public S3Configuration lookupS3Configuration();
}
