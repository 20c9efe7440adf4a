/*
 * Runs as a ClassFileTransformer on each class being loaded. A byte scan first skips classes that
 * never mention @Entity or @Embeddable. For the rest, Javassist parses the class; entities receive
 * the templates whose conditions match plus id generation, and entities and embeddables both get
 * @Lob on their @Text fields. Conditions live in a shared map keyed by interface name. Returning
 * null makes the JVM load the original bytes, both for skipped classes and on any failure.
 */
package io.lanrara.common.jpa.config.transformer;

import io.lanrara.common.jpa.config.transformer.dto.TransformCondition;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.io.ByteArrayInputStream;
import java.lang.instrument.ClassFileTransformer;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javassist.ClassMap;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.LoaderClassPath;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.EnumMemberValue;
import javassist.bytecode.annotation.IntegerMemberValue;
import javassist.bytecode.annotation.MemberValue;
import javassist.bytecode.annotation.StringMemberValue;

import javax.annotation.Resource;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Transforms entity classes as they load. An entity that implements a registered template
 * interface receives the fields, methods and class annotations of the template's
 * {@link TemplateClass} implementation, and the id field marked with {@link IdGenerator} gets its
 * column and a table generator that hands out ids on persist. Fields of entities and embeddables
 * marked with {@link Text} become large text.
 */
@Component("defaultClassTransformManager")
public class ClassTransformManager implements ClassFileTransformer {

    private static final Logger log = LoggerFactory.getLogger(ClassTransformManager.class);

    public static final String ID_GENERATION_TABLE = "T_ID_GENERATION";

    /**
     * These are the type descriptors as they appear in the constant pool of a class that refers to
     * these annotations, so finding them is a cheap test that runs before any parsing.
     */
    private static final byte[] ENTITY_DESCRIPTOR = "Ljavax/persistence/Entity;".getBytes(StandardCharsets.UTF_8);

    private static final byte[] EMBEDDABLE_DESCRIPTOR = "Ljavax/persistence/Embeddable;".getBytes(StandardCharsets.UTF_8);

    /**
     * Keyed by interface class name, so a later condition for the same interface replaces an
     * earlier one. The map is concurrent because classes can load on several threads.
     */
    protected final Map<String, TransformCondition> conditions = new ConcurrentHashMap<>();

    @Resource(name = "classTransformConditions")
    public void setClassTransformConditions(LinkedHashMap<String, TransformCondition> classTransformConditions) {
        // Conditions are added in the map's iteration order, which decides which one wins when two
        // name the same interface.
        classTransformConditions.values().forEach(this::addClassTransformCondition);
    }

    public void addClassTransformCondition(TransformCondition condition) {
        conditions.put(condition.getInterfaceClassName(), condition);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // Nameless classes and redefinitions of already loaded classes are skipped, because a
        // redefinition may not add the fields and methods a template brings.
        if (className == null || classBeingRedefined != null
                || !(contains(classfileBuffer, ENTITY_DESCRIPTOR) || contains(classfileBuffer, EMBEDDABLE_DESCRIPTOR))) {
            return null;
        }
        try {
            // A fresh pool is made for each call, with the system class path, so no parsed classes
            // are shared between loads.
            ClassPool pool = new ClassPool(true);
            // The loading class loader goes first, so templates, interfaces and superclasses
            // resolve as that loader sees them; a null loader stands for the bootstrap loader.
            if (loader != null) {
                pool.insertClassPath(new LoaderClassPath(loader));
            }
            CtClass entity = pool.makeClass(new ByteArrayInputStream(classfileBuffer));
            boolean isEntity = entity.hasAnnotation(Entity.class.getName());
            // The byte scan also matches classes that only mention the annotations, so the real
            // annotations are checked here, and interfaces are never changed.
            if (entity.isInterface() || !(isEntity || entity.hasAnnotation(Embeddable.class.getName()))) {
                return null;
            }
            // Templates are applied first, so the fields they add are also visited by
            // applyIdGenerator and applyText.
            if (isEntity) {
                for (TransformCondition condition : getMatchedConditions(entity)) {
                    applyTemplate(pool, entity, condition);
                }
                applyIdGenerator(entity);
            }
            applyText(entity);
            byte[] bytes = entity.toBytecode();
            entity.detach();
            return bytes;
        } catch (Exception e) {
            log.error("Could not transform " + className, e);
            return null;
        }
    }

