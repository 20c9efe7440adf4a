package io.lanrara.common.workflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Registry of the activity beans annotated with {@link SimpleActivityConfig}, by processor name.
 * It is filled once all singletons exist, before the processors load their activities on the
 * context refresh.
 */
@Component("rcmProcessorHolder")
public class ProcessorHolder implements SmartInitializingSingleton {

    /**
     * Static so processors can read it without injection; it is swapped as a whole map and never
     * edited in place.
     */
    private static Map<String, List<ActivityConfig>> activities = new HashMap<>();

    @Resource
    protected ApplicationContext applicationContext;

    /**
     * The processor's activity configs ordered by priority; empty for an unknown processor.
     */
    public static List<ActivityConfig> getActivity(String processorName) {
        return activities.getOrDefault(processorName, Collections.emptyList());
    }

    @Override
    public void afterSingletonsInstantiated() {
        Map<String, List<ActivityConfig>> found = new HashMap<>();
        // Only beans carrying SimpleActivityConfig are registered, grouped by the processor they
        // name.
        for (String beanName : applicationContext.getBeanNamesForAnnotation(SimpleActivityConfig.class)) {
            SimpleActivityConfig config = applicationContext.findAnnotationOnBean(beanName, SimpleActivityConfig.class);
            found.computeIfAbsent(config.processorName(), name -> new ArrayList<>()).add(new ActivityConfig(beanName, config));
        }
        // List.sort is stable, so equal priorities keep the order in which the bean names were
        // returned.
        found.values().forEach(configs -> configs.sort(Comparator.comparingInt(ActivityConfig::getPriority)));
        // The map is only published once complete, so readers never see a half-built registry.
        activities = found;
    }
}
