/*
 * Carries the filter and paging values for tracker searches, bound from JSON. Both date-time
 * bounds use the pattern "yyyy-MM-dd HH:mm:ss" on the field and on the setter. Every getter
 * returns its field as set, except getPageSize, which passes 50 as a fallback to
 * NumberUtil.getInteger.
 */
package io.lanrara.common.workflow.service.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.lanrara.common.util.NumberUtil;
import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.time.LocalDateTime;

public class TrackerSearchForm implements Serializable {

  /**
   * Starts at 50 on construction; setPageSize can replace it with any value, including null.
   */
  @Schema(description = "페이징 정보: 한 번에 가져올 데이터 수, 기본값 50")
  protected Integer pageSize = 50;
  /**
   * Per its schema text, the ID of the last row on the previous page, used as the paging cursor.
   */
  @Schema(description = "페이징 처리를 위한 이전 페이지의 마지막 ID")
  protected Long lastId;
  /**
   * Matched against the workflow name that tracking stores on each tracker.
   */
  @Schema(description = "워크플로우 bean name")
  protected String workflowName;
  protected String targetEntityClassName;
  protected Long targetEntityId;
  protected String previousStatus;
  protected String resultStatus;
  /**
   * Start of the search window, written in JSON as date and time to the second.
   */
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  @Schema(description = "검색 기간 - 시작일, yyyy-MM-dd HH:mm:ss")
  protected LocalDateTime availableAt;
  /**
   * End of the search window, in the same format as availableAt.
   */
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  @Schema(description = "검색 기간 - 종료일, yyyy-MM-dd HH:mm:ss")
  protected LocalDateTime availableUntil;
  /**
   * Per its schema text, null means rows that were already synced are searched as well; the field
   * has no default.
   */
  @Schema(description = "연동 여부. null 이면 연동됐던 데이터도 모두 검색")
  protected Boolean sync;

  public Integer getPageSize() {
    // The raw field and the value used for a search can differ when pageSize was set to null.
    return NumberUtil.getInteger(pageSize, 50);
  }

  public Long getLastId() {
    return lastId;
  }

  public String getWorkflowName() {
    return workflowName;
  }

  public String getTargetEntityClassName() {
    return targetEntityClassName;
  }

  public Long getTargetEntityId() {
    return targetEntityId;
  }

  public String getPreviousStatus() {
    return previousStatus;
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public LocalDateTime getAvailableAt() {
    return availableAt;
  }

  public LocalDateTime getAvailableUntil() {
    return availableUntil;
  }

  public Boolean getSync() {
    return sync;
  }

  public void setPageSize(final Integer pageSize) {
    this.pageSize = pageSize;
  }

  public void setLastId(final Long lastId) {
    this.lastId = lastId;
  }

  public void setWorkflowName(final String workflowName) {
    this.workflowName = workflowName;
  }

  public void setTargetEntityClassName(final String targetEntityClassName) {
    this.targetEntityClassName = targetEntityClassName;
  }

  public void setTargetEntityId(final Long targetEntityId) {
    this.targetEntityId = targetEntityId;
  }

  public void setPreviousStatus(final String previousStatus) {
    this.previousStatus = previousStatus;
  }

  public void setResultStatus(final String resultStatus) {
    this.resultStatus = resultStatus;
  }

  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  public void setAvailableAt(final LocalDateTime availableAt) {
    this.availableAt = availableAt;
  }

  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
  public void setAvailableUntil(final LocalDateTime availableUntil) {
    this.availableUntil = availableUntil;
  }

  public void setSync(final Boolean sync) {
    this.sync = sync;
  }
}
