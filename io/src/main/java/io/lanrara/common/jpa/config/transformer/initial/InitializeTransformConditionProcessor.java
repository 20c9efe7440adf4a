/*
 * Before each Spring bean initializes, this finds beans that are EnhancedTemplate types and reads
 * their compiled class with Javassist to find the TemplateClass annotation. It turns that
 * annotation into a TransformCondition holding the interface class name, the template class name
 * and any required annotation class names. It then registers the condition with the manager
 * injected as defaultClassTransformManager. Every bean, matched or not, is returned unchanged from
 * both callbacks.
 */
package io.lanrara.common.jpa.config.transformer.initial;

import io.lanrara.common.jpa.config.transformer.ClassTransformManager;
import io.lanrara.common.jpa.config.transformer.dto.TransformCondition;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.EnhancedTemplate;
import io.lanrara.common.util.BytecodeUtil;

import java.util.ArrayList;
import java.util.List;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.bytecode.ClassFile;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.ClassMemberValue;
import javassist.bytecode.annotation.MemberValue;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

@Component
public class InitializeTransformConditionProcessor implements BeanPostProcessor {
    
    private static final Logger log = LoggerFactory.getLogger(InitializeTransformConditionProcessor.class);
    
    @Resource(name = "defaultClassTransformManager")
    protected ClassTransformManager classTransformManager;
    
    private ConfigurableListableBeanFactory configurableBeanFactory;
    
    // 생성자를 통해서 주입한다.
    @Autowired
    public InitializeTransformConditionProcessor(ConfigurableListableBeanFactory beanFactory) {
        configurableBeanFactory = beanFactory;
    }
    
    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        
        // isAssignableFrom also matches subclasses and implementations of EnhancedTemplate; every
        // other bean skips straight to the return.
        if(EnhancedTemplate.class.isAssignableFrom(bean.getClass())) {
            // A new ClassPool per bean, not a shared pool, that reads the class file through the
            // bean's own class.
            ClassPool classPool = new ClassPool();
            classPool.appendClassPath(new ClassClassPath(bean.getClass()));
            
            try {
                CtClass ctClass = classPool.get(bean.getClass().getName());
                ClassFile classFile = ctClass.getClassFile();
                
                // The annotation is read from the bytecode, not through reflection; a null result
                // means the class has no TemplateClass annotation, and the bean is then passed
                // through without registering anything.
                Annotation hasTemplateclass = BytecodeUtil.getDeclaredAnnotationOnType(classFile, TemplateClass.class.getName());
                
                if(hasTemplateclass != null) {
                    // The cast expects the value member to be a class literal; getValue yields
                    // that class's fully qualified name as a string.
                    ClassMemberValue interfaceClass = (ClassMemberValue)hasTemplateclass.getMemberValue("value");
                    String interfaceClassName = interfaceClass.getValue();
                    
                    TransformCondition condition = TransformCondition.builder()
                                                                        .interfaceClassName(interfaceClassName)
                                                                        .templateClassName(bean.getClass().getName())
                                                                        .build();
    
                    // Required annotations are filled in before registration so the manager
                    // receives the complete condition.
                    this.setRequiredAnnotations(hasTemplateclass, condition);
                    // 대상 클래스 등록
                    classTransformManager.addClassTransformCondition(condition);
                }
            } catch (Exception e) {
                log.error("Could not register the template " + bean.getClass().getName(), e);
            }
        }
        return bean;
    }
    
    /**
     * Copies the class names listed in the annotation's requiredAnnotations member into the
     * condition, leaving the condition untouched when none are listed.
     */
    private void setRequiredAnnotations(Annotation hasTemplateclass, TransformCondition condition) {
    
        // Javassist returns null here when the annotation use does not write this member
        // explicitly.
        if(hasTemplateclass.getMemberValue("requiredAnnotations") != null) {
            ArrayMemberValue requiredAnnotations = (ArrayMemberValue)hasTemplateclass.getMemberValue("requiredAnnotations");
            MemberValue[] requires = requiredAnnotations.getValue();
            List<String> requiredAnnotationValues = new ArrayList<>();
        
            for(MemberValue require : requires) {
                // Each element is cast as a class literal, so requiredAnnotations = {A.class,
                // B.class} becomes the list of the two fully qualified names in the same order.
                String value = ((ClassMemberValue)require).getValue();
                String requiredClassName = value;
            
                requiredAnnotationValues.add(requiredClassName);
            }
            // An explicitly empty array, such as requiredAnnotations = {}, produces an empty list,
            // so the setter is not called.
            if(CollectionUtils.isNotEmpty(requiredAnnotationValues)) {
                condition.setRequiredAnnotations(requiredAnnotationValues.toArray(new String[requiredAnnotationValues.size()]));
            }
        }
    }
    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        // Nothing is done after initialization.
        return bean;
    }
}
