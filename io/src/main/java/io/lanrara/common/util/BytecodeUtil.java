package io.lanrara.common.util;

import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.annotation.Annotation;

/**
 * Reads annotations from class files loaded with javassist.
 */
public class BytecodeUtil {

    /**
     * Finds an annotation declared on the class itself, whether retained at run time or only in
     * the class file. Returns null when the class does not carry it.
     */
    public static Annotation getDeclaredAnnotationOnType(ClassFile classFile, String annotationClassName) {
        // Runtime-visible annotations are checked first, so when both attributes carry the name,
        // the visible one is returned.
        AnnotationsAttribute visible = (AnnotationsAttribute) classFile.getAttribute(AnnotationsAttribute.visibleTag);
        if (visible != null && visible.getAnnotation(annotationClassName) != null)
            return visible.getAnnotation(annotationClassName);

        // A class file may have neither attribute, which is why each one is null-checked.
        AnnotationsAttribute invisible = (AnnotationsAttribute) classFile.getAttribute(AnnotationsAttribute.invisibleTag);
        return invisible == null ? null : invisible.getAnnotation(annotationClassName);
    }
}
