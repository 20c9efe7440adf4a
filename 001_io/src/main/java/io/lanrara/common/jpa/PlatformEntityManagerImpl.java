package io.lanrara.common.jpa;

import io.lanrara.common.jpa.query.dto.QueryConditionDTO;
import io.lanrara.common.jpa.query.dto.SubCollectionStructure;
import io.lanrara.common.jpa.query.type.QueryConditionType;
import io.lanrara.common.web.response.SortField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityGraph;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.FlushModeType;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.StoredProcedureQuery;
import javax.persistence.Tuple;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.From;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Metamodel;

import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.stereotype.Component;

/**
 * Delegates every EntityManager call to the shared, transaction-bound EntityManager of the "rcm"
 * unit and adds save, create, listing and version-code helpers.
 */
@Component("platformEntityManager")
public class PlatformEntityManagerImpl implements PlatformEntityManager {

    /**
     * Separator of the parts of a version code; a missing value is written as "0".
     */
    protected static final String SPLIT_CODE = "_";

    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;

    /**
     * A managed entity is kept as it is, one without an identifier is persisted and a detached
     * one is merged.
     */
    @Override
    public <T> T save(T entity, boolean flush) {
        T saved = entity;
        if (!em.contains(entity)) {
            if (em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity) == null) {
                em.persist(entity);
            } else {
                saved = em.merge(entity);
            }
        }
        if (flush) {
            em.flush();
        }
        return saved;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Class<?> clazz) {
        return (T) entityConfiguration.createEntityInstance(clazz.getName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(String className) {
        return (T) entityConfiguration.createEntityInstance(className);
    }

    /**
     * Creates the entity mapped to the class name, or the one mapped to the given class when the
     * name is not mapped.
     */
    @Override
    public <T> T create(String className, Class<?> clazz) {
        if (entityConfiguration.lookupEntityClass(className) == null) {
            return create(clazz);
        }
        return create(className);
    }

    /**
     * All conditions are joined with AND. A property name may be a dotted path. A null limit
     * returns every row.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(Class<?> clazz, List<QueryConditionDTO> conditions, List<SortField> sortFields, Integer limit) {
        Class<T> entityClass = (Class<T>) entityConfiguration.lookupEntityClass(clazz.getName());
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<T> criteria = builder.createQuery(entityClass);
        Root<T> root = criteria.from(entityClass);
        criteria.select(root);
        List<Predicate> predicates = new ArrayList<>();
        if (conditions != null) {
            for (QueryConditionDTO condition : conditions) {
                predicates.add(toPredicate(builder, getPath(root, condition.getPropertyName()), condition));
            }
        }
        criteria.where(predicates.toArray(new Predicate[0]));
        if (sortFields != null) {
            List<Order> orders = new ArrayList<>();
            for (SortField sortField : sortFields) {
                Path<?> path = getPath(root, sortField.getPropertyName());
                orders.add(sortField.isAscending() ? builder.asc(path) : builder.desc(path));
            }
            criteria.orderBy(orders);
        }
        TypedQuery<T> query = em.createQuery(criteria);
        if (limit != null) {
            query.setMaxResults(limit);
        }
        return query.getResultList();
    }

    protected Path<?> getPath(Path<?> root, String propertyName) {
        Path<?> path = root;
        for (String name : propertyName.split("\\.")) {
            path = path.get(name);
        }
        return path;
    }

    /**
     * LIKE matches the first value anywhere in the text. BETWEEN takes two values. HASRANGE takes
     * two values as well, but a null value leaves that side of the range open.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Predicate toPredicate(CriteriaBuilder builder, Path<?> path, QueryConditionDTO condition) {
        QueryConditionType type = condition.getCondition();
        List<?> values = condition.getValues();
        Object value = values == null || values.isEmpty() ? null : values.get(0);
        Expression comparable = path;
        if (QueryConditionType.EQUAL.equals(type)) {
            return builder.equal(path, value);
        } else if (QueryConditionType.NOT_EQUAL.equals(type)) {
            return builder.notEqual(path, value);
        } else if (QueryConditionType.IN.equals(type)) {
            return path.in(values);
        } else if (QueryConditionType.NOT_IN.equals(type)) {
            return builder.not(path.in(values));
        } else if (QueryConditionType.NULL.equals(type)) {
            return builder.isNull(path);
        } else if (QueryConditionType.NOT_NULL.equals(type)) {
            return builder.isNotNull(path);
        } else if (QueryConditionType.LIKE.equals(type)) {
            return builder.like(path.as(String.class), "%" + value + "%");
        } else if (QueryConditionType.NOT_LIKE.equals(type)) {
            return builder.notLike(path.as(String.class), "%" + value + "%");
        } else if (QueryConditionType.START_WITH.equals(type)) {
            return builder.like(path.as(String.class), value + "%");
        } else if (QueryConditionType.NOT_START_WITH.equals(type)) {
            return builder.notLike(path.as(String.class), value + "%");
        } else if (QueryConditionType.END_WITH.equals(type)) {
            return builder.like(path.as(String.class), "%" + value);
        } else if (QueryConditionType.NOT_END_WITH.equals(type)) {
            return builder.notLike(path.as(String.class), "%" + value);
        } else if (QueryConditionType.SMALLER.equals(type)) {
            return builder.lessThan(comparable, (Comparable) value);
        } else if (QueryConditionType.EQUAL_SMALLER.equals(type)) {
            return builder.lessThanOrEqualTo(comparable, (Comparable) value);
        } else if (QueryConditionType.GREATER.equals(type)) {
            return builder.greaterThan(comparable, (Comparable) value);
        } else if (QueryConditionType.EQUAL_GREATER.equals(type)) {
            return builder.greaterThanOrEqualTo(comparable, (Comparable) value);
        } else if (QueryConditionType.BETWEEN.equals(type)) {
            return builder.between(comparable, (Comparable) values.get(0), (Comparable) values.get(1));
        } else if (QueryConditionType.NOT_BETWEEN.equals(type)) {
            return builder.not(builder.between(comparable, (Comparable) values.get(0), (Comparable) values.get(1)));
        } else if (QueryConditionType.HASRANGE.equals(type) || QueryConditionType.NOT_HASRANGE.equals(type)) {
            Predicate range = builder.and();
            if (values.get(0) != null) {
                range = builder.and(range, builder.greaterThanOrEqualTo(comparable, (Comparable) values.get(0)));
            }
            if (values.get(1) != null) {
                range = builder.and(range, builder.lessThanOrEqualTo(comparable, (Comparable) values.get(1)));
            }
            return QueryConditionType.HASRANGE.equals(type) ? range : builder.not(range);
        }
        throw new IllegalArgumentException("Unsupported query condition: " + type);
    }

    /**
     * The code of a whole table: row count, highest id and latest update time.
     */
    @Override
    public String getVersionCode(Class<?> clazz) {
        return queryVersionCode(clazz, null, null, null);
    }

    @Override
    public String getVersionCode(Class<?> entityClass, Long id) {
        return queryVersionCode(entityClass, null, null, Collections.singletonList(id));
    }

    @Override
    public String getMergedVersionCode(Class<?> clazz, List<Long> ids) {
        return queryVersionCode(clazz, null, null, ids);
    }

    /**
     * The code of one entity followed by the code of each listed sub-collection of it.
     */
    @Override
    public String getVersionCodeWithSubCollection(Class<?> entityClass, Long id, SubCollectionStructure... subCollectionStructures) {
        List<Long> ids = Collections.singletonList(id);
        StringBuilder versionCode = new StringBuilder(queryVersionCode(entityClass, null, null, ids));
        for (SubCollectionStructure structure : subCollectionStructures) {
            versionCode.append(SPLIT_CODE).append(queryVersionCode(entityClass,
                    structure.getJoinPath(), structure.getSubCollectionClass(), ids));
        }
        return versionCode.toString();
    }

    /**
     * Selects count, highest id and, when the entity has the embedded "updated" audit field, the
     * latest updatedAt, either of the root rows or of the rows reached through the join path.
     * Null ids means every row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected String queryVersionCode(Class<?> rootClass, String joinPath, Class<?> subCollectionClass, Collection<Long> ids) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Tuple> criteria = builder.createTupleQuery();
        Root<?> root = criteria.from(rootClass);
        From<?, ?> target = joinPath == null ? root : root.join(joinPath, JoinType.LEFT);
        Class<?> targetClass = joinPath == null ? rootClass : subCollectionClass;
        EntityType<?> targetType = em.getMetamodel().entity(targetClass);

        List<Selection<?>> selections = new ArrayList<>();
        selections.add(builder.count(target));
        selections.add(builder.greatest((Expression) target.get(getIdName(targetType))));
        if (targetType.getAttributes().stream().anyMatch(attribute -> "updated".equals(attribute.getName()))) {
            selections.add(builder.greatest((Expression) target.get("updated").get("updatedAt")));
        }
        criteria.multiselect(selections);
        if (ids != null) {
            criteria.where(root.get(getIdName(em.getMetamodel().entity(rootClass))).in(ids));
        }
        Tuple tuple = em.createQuery(criteria).getSingleResult();
        return Arrays.stream(tuple.toArray())
                .map(value -> Objects.toString(value, "0"))
                .collect(Collectors.joining(SPLIT_CODE));
    }

    protected String getIdName(EntityType<?> entityType) {
        return entityType.getId(entityType.getIdType().getJavaType()).getName();
    }

    @Override
    public void persist(Object entity) {
        em.persist(entity);
    }

    @Override
    public <T> T merge(T entity) {
        return em.merge(entity);
    }

    @Override
    public void remove(Object entity) {
        em.remove(entity);
    }

    @Override
    public <T> T find(Class<T> entityClass, Object primaryKey) {
        return em.find(entityClass, primaryKey);
    }

    @Override
    public <T> T find(Class<T> entityClass, Object primaryKey, Map<String, Object> properties) {
        return em.find(entityClass, primaryKey, properties);
    }

    @Override
    public <T> T find(Class<T> entityClass, Object primaryKey, LockModeType lockMode) {
        return em.find(entityClass, primaryKey, lockMode);
    }

    @Override
    public <T> T find(Class<T> entityClass, Object primaryKey, LockModeType lockMode, Map<String, Object> properties) {
        return em.find(entityClass, primaryKey, lockMode, properties);
    }

    @Override
    public <T> T getReference(Class<T> entityClass, Object primaryKey) {
        return em.getReference(entityClass, primaryKey);
    }

    @Override
    public void flush() {
        em.flush();
    }

    @Override
    public void setFlushMode(FlushModeType flushMode) {
        em.setFlushMode(flushMode);
    }

    @Override
    public FlushModeType getFlushMode() {
        return em.getFlushMode();
    }

    @Override
    public void lock(Object entity, LockModeType lockMode) {
        em.lock(entity, lockMode);
    }

    @Override
    public void lock(Object entity, LockModeType lockMode, Map<String, Object> properties) {
        em.lock(entity, lockMode, properties);
    }

    @Override
    public void refresh(Object entity) {
        em.refresh(entity);
    }

    @Override
    public void refresh(Object entity, Map<String, Object> properties) {
        em.refresh(entity, properties);
    }

    @Override
    public void refresh(Object entity, LockModeType lockMode) {
        em.refresh(entity, lockMode);
    }

    @Override
    public void refresh(Object entity, LockModeType lockMode, Map<String, Object> properties) {
        em.refresh(entity, lockMode, properties);
    }

    @Override
    public void clear() {
        em.clear();
    }

    @Override
    public void detach(Object entity) {
        em.detach(entity);
    }

    @Override
    public boolean contains(Object entity) {
        return em.contains(entity);
    }

    @Override
    public LockModeType getLockMode(Object entity) {
        return em.getLockMode(entity);
    }

    @Override
    public void setProperty(String propertyName, Object value) {
        em.setProperty(propertyName, value);
    }

    @Override
    public Map<String, Object> getProperties() {
        return em.getProperties();
    }

    @Override
    public Query createQuery(String qlString) {
        return em.createQuery(qlString);
    }

    @Override
    public <T> TypedQuery<T> createQuery(CriteriaQuery<T> criteriaQuery) {
        return em.createQuery(criteriaQuery);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Query createQuery(CriteriaUpdate updateQuery) {
        return em.createQuery(updateQuery);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Query createQuery(CriteriaDelete deleteQuery) {
        return em.createQuery(deleteQuery);
    }

    @Override
    public <T> TypedQuery<T> createQuery(String qlString, Class<T> resultClass) {
        return em.createQuery(qlString, resultClass);
    }

    @Override
    public Query createNamedQuery(String name) {
        return em.createNamedQuery(name);
    }

    @Override
    public <T> TypedQuery<T> createNamedQuery(String name, Class<T> resultClass) {
        return em.createNamedQuery(name, resultClass);
    }

    @Override
    public Query createNativeQuery(String sqlString) {
        return em.createNativeQuery(sqlString);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Query createNativeQuery(String sqlString, Class resultClass) {
        return em.createNativeQuery(sqlString, resultClass);
    }

    @Override
    public Query createNativeQuery(String sqlString, String resultSetMapping) {
        return em.createNativeQuery(sqlString, resultSetMapping);
    }

    @Override
    public StoredProcedureQuery createNamedStoredProcedureQuery(String name) {
        return em.createNamedStoredProcedureQuery(name);
    }

    @Override
    public StoredProcedureQuery createStoredProcedureQuery(String procedureName) {
        return em.createStoredProcedureQuery(procedureName);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public StoredProcedureQuery createStoredProcedureQuery(String procedureName, Class... resultClasses) {
        return em.createStoredProcedureQuery(procedureName, resultClasses);
    }

    @Override
    public StoredProcedureQuery createStoredProcedureQuery(String procedureName, String... resultSetMappings) {
        return em.createStoredProcedureQuery(procedureName, resultSetMappings);
    }

    @Override
    public void joinTransaction() {
        em.joinTransaction();
    }

    @Override
    public boolean isJoinedToTransaction() {
        return em.isJoinedToTransaction();
    }

    @Override
    public <T> T unwrap(Class<T> cls) {
        return em.unwrap(cls);
    }

    @Override
    public Object getDelegate() {
        return em.getDelegate();
    }

    @Override
    public void close() {
        em.close();
    }

    @Override
    public boolean isOpen() {
        return em.isOpen();
    }

    @Override
    public EntityTransaction getTransaction() {
        return em.getTransaction();
    }

    @Override
    public EntityManagerFactory getEntityManagerFactory() {
        return em.getEntityManagerFactory();
    }

    @Override
    public CriteriaBuilder getCriteriaBuilder() {
        return em.getCriteriaBuilder();
    }

    @Override
    public Metamodel getMetamodel() {
        return em.getMetamodel();
    }

    @Override
    public <T> EntityGraph<T> createEntityGraph(Class<T> rootType) {
        return em.createEntityGraph(rootType);
    }

    @Override
    public EntityGraph<?> createEntityGraph(String graphName) {
        return em.createEntityGraph(graphName);
    }

    @Override
    public EntityGraph<?> getEntityGraph(String graphName) {
        return em.getEntityGraph(graphName);
    }

    @Override
    public <T> List<EntityGraph<? super T>> getEntityGraphs(Class<T> entityClass) {
        return em.getEntityGraphs(entityClass);
    }
}
