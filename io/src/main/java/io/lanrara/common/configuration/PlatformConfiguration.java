package io.lanrara.common.configuration;

import java.lang.instrument.ClassFileTransformer;
import java.util.ArrayList;
import java.util.List;

import org.dalnovan.common.extensibility.cache.DefaultJCacheUtil;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.task.TaskExecutorBuilder;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.cache.CacheManager;
import org.springframework.cache.jcache.JCacheCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.Ordered;
import org.springframework.instrument.classloading.LoadTimeWeaver;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.security.web.context.SecurityContextPersistenceFilter;
import org.thymeleaf.dialect.IDialect;
import org.thymeleaf.spring5.SpringTemplateEngine;
import org.thymeleaf.templateresolver.ITemplateResolver;

/**
 * 플랫폼 설정
 */
@Configuration
public class PlatformConfiguration {

    @Autowired
    protected LoadTimeWeaver loadTimeWeaver;

    @Autowired
    protected ClassFileTransformer classTransformManager;

    /**
     * Returns the injected weaver itself, registered under a second name, after adding the class
     * transformer to it. The transformer only affects classes the weaver loads after this point.
     */
    @Bean(name="platformLoadTimeWeaver")
    public LoadTimeWeaver platformLoadTimeWeaver() {

        LoadTimeWeaver weaver = loadTimeWeaver;

        weaver.addTransformer(classTransformManager);
        return weaver;
    }

    /**
     * The cache manager of @Cacheable, over the JCache regions Hibernate's second-level cache uses.
     */
    @Bean(name="blCacheManager")
    public CacheManager blCacheManager() {
        return new JCacheCacheManager(DefaultJCacheUtil.getCacheManager());
    }

    /**
     * Runs the notify service's sends (@Async), with the pool settings of spring.task.execution.
     */
    @Bean(name="blThreadPoolNotifyTaskExecutor")
    public ThreadPoolTaskExecutor blThreadPoolNotifyTaskExecutor(TaskExecutorBuilder builder) {
        // Threads are named notify-1, notify-2 and so on, which sets these sends apart in logs and
        // thread dumps.
        return builder.threadNamePrefix("notify-").build();
    }

    /**
     * The template engine of the web pages, over the program's template resolvers and dialects.
     */
    @Bean(name="rcmWebTemplateEngine")
    @Primary
    public SpringTemplateEngine rcmWebTemplateEngine(ObjectProvider<ITemplateResolver> templateResolvers, ObjectProvider<IDialect> dialects) {
        SpringTemplateEngine engine = new SpringTemplateEngine();
        // Adds every ITemplateResolver bean and every IDialect bean in the context, in their
        // declared order.
        templateResolvers.orderedStream().forEach(engine::addTemplateResolver);
        dialects.orderedStream().forEach(engine::addDialect);
        return engine;
    }

    /**
     * Loads each request's security context from its HTTP session, saves it there when the request
     * ends and clears it from the thread; runs before rcmRequestContextFilter.
     */
    @Bean(name="rcmSecurityContextPersistenceFilter")
    public FilterRegistrationBean<SecurityContextPersistenceFilter> rcmSecurityContextPersistenceFilter() {
        // The filter is built here rather than declared as a bean, so this registration is the
        // only way it enters the chain.
        FilterRegistrationBean<SecurityContextPersistenceFilter> registration = new FilterRegistrationBean<>(new SecurityContextPersistenceFilter());
        // Lower values run first. HIGHEST_PRECEDENCE + 100 leaves 100 order values for filters
        // that must run ahead of this one.
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE + 100);
        return registration;
    }

    /**
     * A bean list with the single entry "common".
     */
    @Bean(name="testMergeList")
    public List<String> testMergeList() {
        List<String> list = new ArrayList<String>();

        list.add("common");

        return list;
    }
}
