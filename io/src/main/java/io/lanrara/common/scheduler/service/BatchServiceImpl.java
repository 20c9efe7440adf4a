/*
 * Sits between scheduler callers and the batch DAO and adds nothing but transaction boundaries.
 * Apart from plain pass-throughs, it holds one piece of logic: saveDefaultSchedulerNode finds or
 * creates the node row for this host and site type, then refreshes its address, its start and
 * check times and its active flag.
 */
package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.dao.BatchDao;
import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.SchedulerNode;
import io.lanrara.common.scheduler.domain.SchedulerNodeImpl;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.IpAddressUtil;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads go straight to the DAO; every write runs in an rcmTransactionManager transaction.
 */
@Service("rcmBatchService")
public class BatchServiceImpl implements BatchService {

    @Resource(name = "rcmBatchDao")
    protected BatchDao batchDao;

    @Override
    public JobInfo findJobInfoByClassName(String jobClass) {
        return batchDao.findJobInfoByClassName(jobClass);
    }

    @Override
    public JobTrigger findJobTriggerById(Long id) {
        return batchDao.findJobTriggerById(id);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveJobTrigger(JobTrigger jobTrigger) {
        batchDao.saveJobTrigger(jobTrigger);
    }

    @Override
    public List<JobTrigger> getAllJobTriggers() {
        // A null period is the DAO's signal to drop the time filter, so this returns every
        // trigger.
        return batchDao.getJobTriggersByPeriod(null);
    }

    @Override
    public List<JobTrigger> getJobTriggersByPeriod(Integer period) {
        return batchDao.getJobTriggersByPeriod(period);
    }

    @Override
    public List<JobTrigger> getJobTriggersByJobInfo(JobInfo jobInfo) {
        return batchDao.getJobTriggersByJobInfo(jobInfo);
    }

    @Override
    public List<JobTrigger> getJobTriggersBySchedulerNode(SchedulerNode node) {
        return batchDao.getJobTriggersBySchedulerNode(node);
    }

    @Override
    public SchedulerNode findSchedulerNodeByName(String name, SiteType siteType) {
        return batchDao.findSchedulerNodeByName(name, siteType);
    }

    @Override
    public List<SchedulerNode> getAllSchedulerNode() {
        return batchDao.getAllSchedulerNode();
    }

    @Override
    public List<SchedulerNode> getSchedulerNodeByActive(Boolean active) {
        return batchDao.getSchedulerNodeByActive(active);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveSchedulerNode(SchedulerNode node) {
        batchDao.saveSchedulerNode(node);
    }

    /**
     * Records this host as an active node of the site type, named by its MAC address, which
     * JobTrigger.isPaused compares with a trigger's node; a restart updates the same row.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void saveDefaultSchedulerNode(SiteType siteType) {
        // Name and site type together are the lookup key, so the same host under another site type
        // gets a separate row.
        String name = IpAddressUtil.getMacAddress();
        SchedulerNode node = batchDao.findSchedulerNodeByName(name, siteType);
        // Name and site type are set only on a new row; an existing row keeps them and has the
        // fields below overwritten.
        if (node == null) {
            node = new SchedulerNodeImpl();
            node.setName(name);
            node.setSiteType(siteType);
        }
        node.setHostname(IpAddressUtil.getHostAddress());
        node.setStartedDate(LocalDateTime.now());
        // Checked and started times start out equal; reading the value back from the node gives
        // both the same instant.
        node.setCheckedDate(node.getStartedDate());
        // Marks the node active even if it was deactivated earlier, so
        // getSchedulerNodeByActive(true) includes it again.
        node.setActive(true);
        batchDao.saveSchedulerNode(node);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveJobTriggerHistory(JobTriggerHistory history) {
        batchDao.saveJobTriggerHistory(history);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void removeJobTriggerHistoryByPeriod(Integer period) {
        // Runs the DAO's bulk delete inside a transaction, which JPA requires for executeUpdate.
        batchDao.removeJobTriggerHistoryByPeriod(period);
    }
}
