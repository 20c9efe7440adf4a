package io.lanrara.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the platform: scans io.lanrara and the org.dalnovan base classes that are built.
 */
@SpringBootApplication(scanBasePackages = {"io.lanrara", "org.dalnovan"})
public class PlatformApplication {

    public static void main(String[] args) {
        SpringApplication.run(PlatformApplication.class, args);
    }
}
