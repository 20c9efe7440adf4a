/*
 * Reads and writes scheduler data through the platform entity manager: job definitions, triggers,
 * scheduler nodes and run history. Every select goes through list, which binds the given values to
 * the positional parameters ?1, ?2 and so on, in order. Saves delegate to the entity manager's
 * save with its flag set to true, and history cleanup is a bulk JPQL delete.
 */
package io.lanrara.common.scheduler.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.JobTriggerImpl;
import io.lanrara.common.scheduler.domain.SchedulerNode;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.EnumTypeUtil;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;

import org.springframework.stereotype.Repository;

@Repository("rcmBatchDao")
public class BatchDaoImpl implements BatchDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public JobInfo findJobInfoByClassName(String className) {
        return CollectionUtil.getElement(list(JobInfo.class, "from JobInfoImpl j where j.className = ?1", className));
    }

    @Override
    public JobTrigger findJobTriggerById(Long triggerId) {
        return em.find(JobTriggerImpl.class, triggerId);
    }

    /**
     * Triggers modified within the last period minutes; a null period selects every trigger.
     */
    @Override
    public List<JobTrigger> getJobTriggersByPeriod(Integer period) {
        if (period == null) {
            return list(JobTrigger.class, "from JobTriggerImpl t");
        }
        // E.g. period 30 at 12:00 selects triggers with modifiedDate at or after 11:30; a null
        // modifiedDate never matches.
        return list(JobTrigger.class, "from JobTriggerImpl t where t.modifiedDate >= ?1", LocalDateTime.now().minusMinutes(period));
    }

    @Override
    public List<JobTrigger> getJobTriggersBySchedulerNode(SchedulerNode schedulerNode) {
        return list(JobTrigger.class, "from JobTriggerImpl t where t.schedulerNode = ?1", schedulerNode);
    }

    @Override
    public List<JobTrigger> getJobTriggersByJobInfo(JobInfo jobInfo) {
        return list(JobTrigger.class, "from JobTriggerImpl t where t.jobInfo = ?1", jobInfo);
    }

    @Override
    public void saveJobTrigger(JobTrigger jobTrigger) {
        em.save(jobTrigger, true);
    }

    @Override
    public SchedulerNode findSchedulerNodeByName(String name, SiteType siteType) {
        // The site type is bound as the value EnumTypeUtil.getType returns for it, not as the
        // object itself.
        return CollectionUtil.getElement(list(SchedulerNode.class, "from SchedulerNodeImpl n where n.name = ?1 and n.siteType = ?2",
                name, EnumTypeUtil.getType(siteType)));
    }

    @Override
    public void saveSchedulerNode(SchedulerNode schedulerNode) {
        em.save(schedulerNode, true);
    }

    @Override
    public List<SchedulerNode> getAllSchedulerNode() {
        return list(SchedulerNode.class, "from SchedulerNodeImpl n");
    }

    @Override
    public List<SchedulerNode> getSchedulerNodeByActive(Boolean active) {
        // A null active compares the column with null, which matches no row in SQL.
        return list(SchedulerNode.class, "from SchedulerNodeImpl n where n.active = ?1", active);
    }

    @Override
    public void saveJobTriggerHistory(JobTriggerHistory jobTriggerHistory) {
        em.save(jobTriggerHistory, true);
    }

    /**
     * Deletes the runs started more than period days ago.
     */
    @Override
    public void removeJobTriggerHistoryByPeriod(Integer period) {
        // E.g. period 7 deletes runs whose startedDate is more than seven days before now; as a
        // bulk delete it needs an active transaction and skips the persistence context, and a null
        // period throws on unboxing.
        em.createQuery("delete from JobTriggerHistoryImpl h where h.startedDate < ?1")
                .setParameter(1, LocalDateTime.now().minusDays(period))
                .executeUpdate();
    }

    private <T> List<T> list(Class<T> type, String jpql, Object... parameters) {
        TypedQuery<T> query = em.createQuery(jpql, type);
        // JPQL positional parameters are numbered from 1, hence i + 1 for the zero-based array.
        for (int i = 0; i < parameters.length; i++) {
            query.setParameter(i + 1, parameters[i]);
        }
        return query.getResultList();
    }
}