    /**
     * Conditions of the interfaces the entity implements, not those an entity superclass already
     * has, whose required annotations the entity carries.
     */
    protected List<TransformCondition> getMatchedConditions(CtClass entity) throws NotFoundException {
        // This finds the nearest superclass that is itself an entity. Interfaces of classes
        // between the entity and that superclass still count as the entity's own.
        Set<String> inherited = new HashSet<>();
        CtClass superclass = entity.getSuperclass();
        while (superclass != null && !superclass.hasAnnotation(Entity.class.getName())) {
            superclass = superclass.getSuperclass();
        }
        if (superclass != null) {
            collectInterfaces(superclass, inherited);
        }
        // Insertion order keeps template application stable: the entity's own interfaces come
        // first, each followed by its superinterfaces, and then those of its superclasses.
        Set<String> interfaces = new LinkedHashSet<>();
        collectInterfaces(entity, interfaces);
        List<TransformCondition> matched = new ArrayList<>();
        for (String interfaceName : interfaces) {
            TransformCondition condition = conditions.get(interfaceName);
            if (condition != null && !inherited.contains(interfaceName) && hasRequiredAnnotations(entity, condition)) {
                matched.add(condition);
            }
        }
        return matched;
    }

    protected void collectInterfaces(CtClass ctClass, Set<String> names) throws NotFoundException {
        // Walks the class chain up to Object and, by recursion, every superinterface. When add
        // returns false, an interface reached twice is not searched again.
        for (CtClass type = ctClass; type != null && !Object.class.getName().equals(type.getName()); type = type.getSuperclass()) {
            for (CtClass face : type.getInterfaces()) {
                if (names.add(face.getName())) {
                    collectInterfaces(face, names);
                }
            }
        }
    }

    protected boolean hasRequiredAnnotations(CtClass entity, TransformCondition condition) {
        // A null or empty array of required annotations matches any entity.
        return condition.getRequiredAnnotations() == null
                || Arrays.stream(condition.getRequiredAnnotations()).allMatch(entity::hasAnnotation);
    }

    protected void applyTemplate(ClassPool pool, CtClass entity, TransformCondition condition) throws Exception {
        // A template that cannot be found throws NotFoundException, which leaves the whole class
        // unchanged.
        CtClass template = pool.get(condition.getTemplateClassName());
        // References to the template class in copied code are renamed to the entity, so the copied
        // methods work on the entity's own fields.
        ClassMap classMap = new ClassMap();
        classMap.put(template.getName(), entity.getName());

        for (CtField field : template.getDeclaredFields()) {
            // Static fields are not copied, and a field the entity declares with the same name
            // wins regardless of its type.
            if (!Modifier.isStatic(field.getModifiers()) && !hasField(entity, field.getName())) {
                entity.addField(new CtField(field, entity));
            }
        }
        for (CtMethod method : template.getDeclaredMethods()) {
            // Methods are matched by name and descriptor, but only against those the entity
            // declares itself; a method the entity only inherits from a superclass is overridden
            // by the template's copy.
            if (!Modifier.isStatic(method.getModifiers()) && !hasMethod(entity, method)) {
                entity.addMethod(CtNewMethod.copy(method, entity, classMap));
            }
        }
        // The template's field initializers run in each entity constructor, after super().
        CtConstructor templateConstructor = template.getDeclaredConstructor(new CtClass[0]);
        // For a template class FooTemplate, the method is named initializeFooTemplateFields. Two
        // templates with the same simple name on one entity clash and fail the transform, and each
        // template needs a no-argument constructor.
        String initializerName = "initialize" + template.getSimpleName() + "Fields";
        entity.addMethod(templateConstructor.toMethod(initializerName, entity, classMap));
        for (CtConstructor constructor : entity.getDeclaredConstructors()) {
            // Constructors that delegate through this() are skipped, so the initializer runs once
            // per object, after the superclass constructor.
            if (constructor.callsSuper()) {
                constructor.insertBeforeBody(initializerName + "();");
            }
        }
        copyClassAnnotations(template, entity);
    }

    protected boolean hasField(CtClass entity, String name) {
        return Arrays.stream(entity.getDeclaredFields()).anyMatch(f -> f.getName().equals(name));
    }

    protected boolean hasMethod(CtClass entity, CtMethod method) {
        return Arrays.stream(entity.getDeclaredMethods())
                .anyMatch(m -> m.getName().equals(method.getName()) && m.getSignature().equals(method.getSignature()));
    }

