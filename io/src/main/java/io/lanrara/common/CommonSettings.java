/*
 * Registers shared Spring beans: a placeholder configurer fed from every runtime-properties file
 * on the classpath, site and theme resolvers, a one-entry translation exception list, two empty
 * transformer maps, a BCrypt password encoder and persistence exception translation. After the
 * context refreshes, a listener appends a property source backed by the system properties service
 * to the injected environment, so values from that service can be resolved only once startup has
 * finished.
 */
package io.lanrara.common;

import io.lanrara.common.config.service.SystemPropertySource;
import io.lanrara.common.web.SiteResolver;
import io.lanrara.common.web.ThemeResolver;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dalnovan.common.config.service.SystemPropertiesService;
import org.dalnovan.common.weave.ConditionalDirectCopyTransformMemberDto;
import org.dalnovan.common.weave.ConditionalFieldAnnotationCopyTransformMemberDTO;
import org.dalnovan.common.web.BroadleafSiteResolver;
import org.dalnovan.common.web.BroadleafThemeResolver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

@Configuration
public class CommonSettings {

    @Autowired
    protected ConfigurableEnvironment env;

    @Bean
    public static PropertySourcesPlaceholderConfigurer placeHolderConfigurer() throws IOException {
        PropertySourcesPlaceholderConfigurer propertyConfigurer = new PropertySourcesPlaceholderConfigurer();
        // The classpath*: prefix gathers matching files from every classpath root and jar, not
        // just the first; when two files define the same key, the later location in the array
        // wins.
        propertyConfigurer.setLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:/runtime-properties/*.properties"));
        return propertyConfigurer;
    }

    @Bean
    public BroadleafSiteResolver blSiteResolver() {
        return new SiteResolver();
    }

    @Bean
    public BroadleafThemeResolver blThemeResolver() {
        return new ThemeResolver();
    }

    @Bean
    public List<String> blTranslationExceptionProperties() {
        // Immutable single-element list; callers that try to add patterns to it get an
        // UnsupportedOperationException.
        return Collections.singletonList("pageTemplate.*");
    }

    @Bean
    public Map<String, ConditionalDirectCopyTransformMemberDto> blConditionalDirectCopyTransformers() {
        // Starts empty and mutable; nothing here adds entries.
        Map<String, ConditionalDirectCopyTransformMemberDto> map = new HashMap<>();
        return map;
    }

    @Bean
    public Map<String, ConditionalFieldAnnotationCopyTransformMemberDTO> blConditionalFieldAnnotationCopyTransformers() {
        Map<String, ConditionalFieldAnnotationCopyTransformMemberDTO> map = new HashMap<>();
        return map;
    }

    @Bean
    public PasswordEncoder blAuthPasswordEncoder() {
        // Strength 10 is the log2 of the BCrypt work factor, so each hash runs 2^10 = 1024 rounds;
        // raising it by one doubles hashing time.
        PasswordEncoder encoder = new BCryptPasswordEncoder(10);
        return encoder;
    }

    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        return new PersistenceExceptionTranslationPostProcessor();
    }

    /**
     * Once the context is up, and with it blSystemPropertiesService, the system properties resolve
     * through the Environment after every other property source.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void addSystemPropertySource(ContextRefreshedEvent event) {
        // Looked up by name when the event fires rather than injected, and getBean throws if no
        // bean of that name and type exists.
        SystemPropertiesService service = event.getApplicationContext().getBean("blSystemPropertiesService", SystemPropertiesService.class);
        env.getPropertySources().addLast(new SystemPropertySource("blSystemProperties", service));
    }

}
