package io.lanrara.common.workflow;

import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.workflow.service.ProcessorAnalyzer;
import io.lanrara.common.workflow.service.dto.ProcessorSpecDTO;
import io.lanrara.common.workflow.state.RollbackHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.DefaultErrorHandler;
import org.dalnovan.common.workflow.SequenceProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;

public abstract class AnnotationBaseProcessor <U, T>
        extends SequenceProcessor<U, T> {

    private static final Logger log = LoggerFactory.getLogger(AnnotationBaseProcessor.class);

    @Resource(name = "blDefaultErrorHandler")
    protected DefaultErrorHandler defaultErrorHandler;

    /**
     * SimpleActivityConfig 형태로 선언된 Annotation 에서 프로세서 이름을 직접 지정해 줄 수 있으나
     * 프로세서의 event 메소드를 통해 객체지향적으로 event 를 처리하고자 할 때
     * 식별자가 필요한 경우가 있어 규칙을 정하기 위한 용도로 제작한다.
     *
     * 예를 들어, io.lanrara.common.workflow.WorkflowProcessorFactory 클래스에서 Processor
     * 를 자동으로 등록할 때  해당 값을 기준으로 Bean 을 찾기 때문에 getProcessorName 으로 같이 설정되는 processorName 과
     * class 이름이 다를 경우 @Qualifier(workflow-name) 설정시에 값을 읽지 못하며, ActivityConfig 의 processorName 값에
     * 빈값이 들어가는 문제가 발생된다.
     *
     * getWorkflowName 은 이렇게 processor 의 bean name, class name, constant processorName 이 일치 하지 않는 로직을
     * 방지하고 통일화하기 위해 추가된 함수로서, 왠만하면 getProcessorName 에서 사용되는 bean qualification 명과 동일하게 설정할 것.
     *
     * 보너스로, activity 를 생성하는 location 에서 @Qualification 에 짧은 존재가 아닌 재사용 가능한 상수를 쓸 수 있어서 좋음.
     *
     * @return
     */
    public abstract String getProcessorName();

    public String getWorkflowName() {
        return getProcessorName();
    }

    /**
     * 프로세서 그룹에 대한 설명을 적는다.
     * ProcessorSpecDTO 의 다양한 properties 중에서 정의되지 않은 부분은 프로세서가 적재되고 나서 채워넣어주면 된다.
     *
     */
    public String getDescription() {
        return "";
    }

    @Override
    public abstract ProcessContextFactory<U, T> getProcessContextFactory();

    /**
     * Order matters: activities must be loaded and the context factory and error handler set
     * before the parent handles the refresh event, and the spec can only be built from the
     * activities once they are in place.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        setAnnotationBasedActivities(event.getApplicationContext());
        super.setProcessContextFactory(getProcessContextFactory());
        super.setDefaultErrorHandler(getDefaultErrorHandler());
        super.onApplicationEvent(event);

        //적재된 프로세서와 액티비티의 명세를 구성한다.
        analyzeProcessor();
    }

    /**
     * Builds a ProcessorSpecDTO from the loaded activities. Any exception, including a null config
     * for an activity whose bean name is not among the configs, is swallowed, so a bad spec never
     * stops startup.
     */
    protected void analyzeProcessor() {
        try {
            ProcessorSpecDTO processor = new ProcessorSpecDTO()
                    .withProcessorName(getProcessorName())
                    .withWorkflowName(getWorkflowName())
                    .withDescription(getDescription())
                    .withContextFactoryClass(getProcessContextFactory().getClass());

            // Configs are keyed by bean name in declaration order; on a duplicate bean name the
            // later config wins.
            Map<String, ActivityConfig> activitiesMap = ProcessorHolder.getActivity(getProcessorName()).stream().collect(
                    Collectors.toMap(ActivityConfig::getBeanName, config -> config
                            , (first, second) -> second
                            , LinkedHashMap::new));

            // Iterates the activities actually set on the processor, not the configs, so an
            // activity dropped during loading is left out of the spec.
            for(Activity activity : activities) {
                String beanName = activity.getBeanName();
                ActivityConfig config = activitiesMap.get(beanName);
                // The spec stores only the rollback handler class, or null when no handler was
                // attached.
                Class rollbackHandlerClass = activity.getRollbackHandler() != null ?
                        activity.getRollbackHandler().getClass() : null;

                processor.addActivity(
                        config.getBeanName()
                        , config.getName()
                        , config.getDescription()
                        , config.getPriority()
                        , activity.getClass()
                        , rollbackHandlerClass
                );
            }
            ProcessorAnalyzer.put(processor);
        } catch(Exception e) {
            //ignore
        }
    }

    /**
     * 프로세서에 할당된 모든 SimpleActivityConfig 를 적재한다.
     *
     * @param applicationContext
     */
    protected void setAnnotationBasedActivities(ApplicationContext applicationContext) {
        // Activities come from the annotation registry keyed by processor name; an empty or
        // missing list leaves the processor's activities unchanged.
        List<ActivityConfig> activities = ProcessorHolder.getActivity(getProcessorName());
        if(CollectionUtils.isNotEmpty(activities)) {
            List<Activity<ProcessContext<U>>> activityList = new ArrayList<>();
            // With more than one activity, each one is built as a fresh autowired instance instead
            // of reusing the shared bean, so the per-activity order and processor name set below
            // do not overwrite one another on a shared object.
            boolean createBean = activities.size() > 1;
            for(ActivityConfig config : activities) {
                Object activity = getBeanObject(applicationContext, config, createBean);
                if(activity != null) {

                    // The cast to BaseActivity will fail for any other bean type; that activity is
                    // then skipped and the stack trace printed.
                    try {
                        ((BaseActivity) activity).setOrder(config.getPriority());
                        ((BaseActivity) activity).setProcessorName(getProcessorName());
                        // A fresh instance carries its class name as bean name: give it the
                        // registry's, which the spec looks the activity up by.
                        ((BaseActivity) activity).setBeanName(config.getBeanName());

                        if(config.getRollbackHandler() != null) {
                            // A rollback handler that cannot be resolved is only logged; the
                            // activity is still added without it.
                            try {
                                Object rollbackHandler = applicationContext.getBean(config.getRollbackHandler());
                                if(rollbackHandler != null) {
                                    ((BaseActivity) activity).setRollbackHandler((RollbackHandler) rollbackHandler);
                                }
                            } catch(Exception e) {
                                log.warn("Error occurred during register rollbackHandler to "+getProcessorName()+" - " + config.getName());
                            }
                        }
                        activityList.add((Activity<ProcessContext<U>>) activity);
                    } catch (Exception e) {
                        ExceptionUtil.printStackTrace(e);
                    }
                }
            }

            // Replaces the activity list with the configs that loaded successfully, in the
            // registry's order.
            setActivities(activityList);
        }
    }

    /**
     * @param applicationContext
     * @param config
     * @param createBean Singleton scope 로 등록된 task 에 대한 워크플로우 조합에서  instance scope 로
     *                   별도로 등록하는 것은 의미없는 로직이므로 예외로 두는 것이 좋을 것이다.
     *                   그러나 오토와이얼 와이어를 할 수 없으므로 해당 객체의 경우에는
     *                   전용으로 선언되어 사용되는 경우가 좋겠다.
     *
     *                   createBeanDefinition 의 addPropertyValue, addConstructorArgValue 로 수동 오토와이얼은 가능하니
     *                   이런 방식을 제공하는 것도 괜찮을 듯.
     *
     * @return
     */
    private Object getBeanObject(ApplicationContext applicationContext, ActivityConfig config, boolean createBean) {
        // The named bean is always looked up first, so a missing bean name throws here, outside
        // the per-activity try block.
        Object bean = applicationContext.getBean(config.getName());
        if(createBean) {
            // createBean builds a new autowired instance of the bean's class, so state set on the
            // original singleton is not carried over.
            return applicationContext.getAutowireCapableBeanFactory().createBean(bean.getClass());
        } else {
            return bean;
        }
    }

    @Override
    public DefaultErrorHandler getDefaultErrorHandler() {
        return defaultErrorHandler;
    }
}
