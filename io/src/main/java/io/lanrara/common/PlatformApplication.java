package io.lanrara.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.EnableLoadTimeWeaving;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts the platform: scans io.lanrara and the org.dalnovan base classes that are built. The
 * load-time weaver needs Spring's instrument agent (-javaagent).
 */
@EnableAsync
@EnableCaching
@EnableScheduling
@EnableLoadTimeWeaving(aspectjWeaving = EnableLoadTimeWeaving.AspectJWeaving.DISABLED)
@SpringBootApplication(scanBasePackages = {"io.lanrara", "org.dalnovan"})
public class PlatformApplication {

    // Command-line arguments go to Spring Boot, where --name=value entries become properties that
    // take precedence over those read from files.
    public static void main(String[] args) {
        SpringApplication.run(PlatformApplication.class, args);
    }
}
