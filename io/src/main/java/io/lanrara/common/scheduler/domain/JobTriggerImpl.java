/*
 * JPA entity for one scheduled trigger of a batch job: it ties a required job definition to a cron
 * expression and a site type, optionally to the scheduler node running it, and records when it was
 * modified and when it fires next. Named attributes and the run history are child entities whose
 * link back to the trigger is their own jobTrigger property; saves and deletes cascade to them,
 * and removed children are deleted. Their setters refill the managed collections in place rather
 * than replacing them. Site type is kept as a string code and converted in its accessors. The
 * availability getters fill a missing bound with a time based on the current clock.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.comparator.PriorityDescComparator;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.SortComparator;

/**
 * Joined inheritance gives any subclass its own table, joined to T_JOB_TRIGGER on the id;
 * READ_WRITE puts loaded triggers in the named second-level cache region.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_JOB_TRIGGER")
@Description(name = "배치 잡",
		comment = "등록된 배치 잡 정보를 관리한다")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
@AdminPresentationMergeOverrides({
		// These overrides reach availableAt and availableUntil, which this class does not declare:
		// both become required in admin forms, and availableUntil starts as today on a new form.
		@AdminPresentationMergeOverride(name = "availableAt",
				mergeEntries = {@AdminPresentationMergeEntry(propertyType = "requiredOverride",
						overrideValue = "REQUIRED")}),
		@AdminPresentationMergeOverride(name = "availableUntil",
				mergeEntries = {@AdminPresentationMergeEntry(propertyType = "defaultValue",
						overrideValue = "today"),
						@AdminPresentationMergeEntry(propertyType = "requiredOverride",
								overrideValue = "REQUIRED")})
})
public class JobTriggerImpl implements JobTrigger {

	private static final long serialVersionUID = 1L;

	@Id
	@Description(name = "ID", comment = "시퀀스 ID")
  	@IdGenerator(value = "JobTriggerId", columnName = "TRIGGER_ID")
  	protected Long id;

	// Required in both the database and admin; prominent fields with low order values come first
	// in the form and list grid.
	@Column(name = "TRIGGER_NAME", nullable = false)
	@AdminPresentation(friendlyName = "JobTriggerImpl_name",
			order = 100,
			gridOrder = 100,
			prominent = true)
	protected String name;

	// Loaded eagerly with the trigger and chosen in admin through a lookup that shows the job's
	// name; the join column may not be null.
	@ManyToOne(targetEntity = JobInfoImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "JOB_INFO_ID", nullable = false)
	@AdminPresentation(friendlyName = "JobTriggerImpl_jobInfo",
			order = 200,
			gridOrder = 200,
			prominent = true,
			requiredOverride = RequiredOverride.REQUIRED)
	@AdminPresentationToOneLookup(lookupDisplayProperty = "name")
	protected JobInfo jobInfo;

	// Admin saves pass through the named cron validator, and the message key is shown when it
	// rejects the text; other code can still set any string.
	@Column(name = "CRON_EXPRESSION", nullable = false)
	@AdminPresentation(friendlyName = "JobTriggerImpl_cronExpression",
			order = 300,
			gridOrder = 300,
			prominent = true,
			validationConfigurations = {@ValidationConfiguration(
					validationImplementation = "rcmCronExpressionValidator",
							configurationItems = {@ConfigurationItem(itemName = "errorMessage",
									itemValue = "error.message.invalid.cron.expression")})})
	protected String cronExpression;

	// Holds the type code, not the SiteType object; admin offers the SiteType values as a
	// drop-down.
	@Column(name = "SITE_TYPE", nullable = false)
	@AdminPresentation(friendlyName = "JobTriggerImpl_siteType",
			order = 400,
			gridOrder = 400,
			prominent = true,
			fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
			broadleafEnumeration = "io.lanrara.common.site.service.type.SiteType",
			requiredOverride = RequiredOverride.REQUIRED)
	protected String siteType;

	// Hidden in every admin view; nothing in this class sets it except its setter.
	@Column(name = "MODIFIED_DATE")
	@AdminPresentation(friendlyName = "JobTriggerImpl_modifiedDate",
			visibility = VisibilityEnum.HIDDEN_ALL,
			group = @AdminPresentationGroup(name = "JobTriggerImpl_Group_isActive_Action",
					order = 200000),
			fieldType = SupportedFieldType.DATETIME_LOCAL)
	protected LocalDateTime modifiedDate;

	@Column(name = "NEXT_FIRE_DATE")
	@AdminPresentation(friendlyName = "JobTriggerImpl_nextFireDate",
			order = 800,
			gridOrder = 800,
			prominent = true,
			group = @AdminPresentationGroup(name = "JobTriggerImpl_Group_isActive_Action",
					order = 200000),
	  		fieldType = SupportedFieldType.DATETIME_LOCAL)
	protected LocalDateTime nextFireDate;

	// Keyed by each attribute's name property, so two attributes with the same name cannot both
	// sit in the map. Eager fetch with batch size 20 loads attribute maps for up to 20 triggers
	// per query.
	@OneToMany(mappedBy = "jobTrigger",
			targetEntity = JobTriggerAttributeImpl.class,
			cascade = {CascadeType.ALL},
			orphanRemoval = true,
			fetch = FetchType.EAGER)
	@MapKey(name = "name")
	@BatchSize(size = 20)
	@AdminPresentationMap(friendlyName = "JobTriggerImpl_jobTriggerAttributes",
			order = 800,
			keyPropertyFriendlyName = "JobTriggerImpl_jobTriggerAttributes_key",
			deleteEntityUponRemove = true,
			forceFreeFormKeys = true)
	protected Map<String, JobTriggerAttribute> jobTriggerAttributes = new HashMap<>();

	// No fetch type is given, so under JPA this list loads lazily, unlike the attribute map; admin
	// shows it read-only on its own tab.
	@OneToMany(mappedBy = "jobTrigger",
			targetEntity = JobTriggerHistoryImpl.class,
			cascade = {CascadeType.ALL},
			orphanRemoval = true)
	@BatchSize(size = 50)
	@AdminPresentationCollection(friendlyName = "JobTriggerImpl_jobTriggerHistories",
			readOnly = true,
			tab = "JobTriggerImpl_Tab_jobTriggerHistories",
			tabOrder = 200)
	@SortComparator(PriorityDescComparator.class)
	protected List<JobTriggerHistory> jobTriggerHistories = new ArrayList<>();

	// Only refresh cascades, so saving or deleting a trigger never saves or deletes the node; a
	// null NODE_ID means no node is assigned.
	@ManyToOne(targetEntity = SchedulerNodeImpl.class, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "NODE_ID")
	@AdminPresentation(friendlyName = "SchedulerImpl_schedulerNode",
			visibility = VisibilityEnum.GRID_HIDDEN,
			order = 900,
			prominent = true)
	@AdminPresentationToOneLookup(lookupDisplayProperty = "name")
	protected SchedulerNode schedulerNode;

	@Override
	public SiteType getSiteType() {
		// Resolves the stored code on each call; a null column gives null rather than a default
		// type.
		return (siteType == null ? null : (SiteType) SiteType.getInstance(SiteType.class, siteType));
	}

	@Override
	public void setSiteType(SiteType siteType) {
		// Stores the type's code string, so setting null clears the column, which is declared not
		// null.
		this.siteType = (siteType == null ? null : siteType.getType());
	}

	@Override
	public LocalDateTime getActiveAvailableAt() {
		// A missing start bound counts as the current moment, so the trigger is treated as
		// available from now.
		return getAvailableAt() == null ? LocalDateTime.now() : getAvailableAt();
	}

	@Override
	public LocalDateTime getActiveAvailableUntil() {
		// A missing end bound becomes now plus 100 years; a window check then treats the trigger
		// as having no practical end.
		return getAvailableUntil() == null ? LocalDateTime.now().plusYears(100) : getAvailableUntil();
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public JobInfo getJobInfo() {
		return this.jobInfo;
	}

	@Override
	public String getCronExpression() {
		return this.cronExpression;
	}

	@Override
	public LocalDateTime getModifiedDate() {
		return this.modifiedDate;
	}

	@Override
	public LocalDateTime getNextFireDate() {
		return this.nextFireDate;
	}

	@Override
	public Map<String, JobTriggerAttribute> getJobTriggerAttributes() {
		return this.jobTriggerAttributes;
	}

	@Override
	public List<JobTriggerHistory> getJobTriggerHistories() {
		return this.jobTriggerHistories;
	}

	@Override
	public SchedulerNode getSchedulerNode() {
		return this.schedulerNode;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public void setJobInfo(final JobInfo jobInfo) {
		this.jobInfo = jobInfo;
	}

	@Override
	public void setCronExpression(final String cronExpression) {
		this.cronExpression = cronExpression;
	}

	@Override
	public void setModifiedDate(final LocalDateTime modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	@Override
	public void setNextFireDate(final LocalDateTime nextFireDate) {
		this.nextFireDate = nextFireDate;
	}

	// Changes the managed map in place; Hibernate's orphan handling can reject a swapped
	// collection.
	@Override
	public void setJobTriggerAttributes(final Map<String, JobTriggerAttribute> jobTriggerAttributes) {
		// The identity check matters: passing the map this getter returned would otherwise clear
		// it first and then copy nothing back, leaving it empty.
		if (this.jobTriggerAttributes != jobTriggerAttributes) {
			this.jobTriggerAttributes.clear();
			// A null argument just empties the map. New entries are stored against this trigger
			// only if each attribute's own jobTrigger refers to it, since that side owns the link.
			if (jobTriggerAttributes != null) {
				this.jobTriggerAttributes.putAll(jobTriggerAttributes);
			}
		}
	}

	// Same as the attribute map: the orphan-removal collection is refilled, not replaced.
	@Override
	public void setJobTriggerHistories(final List<JobTriggerHistory> jobTriggerHistories) {
		// Passing back the list from the getter is a no-op; without this check it would be cleared
		// and stay empty.
		if (this.jobTriggerHistories != jobTriggerHistories) {
			this.jobTriggerHistories.clear();
			// Null leaves the list empty, and orphan removal then deletes the histories that were
			// removed.
			if (jobTriggerHistories != null) {
				this.jobTriggerHistories.addAll(jobTriggerHistories);
			}
		}
	}

	@Override
	public void setSchedulerNode(final SchedulerNode schedulerNode) {
		this.schedulerNode = schedulerNode;
	}
}
