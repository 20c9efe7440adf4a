/*
 * Contract for a scheduler server node record: id, name, hostname, description, site type, active
 * flag, and the start and last-check times, each exposed as a getter and setter pair. The active
 * getter returns a Boolean.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.site.service.type.SiteType;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface SchedulerNode extends Serializable {

	Long getId();
	void setId(Long id);

	LocalDateTime getStartedDate();
	void setStartedDate(LocalDateTime startedDate);

	SiteType getSiteType();
	void setSiteType(SiteType siteType);

	String getName();
	void setName(String name);

	String getHostname();
	void setHostname(String hostname);

	Boolean isActive();
	void setActive(Boolean active);

	LocalDateTime getCheckedDate();
	void setCheckedDate(LocalDateTime checkedDate);

	String getDescription();
	void setDescription(String description);
}
