/*
 * Spring configuration that chooses which provider the injected file service uses by default. A
 * MethodInvokingFactoryBean calls setDefaultFileServiceProvider on the file service when the
 * context starts. It passes either the S3 provider or the file-system provider, depending on the
 * use.s3.file.service.provider property.
 */
package io.lanrara.common;

import org.dalnovan.common.file.service.BroadleafFileService;
import org.dalnovan.common.file.service.FileSystemFileServiceProvider;
import org.dalnovan.vendor.amazon.s3.S3FileServiceProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.MethodInvokingFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class VendorSettings {

    @Autowired
    protected BroadleafFileService fileService;

    @Autowired
    protected S3FileServiceProvider fileServiceProvider;

    @Autowired
    protected FileSystemFileServiceProvider defaultFileServiceProvider;

    @Value("${use.s3.file.service.provider:false}")
    protected Boolean useAmazonS3;

    @Bean
    public MethodInvokingFactoryBean methodInvokingFactoryBean() {
        MethodInvokingFactoryBean methodInvokingFactoryBean = new MethodInvokingFactoryBean();
        methodInvokingFactoryBean.setTargetObject(fileService);
        methodInvokingFactoryBean.setTargetMethod("setDefaultFileServiceProvider");
        // The property defaults to false when unset, so the file-system provider is chosen unless
        // it is set to true. Both providers are injected either way.
        if (useAmazonS3) {
            methodInvokingFactoryBean.setArguments(new Object[]{fileServiceProvider});
        } else {
            methodInvokingFactoryBean.setArguments(new Object[]{defaultFileServiceProvider});
        }
        return methodInvokingFactoryBean;
    }
}