    /**
     * Adds the template's class annotations the entity lacks and joins the values of array
     * annotations both carry, such as the entity listeners. __TABLE_NAME__ and __ID__ in their
     * strings become the entity's table and id column.
     */
    protected void copyClassAnnotations(CtClass template, CtClass entity) throws NotFoundException {
        // Only runtime-visible class annotations are copied, and a template with none adds
        // nothing.
        AnnotationsAttribute templateAttribute = (AnnotationsAttribute) template.getClassFile().getAttribute(AnnotationsAttribute.visibleTag);
        if (templateAttribute == null) {
            return;
        }
        ConstPool constPool = entity.getClassFile().getConstPool();
        // Annotation values point at constant pool entries, so they are copied into the entity's
        // pool before use.
        AnnotationsAttribute copied = (AnnotationsAttribute) templateAttribute.copy(constPool, null);
        AnnotationsAttribute entityAttribute = getVisibleAnnotations(entity.getClassFile().getAttribute(AnnotationsAttribute.visibleTag), constPool);
        for (Annotation annotation : copied.getAnnotations()) {
            if (TemplateClass.class.getName().equals(annotation.getTypeName())) {
                continue;
            }
            replacePlaceholders(annotation, entity, constPool);
            // An annotation the entity already has is kept. The template's copy only extends its
            // array value and is dropped otherwise: entity listeners {A} and template listeners
            // {B} become {A, B}, and duplicates are not removed.
            Annotation existing = entityAttribute.getAnnotation(annotation.getTypeName());
            if (existing == null) {
                entityAttribute.addAnnotation(annotation);
            } else if (existing.getMemberValue("value") instanceof ArrayMemberValue
                    && annotation.getMemberValue("value") instanceof ArrayMemberValue) {
                ArrayMemberValue values = (ArrayMemberValue) existing.getMemberValue("value");
                List<MemberValue> joined = new ArrayList<>(Arrays.asList(values.getValue()));
                joined.addAll(Arrays.asList(((ArrayMemberValue) annotation.getMemberValue("value")).getValue()));
                values.setValue(joined.toArray(new MemberValue[0]));
                existing.addMemberValue("value", values);
                entityAttribute.addAnnotation(existing);
            }
        }
        // The merged attribute is written back and replaces the class's earlier
        // visible-annotations attribute.
        entity.getClassFile().addAttribute(entityAttribute);
    }

    protected AnnotationsAttribute getVisibleAnnotations(Object attribute, ConstPool constPool) {
        return attribute != null ? (AnnotationsAttribute) attribute : new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
    }

    protected void replacePlaceholders(Annotation annotation, CtClass entity, ConstPool constPool) throws NotFoundException {
        if (annotation.getMemberNames() == null) {
            return;
        }
        for (Object name : annotation.getMemberNames()) {
            MemberValue value = annotation.getMemberValue((String) name);
            // Only direct string members are rewritten; strings inside arrays or nested
            // annotations keep their placeholders. With @Table(name = "T_ORDER") and an
            // @IdGenerator columnName of ORDER_ID, "DELETE FROM __TABLE_NAME__ WHERE __ID__ = ?"
            // becomes "DELETE FROM T_ORDER WHERE ORDER_ID = ?".
            if (value instanceof StringMemberValue) {
                String text = ((StringMemberValue) value).getValue();
                if (text.contains("__TABLE_NAME__") || text.contains("__ID__")) {
                    text = StringUtils.replaceEach(text, new String[] {"__TABLE_NAME__", "__ID__"},
                            new String[] {getTableName(entity), getIdColumnName(entity)});
                    annotation.addMemberValue((String) name, new StringMemberValue(text, constPool));
                }
            }
        }
    }

    protected String getTableName(CtClass entity) throws NotFoundException {
        for (CtClass type = entity; type != null && !Object.class.getName().equals(type.getName()); type = type.getSuperclass()) {
            Annotation table = getAnnotation(type.getClassFile().getAttribute(AnnotationsAttribute.visibleTag), Table.class.getName());
            if (table != null && table.getMemberValue("name") != null) {
                return ((StringMemberValue) table.getMemberValue("name")).getValue();
            }
        }
        return entity.getSimpleName();
    }

    protected String getIdColumnName(CtClass entity) throws NotFoundException {
        for (CtClass type = entity; type != null && !Object.class.getName().equals(type.getName()); type = type.getSuperclass()) {
            for (CtField field : type.getDeclaredFields()) {
                Annotation idGenerator = getAnnotation(field.getFieldInfo().getAttribute(AnnotationsAttribute.visibleTag), IdGenerator.class.getName());
                if (idGenerator != null && idGenerator.getMemberValue("columnName") != null) {
                    return ((StringMemberValue) idGenerator.getMemberValue("columnName")).getValue();
                }
            }
        }
        return "ID";
    }

