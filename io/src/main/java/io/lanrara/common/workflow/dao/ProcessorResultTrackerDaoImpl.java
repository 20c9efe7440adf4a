/*
 * Implements tracker persistence over the platform entity manager. create and createTargetEntity
 * ask the manager for a fresh instance of the interface type, and save hands a tracker to merge.
 * getProcessors builds a criteria query from whichever search form fields are non-null and
 * combines them with AND. Results come highest id first and are cut to the form's page size, so a
 * caller pages by passing the smallest id of the previous page back as lastId.
 */
package io.lanrara.common.workflow.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.workflow.domain.ProcessorResultTargetEntity;
import io.lanrara.common.workflow.domain.ProcessorResultTracker;
import io.lanrara.common.workflow.domain.ProcessorResultTrackerImpl;
import io.lanrara.common.workflow.service.dto.TrackerSearchForm;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmProcessorResultTrackerDao")
public class ProcessorResultTrackerDaoImpl implements ProcessorResultTrackerDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public ProcessorResultTracker create() {
        return em.create(ProcessorResultTracker.class);
    }

    @Override
    public void save(ProcessorResultTracker processorResultTracker) {
        // The value merge returns is dropped, so the caller keeps only the instance it passed in.
        em.merge(processorResultTracker);
    }

    @Override
    public ProcessorResultTargetEntity createTargetEntity() {
        return em.create(ProcessorResultTargetEntity.class);
    }

    @Override
    public List<ProcessorResultTracker> getProcessors(TrackerSearchForm searchForm) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<ProcessorResultTracker> cq = cb.createQuery(ProcessorResultTracker.class);
        // The root is the mapped entity class, so the attribute names below are its field names,
        // while the query still yields the interface type.
        Root<ProcessorResultTrackerImpl> from = cq.<ProcessorResultTrackerImpl>from(ProcessorResultTrackerImpl.class);
        cq.select(from);

        List<Predicate> predicates = new ArrayList<>();

        if (searchForm.getWorkflowName() != null) {
            predicates.add(cb.equal(from.get("workflowName"), searchForm.getWorkflowName()));
        }

        // An entity id given without a class name adds no filter to this search.
        if (searchForm.getTargetEntityClassName() != null) {
            predicates.add(cb.equal(from.get("entityClassName"), searchForm.getTargetEntityClassName()));
            if (searchForm.getTargetEntityId() != null) {
                predicates.add(cb.equal(from.get("entityId"), searchForm.getTargetEntityId()));
            }
        }

        if (searchForm.getPreviousStatus() != null) {
            predicates.add(cb.equal(from.get("previousStatus"), searchForm.getPreviousStatus()));
        }

        if (searchForm.getResultStatus() != null) {
            predicates.add(cb.equal(from.get("resultStatus"), searchForm.getResultStatus()));
        }

        if (searchForm.getSync() != null) {
            if (searchForm.getSync()) {
                predicates.add(cb.equal(from.get("sync"), true));
            } else {
                // a tracker that was never synced has a null flag
                predicates.add(cb.or(cb.isNull(from.get("sync")), cb.equal(from.get("sync"), false)));
            }
        }

        // Both date bounds are inclusive and compare against the created timestamp, so setting
        // only one of them leaves the other side open.
        if (searchForm.getAvailableAt() != null) {
            predicates.add(cb.greaterThanOrEqualTo(from.get("created").get("createdAt").as(LocalDateTime.class), searchForm.getAvailableAt()));
        }

        if (searchForm.getAvailableUntil() != null) {
            predicates.add(cb.lessThanOrEqualTo(from.get("created").get("createdAt").as(LocalDateTime.class), searchForm.getAvailableUntil()));
        }

        // Together with the descending id order this gives keyset paging: if a page of size 20
        // ended at id 81, passing 81 as lastId returns the next 20 rows from 80 downward.
        if (searchForm.getLastId() != null) {
            // This is a strict less-than on id, so the row whose id equals lastId is left out of
            // the results.
            predicates.add(cb.lt(from.get("id").as(Long.class), searchForm.getLastId()));
        }

        // An empty predicate list adds no restriction, so a form with every filter null returns
        // the newest rows up to the page size.
        cq.where(predicates.toArray(new Predicate[0]));

        cq.orderBy(cb.desc(from.get("id")));

        TypedQuery<ProcessorResultTracker> query = em.createQuery(cq);
        query.setMaxResults(searchForm.getPageSize());
        return query.getResultList();
    }
}
