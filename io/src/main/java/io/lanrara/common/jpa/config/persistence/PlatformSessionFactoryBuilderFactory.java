package io.lanrara.common.jpa.config.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.hibernate.Hibernate;
import org.hibernate.boot.SessionFactoryBuilder;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.boot.spi.SessionFactoryBuilderFactory;
import org.hibernate.boot.spi.SessionFactoryBuilderImplementor;
import org.hibernate.mapping.PersistentClass;

/**
 * Records, while Hibernate builds a session factory, the ceiling entity class of every mapped
 * entity: the root class of its inheritance hierarchy. Hibernate finds it through
 * META-INF/services.
 */
public class PlatformSessionFactoryBuilderFactory implements SessionFactoryBuilderFactory {

    /**
     * Static and concurrent because every session factory in the class loader writes here,
     * possibly from several persistence units at once. A class mapped twice keeps the last root
     * seen.
     */
    private static final Map<String, String> CEILING_ENTITY_CLASS_NAMES = new ConcurrentHashMap<>();

    @Override
    public SessionFactoryBuilder getSessionFactoryBuilder(MetadataImplementor metadata, SessionFactoryBuilderImplementor defaultBuilder) {
        for (PersistentClass persistentClass : metadata.getEntityBindings()) {
            // A subclass maps to its root, and a root maps to itself.
            CEILING_ENTITY_CLASS_NAMES.put(persistentClass.getClassName(), persistentClass.getRootClass().getClassName());
        }
        // The builder is returned untouched; recording is the only effect.
        return defaultBuilder;
    }

    /**
     * The class name itself when it is no mapped entity or the root of its hierarchy.
     */
    public static String getCeilingEntityClassName(String className) {
        return CEILING_ENTITY_CLASS_NAMES.getOrDefault(className, className);
    }

    /**
     * Loads a mapped entity and the lazy associations and collections it holds, one level deep, so
     * that they can be read after its session is gone. Any other value is left as it is.
     */
    public static void loadLazyProperties(Object value) {
        // Values whose class was never mapped are skipped, including entities of a factory not yet
        // built. Hibernate.getClass looks through a proxy.
        if (value == null || !CEILING_ENTITY_CLASS_NAMES.containsKey(Hibernate.getClass(value).getName())) {
            return;
        }
        Object entity = Hibernate.unproxy(value);
        for (Field field : FieldUtils.getAllFields(entity.getClass())) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    // Only direct field values are initialized, so entities reached through them
                    // keep their own lazy fields. Fields are forced accessible, so private ones
                    // are read too.
                    Hibernate.initialize(FieldUtils.readField(field, entity, true));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