    protected Annotation getAnnotation(Object attribute, String typeName) {
        return attribute != null ? ((AnnotationsAttribute) attribute).getAnnotation(typeName) : null;
    }

    /**
     * The id field takes the column that {@link IdGenerator} names, and its value from a row of
     * the id generation table kept under the generator's name.
     */
    protected void applyIdGenerator(CtClass entity) {
        // Only fields the entity declares itself are visited. A field without annotations has a
        // null attribute, which getAnnotation turns into a skip, so attribute is non-null below.
        for (CtField field : entity.getDeclaredFields()) {
            AnnotationsAttribute attribute = (AnnotationsAttribute) field.getFieldInfo().getAttribute(AnnotationsAttribute.visibleTag);
            Annotation idGenerator = getAnnotation(attribute, IdGenerator.class.getName());
            if (idGenerator == null) {
                continue;
            }
            ConstPool constPool = field.getFieldInfo().getConstPool();
            String generatorName = ((StringMemberValue) idGenerator.getMemberValue("value")).getValue();
            // An explicit @GeneratedValue is left alone, and in that case no TableGenerator is
            // added either.
            if (attribute.getAnnotation(GeneratedValue.class.getName()) == null) {
                Annotation generatedValue = new Annotation(GeneratedValue.class.getName(), constPool);
                EnumMemberValue strategy = new EnumMemberValue(constPool);
                strategy.setType(GenerationType.class.getName());
                strategy.setValue(GenerationType.TABLE.name());
                generatedValue.addMemberValue("strategy", strategy);
                generatedValue.addMemberValue("generator", new StringMemberValue(generatorName, constPool));
                // attribute is the field's own attribute object, so the new annotation takes
                // effect without adding the attribute again.
                attribute.addAnnotation(generatedValue);

                Annotation tableGenerator = new Annotation(TableGenerator.class.getName(), constPool);
                tableGenerator.addMemberValue("name", new StringMemberValue(generatorName, constPool));
                tableGenerator.addMemberValue("table", new StringMemberValue(ID_GENERATION_TABLE, constPool));
                tableGenerator.addMemberValue("pkColumnName", new StringMemberValue("ID_NAME", constPool));
                tableGenerator.addMemberValue("valueColumnName", new StringMemberValue("ID_VAL", constPool));
                tableGenerator.addMemberValue("pkColumnValue", new StringMemberValue(generatorName, constPool));
                // Each generator name gets one row in T_ID_GENERATION, with the name in ID_NAME
                // and the counter in ID_VAL. An allocation size of 50 lets each table update cover
                // 50 new ids.
                tableGenerator.addMemberValue("allocationSize", new IntegerMemberValue(constPool, 50));
                attribute.addAnnotation(tableGenerator);
            }
            MemberValue columnName = idGenerator.getMemberValue("columnName");
            // A @Column is added only when columnName is written out and the field has no @Column
            // yet.
            if (columnName != null && attribute.getAnnotation(Column.class.getName()) == null) {
                Annotation column = new Annotation(Column.class.getName(), constPool);
                column.addMemberValue("name", new StringMemberValue(((StringMemberValue) columnName).getValue(), constPool));
                attribute.addAnnotation(column);
            }
        }
    }

    /**
     * A field marked with {@link Text} is mapped as large text.
     */
    protected void applyText(CtClass entity) {
        for (CtField field : entity.getDeclaredFields()) {
            AnnotationsAttribute attribute = (AnnotationsAttribute) field.getFieldInfo().getAttribute(AnnotationsAttribute.visibleTag);
            // Short-circuiting keeps attribute non-null whenever @Text was found, and an existing
            // @Lob is not added twice.
            if (getAnnotation(attribute, Text.class.getName()) != null && attribute.getAnnotation(Lob.class.getName()) == null) {
                attribute.addAnnotation(new Annotation(Lob.class.getName(), field.getFieldInfo().getConstPool()));
            }
        }
    }

    /**
     * Does a plain scan for the pattern in the data. When the pattern is longer than the data, the
     * loop never runs and the result is false; an 8-byte pattern in 10 bytes is tried at offsets 0
     * to 2.
     */
    private static boolean contains(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
