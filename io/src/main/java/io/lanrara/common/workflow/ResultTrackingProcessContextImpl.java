/*
 * Extends the default process context to record what a processor run touched: the target entity
 * class and ids, the status before and after, a result string and a free-form map of extra data.
 * The single target id and the id list are kept in step. Setting an id appends it to the list
 * once, and assigning a list fills a missing id from its first element. shouldTrackingProcess
 * tells callers whether enough was recorded to track the run.
 */
package io.lanrara.common.workflow;

import com.google.gson.Gson;

import io.lanrara.common.exception.error.ErrorDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.workflow.DefaultProcessContextImpl;

/**
 * 프로세서를 수행할 때마다 프로세서의 실행이 어떠한 테이블의 어떠한 레코드에 영향을 주었는지 확인하고 싶을 때를 위해 제작한다.
 *
 */
public class ResultTrackingProcessContextImpl<T>
        extends DefaultProcessContextImpl<T> {
    /**
     * 직렬화 버전
     */
    public static final long serialVersionUID = 1L;

    /**
     * 부가적으로 추적되어야 할 정보들이 원하는 루틴에 의해 주입될 수 있도록 Map 형태로 제작된다.
     */
    protected Map<String, Object> additionalTrackingInfo = new HashMap<>();

    /**
     * 수행 전 상태값
     */
    protected String previousStatus;

    /**
     * 수행 후 상태값
     */
    protected String resultStatus;

    /**
     * 프로세서 실행 결과값
     */
    protected String processorResult;


    /**
     * No id is set here, so shouldTrackingProcess stays false until setTargetEntityId or
     * setAdditionalTargetEntityIds supplies one.
     */
    public ResultTrackingProcessContextImpl(T seedData, Class targetEntityClass) {
        this.seedData = seedData;
        this.targetEntityClass = targetEntityClass;
    }

    /**
     * 부가적인 정보를 json 으로 추출한다.
     *
     * @return
     */
    public String getAdditionalTrackingInfoToJson() {
        // A null or empty map yields null rather than an empty JSON object.
        if(MapUtils.isNotEmpty(additionalTrackingInfo)) {
            try {
                Gson gson = new Gson();
                return gson.toJson(additionalTrackingInfo);
            } catch(Exception e) {
                // On a serialization failure the error's detail message is returned in place of
                // JSON, so callers get a plain string either way.
                ErrorDTO error = new ErrorDTO(e);
                return error.getDetailMessage();
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getAdditionalTrackingInfo() {
        return additionalTrackingInfo;
    }

    @Override
    public Class getTargetEntityClass() {
        return targetEntityClass;
    }

    @Override
    public Long getTargetEntityId() {
        return targetEntityId;
    }

    @Override
    public String getPreviousStatus() {
        return previousStatus;
    }

    @Override
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 프로세서 실행 결과값
     *
     * @return
     */
    @Override
    public String getProcessorResult() {
        return processorResult;
    }

    @Override
    public void setAdditionalTrackingInfo(final Map<String, Object> additionalTrackingInfo) {
        // The given map is stored as is, so later puts through getAdditionalTrackingInfo land in
        // the caller's map.
        this.additionalTrackingInfo = additionalTrackingInfo;
    }

    @Override
    public void setTargetEntityClass(final Class targetEntityClass) {
        this.targetEntityClass = targetEntityClass;
    }

    @Override
    public void setTargetEntityId(final Long targetEntityId) {
        this.targetEntityId = targetEntityId;

        // The contains check blocks duplicates: setting 5 twice leaves [5], and setting 5 then 7
        // gives [5, 7] with the current id 7.
        if(!additionalTargetEntityIds.contains(targetEntityId)) {
            additionalTargetEntityIds.add(targetEntityId);
        }
    }

    @Override
    public void setPreviousStatus(final String previousStatus) {
        this.previousStatus = previousStatus;
    }

    @Override
    public void setResultStatus(final String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * 프로세서 실행 결과값
     */
    @Override
    public void setProcessorResult(final String processorResult) {
        this.processorResult = processorResult;
    }

    /**
     * Field initializers run before the constructor body, so the list exists before any setter is
     * called.
     */
    protected List<Long> additionalTargetEntityIds = new ArrayList<>();

    protected Class targetEntityClass;

    protected Long targetEntityId;

    @Override
    public List<Long> getAdditionalTargetEntityIds() {
        return additionalTargetEntityIds;
    }

    @Override
    public void setAdditionalTargetEntityIds(final List<Long> additionalTargetEntityIds) {
        // An existing id wins. With id 3 already set, assigning [8, 9] keeps 3 as the id and
        // replaces the list, so 3 is no longer in it.
        if(CollectionUtils.isNotEmpty(additionalTargetEntityIds) && this.targetEntityId == null) {
            this.targetEntityId = additionalTargetEntityIds.get(0);
        }
        this.additionalTargetEntityIds = additionalTargetEntityIds;
    }

    public boolean shouldTrackingProcess() {
        // Both the class and the id are required, because a record cannot be located without both.
        return targetEntityClass != null && targetEntityId != null;
    }
}
