package org.dalnovan.common.persistence;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnit;
import javax.persistence.metamodel.EntityType;

import org.springframework.stereotype.Component;

/**
 * Maps entity interface and class names to the entity class that implements them, read from the
 * metamodel of the "rcm" persistence unit. An entity stands for the interfaces it declares; one
 * declared by unrelated entities is left out, and within one class hierarchy the most specific
 * entity wins.
 */
@Component("blEntityConfiguration")
public class EntityConfiguration {

    @PersistenceUnit(unitName = "rcm")
    protected EntityManagerFactory entityManagerFactory;

    private volatile Map<String, Class<?>> entityClasses;

    /**
     * Returns the entity class for an interface or class name, or null when none is mapped.
     */
    public Class<?> lookupEntityClass(String className) {
        if (entityClasses == null) {
            entityClasses = buildEntityClasses();
        }
        return entityClasses.get(className);
    }

    /**
     * Creates a new instance of the entity class mapped to the given name.
     */
    public Object createEntityInstance(String className) {
        Class<?> entityClass = lookupEntityClass(className);
        if (entityClass == null) {
            throw new IllegalArgumentException("No entity class is mapped for " + className);
        }
        try {
            return entityClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + entityClass.getName(), e);
        }
    }

    protected Map<String, Class<?>> buildEntityClasses() {
        Map<String, Class<?>> classes = new HashMap<>();
        Map<String, Class<?>> byInterface = new HashMap<>();
        Set<String> ambiguous = new HashSet<>();
        for (EntityType<?> entityType : entityManagerFactory.getMetamodel().getEntities()) {
            Class<?> entityClass = entityType.getJavaType();
            classes.put(entityClass.getName(), entityClass);
            for (Class<?> item : entityClass.getInterfaces()) {
                Class<?> current = byInterface.get(item.getName());
                if (current == null || current.isAssignableFrom(entityClass)) {
                    byInterface.put(item.getName(), entityClass);
                } else if (!entityClass.isAssignableFrom(current)) {
                    ambiguous.add(item.getName());
                }
            }
        }
        ambiguous.forEach(byInterface::remove);
        byInterface.forEach(classes::putIfAbsent);
        return classes;
    }
}
