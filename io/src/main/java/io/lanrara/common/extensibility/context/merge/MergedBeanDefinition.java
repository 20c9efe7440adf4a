/*
 * Collects the processor bean definitions aimed at one target bean, ordered by a position read
 * from each definition, together with the names of source beans flagged for removal. Definitions
 * are added one at a time with add and read back in order through getBeanDefinitions.
 */
package io.lanrara.common.extensibility.context.merge;

import io.lanrara.common.util.CollectionUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.springframework.beans.factory.config.BeanDefinition;

public class MergedBeanDefinition implements Serializable {
    protected String beanName;
    protected Set<String> removalBeanNames;
    /**
     * The TreeMap sorts positions in ascending order, and each list keeps insertion order for
     * definitions that share a position.
     */
    protected Map<Integer, List<OrderedBeanDefinition>> orderedDefinitions = new TreeMap<>();

    public MergedBeanDefinition(String beanName) {
        this.beanName = beanName;
    }

    /**
     * The set is created on first use, so getRemovalBeanNames returns null until a name is added;
     * adding a name twice stores it once.
     */
    public MergedBeanDefinition addRemovalBeanName(String removalBeanName) {
        if (removalBeanNames == null) {
            removalBeanNames = new HashSet<>();
        }
        removalBeanNames.add(removalBeanName);
        return this;
    }

    public MergedBeanDefinition add(String beanName, BeanDefinition definition) {
        int position = 0;
        // A definition without a position property gets 0; a present value must be an Integer or
        // the cast fails.
        if (definition.getPropertyValues().contains("position")) {
             position = ((Integer)definition.getPropertyValues().getPropertyValue("position").getValue()).intValue();
        }
        OrderedBeanDefinition obd = new OrderedBeanDefinition(beanName, definition);
        if (orderedDefinitions.containsKey(position)) {
            orderedDefinitions.get(position).add(obd);
        } else {
            // This list is appended to later when another definition has the same position, so it
            // has to accept additions.
            orderedDefinitions.put(position, CollectionUtil.list(obd));
        }
        return this;
    }

    /**
     * Flattens the groups in ascending position order: adds at positions 5, 0 and 5 come out as
     * the 0 one, then both 5 ones in the order they were added. A repeated bean name keeps its
     * first slot but takes the later definition.
     */
    public LinkedHashMap<String, BeanDefinition> getBeanDefinitions() {
        LinkedHashMap<String, BeanDefinition> definitions = new LinkedHashMap<>();
        for (List<OrderedBeanDefinition> value : orderedDefinitions.values()) {
            for (OrderedBeanDefinition bean : value) {
                definitions.put(bean.getBeanName(), bean.getBeanDefinition());
            }
        }
        return definitions;
    }

    public String getBeanName() {
        return beanName;
    }

    public Set<String> getRemovalBeanNames() {
        return removalBeanNames;
    }

    public static class OrderedBeanDefinition implements Serializable {

        protected String beanName;
        protected BeanDefinition beanDefinition;

        public OrderedBeanDefinition(String beanName, BeanDefinition beanDefinition) {
            this.beanName = beanName;
            this.beanDefinition = beanDefinition;
        }

        public String getBeanName() {
            return beanName;
        }

        public BeanDefinition getBeanDefinition() {
            return beanDefinition;
        }
    }
}
