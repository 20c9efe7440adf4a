package org.dalnovan.vendor.amazon.s3;

/**
 * The S3 settings that S3ConfigurationService looks up. No caller in this module reads them.
 */
public class S3Configuration {
}
