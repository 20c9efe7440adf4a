/*
 * Turns bean factory methods annotated with MergeBean into extra singleton bean definitions of the
 * chosen processor class, and registers them while the registry is still being built. Each
 * annotated definition yields one processor definition that carries the source name, target,
 * placement and position. These are grouped by targetRef in a MergedBeanDefinition, so within one
 * target they are registered in ascending position order. Only the registry phase does work; the
 * bean factory phase is empty.
 */
package io.lanrara.common.extensibility.context.merge;

import io.lanrara.common.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.extensibility.context.merge.AbstractMergeBeanPostProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.core.type.MethodMetadata;
import org.springframework.stereotype.Component;

@Component
public class AnnotationBaseMergeBeanPostProcessor implements BeanDefinitionRegistryPostProcessor {

    private static final Logger log = LoggerFactory.getLogger(AnnotationBaseMergeBeanPostProcessor.class);

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry beanDefinitionRegistry) throws BeansException {
        // Keyed by targetRef, so every annotated method that names the same target lands in one
        // group; as a HashMap it fixes no order between different targets.
        Map<String, MergedBeanDefinition> orderedDefinitions = new HashMap<>();
        for (String name : beanDefinitionRegistry.getBeanDefinitionNames()) {
            // Null for definitions that are not annotated or have no factory method, such as
            // scanned classes, and those are skipped.
            MethodMetadata metadata = getAnnotationBeanDefinition(beanDefinitionRegistry, name);

            if (metadata != null) {
                Map<String, Object> attributes = metadata.getAnnotationAttributes(MergeBean.class.getName());
                // Empty or null when the factory method lacks MergeBean, so only annotated methods
                // produce processor beans.
                if (MapUtils.isNotEmpty(attributes)) {
                    Class<? extends AbstractMergeBeanPostProcessor> processor = (Class) attributes.get("processor");
                    String targetRef = (String) attributes.get("targetRef");
                    // Built by StringUtil.mergeWithSplitCode from the source bean name, the target
                    // and the processor's simple name with "_", and used as the registered name of
                    // the processor bean.
                    String beanName = StringUtil.mergeWithSplitCode("_", name, targetRef, processor.getSimpleName());

                    // The processor receives the source and target as bean names, not instances,
                    // because this phase runs before any beans are created.
                    BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(processor)
                            .setScope("singleton")
                            .addPropertyValue("sourceRef", name)
                            .addPropertyValue("targetRef", targetRef)
                            .addPropertyValue("placement", attributes.get("placement"))
                            .addPropertyValue("position", attributes.get("position"));

                    AbstractBeanDefinition beanDefinition = builder.getBeanDefinition();
                    // Unboxing is safe because MergeBean gives removeSourceBean a default of true,
                    // so the attribute is always present.
                    boolean removeSourceBean = (boolean) attributes.get("removeSourceBean");
                    MergedBeanDefinition mergedBeanDefinition;
                    // The first definition for a target creates the group and names it after its
                    // own generated bean name; later definitions for that target join the same
                    // group.
                    if (orderedDefinitions.containsKey(targetRef)) {
                        mergedBeanDefinition = orderedDefinitions.get(targetRef);
                    } else {
                        mergedBeanDefinition = new MergedBeanDefinition(beanName);
                    }
                    mergedBeanDefinition.add(beanName, beanDefinition);
                    if (removeSourceBean) {
                        mergedBeanDefinition.addRemovalBeanName(name);
                    }
                    orderedDefinitions.put(targetRef, mergedBeanDefinition);
                    log.debug(String.format("Bean %s has merged with %s processor. %s has inserted.", targetRef, processor.getSimpleName(), name));
                }
            }
        }

        // Each group's definitions come out in ascending position and, for equal positions, in the
        // order the scan found them.
        if (MapUtils.isNotEmpty(orderedDefinitions)) {
            for (MergedBeanDefinition definition : orderedDefinitions.values()) {
                LinkedHashMap<String, BeanDefinition> definitions = definition.getBeanDefinitions();
                for (Map.Entry<String, BeanDefinition> entry : definitions.entrySet()) {
                    beanDefinitionRegistry.registerBeanDefinition(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private MethodMetadata getAnnotationBeanDefinition(BeanDefinitionRegistry beanDefinitionRegistry, String name) {
        BeanDefinition beanDefinition = beanDefinitionRegistry.getBeanDefinition(name);
        return (beanDefinition instanceof AnnotatedBeanDefinition) ? ((AnnotatedBeanDefinition)beanDefinition).getFactoryMethodMetadata() : null;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {

    }
}
