/*
 * JPA entity recording one scheduler server node: its id, name, hostname, site type code, active
 * flag, description, start time and last-check time. Admin shows every field read-only except the
 * description, so the other values are set in code through the setters. Site type is stored as a
 * string code and converted in its accessors, as in the job trigger entity. Two active getters
 * differ: isActive turns a missing value into false, while getActive returns the column as stored,
 * which may be null.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Joined inheritance gives any subclass its own table joined on the id; loaded nodes are cached
 * READ_WRITE in the named second-level cache region.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SCHEDULER_NODE")
@Description(name = "배치 서버 노드 관리",
		comment = "배치 서버가 Startup 될 때 고유의 Node ID를 발부하고 " +
						  "이를 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
public class SchedulerNodeImpl implements SchedulerNode {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the named generator and maps to NODE_ID, the same column name job triggers
	 * use to refer to a node.
	 */
	@Id
	@Description(name = "ID", comment = "시퀀스 ID")
  	@IdGenerator(value = "SchedulerNodeId", columnName = "NODE_ID")
  	protected Long id;

	/**
	 * Admin fills today as the default on a new record but does not let users edit it.
	 */
	@Column(name = "STARTED_DATE")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_startedDate",
			order = 100,
			visibility = VisibilityEnum.GRID_HIDDEN,
			prominent = true,
			fieldType = SupportedFieldType.DATETIME_LOCAL,
			defaultValue = "today",
			readOnly = true)
	protected LocalDateTime startedDate;

	/**
	 * Only the setter changes this; no code in this class updates it.
	 */
	@Column(name = "CHECKED_DATE")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_checkedDate",
			order = 200,
			visibility = VisibilityEnum.GRID_HIDDEN,
			readOnly = true)
	protected LocalDateTime checkedDate;

	@Column(name = "NODE_NAME", nullable = false)
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_name",
			order = 300,
			gridOrder = 300,
			prominent = true,
			readOnly = true)
	protected String name;

	/**
	 * Unlike the trigger's site type, this column may be null, and it is shown as plain read-only
	 * text rather than a drop-down.
	 */
	@Column(name = "NODE_TYPE")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_siteType",
			order = 400,
			gridOrder = 400,
			prominent = true,
			readOnly = true)
	protected String siteType;

	@Column(name = "NODE_DESC")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_description",
			order = 500,
			visibility = VisibilityEnum.GRID_HIDDEN,
			prominent = true)
	protected String description;

	/**
	 * The admin default is false, but a node built in code keeps null here until setActive is
	 * called.
	 */
	@Column(name = "ACTIVE")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_isActive",
			order = 600,
			gridOrder = 600,
			prominent = true,
			defaultValue = "false",
			readOnly = true)
	protected Boolean active;

	@Column(name = "HOSTNAME")
	@AdminPresentation(friendlyName = "SchedulerNodeImpl_hostname",
			order = 700,
			gridOrder = 700,
			prominent = true,
			readOnly = true)
	protected String hostname;

	@Override
	public SiteType getSiteType() {
		// Null column gives null; otherwise the code is resolved to a SiteType each time.
		return (siteType == null ? null : (SiteType) SiteType.getInstance(SiteType.class, siteType));
	}

	@Override
	public void setSiteType(SiteType siteType) {
		// Stores only the code string; null clears the column.
		this.siteType = (siteType == null ? null : siteType.getType());
	}

	@Override
	public Boolean isActive() {
		// A null column reads as false, so a node whose flag was never set counts as inactive; the
		// result is boxed back into a Boolean.
		return this.active == null ? false : this.active.booleanValue();
	}

	@Override
	public void setActive(Boolean active) {
		this.active = active;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public LocalDateTime getStartedDate() {
		return this.startedDate;
	}

	@Override
	public LocalDateTime getCheckedDate() {
		return this.checkedDate;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the raw column, so it can be null where isActive would report false.
	 */
	public Boolean getActive() {
		return active;
	}

	@Override
	public String getHostname() {
		return hostname;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setStartedDate(final LocalDateTime startedDate) {
		this.startedDate = startedDate;
	}

	@Override
	public void setCheckedDate(final LocalDateTime checkedDate) {
		this.checkedDate = checkedDate;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public void setHostname(final String hostname) {
		this.hostname = hostname;
	}
}
