/*
 * Gives callers the entity manager and transaction manager to use for a target mode, or for an
 * entity class within a mode. After injection, the rcm entity manager and rcmTransactionManager
 * are paired in one immutable map that the sandbox, stage and production modes share. Then, for
 * each mode, the Hibernate metamodel is walked inside a transaction of that mode's manager, and
 * every entity class name is cached against the pair, plus its ceiling class name when that
 * differs. Lookups by class read the two concurrent caches with a key built from mode and class
 * name. Lookups by mode read defaultTargetModeMap, so every lookup depends on the @PostConstruct
 * step having run.
 */
package io.lanrara.common.jpa;

import com.google.common.collect.ImmutableMap;

import io.lanrara.common.jpa.config.persistence.PlatformSessionFactoryBuilderFactory;
import io.lanrara.common.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.persistence.TargetModeType;
import org.dalnovan.common.util.StreamCapableTransactionalOperationAdapter;
import org.dalnovan.common.util.StreamingTransactionCapableUtil;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Caches the entity manager and transaction manager for every mapped entity class
 * (and its ceiling entity class) per target mode.
 */
@Component("rcmDefaultEntityManagerFactory")
public class DefaultEntityManagerFactory {


    /**
     * Keys inside each per-mode manager map; populateCaches and the lookups read the managers back
     * under these names.
     */
    public static String ENTITY_MANAGER_KEY = "entityManager";
    public static String TRANSACTION_MANAGER_KEY = "transactionManager";

    /**
     *
     * Map<String, Map<String, Object>>
     *     Key: TargetMode
     *     Map
     *        EntityManager: EntityManager
     *        PlatformTransactionManager: PlatformTransactionManager
     *
     */
    protected Map<String, Map<String, Object>> defaultTargetModeMap;


    /**
     * Default EntityManger - rcm
     * and transactionManager - rcm
     */
    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;
    /**
     * The rcmTransactionManager bean is declared in PrimaryDataSourceConfig, so the default pair
     * is the rcm unit's transaction manager alongside the rcm persistence context.
     */
    @Resource(name = "rcmTransactionManager")
    protected JpaTransactionManager transactionManager;
    @Resource(name="blStreamingTransactionCapableUtil")
    protected StreamingTransactionCapableUtil transUtil;
    @Autowired
    protected List<EntityManager> entityManagers;

    /**
     * Entity manager and transaction manager caches, keyed by target mode and class name
     */
    private final Map<String, EntityManager> ENTITY_MANAGER_CACHE = new ConcurrentHashMap<>();
    /**
     * Both caches always receive the same keys together: one per mapped class and one per distinct
     * ceiling class, for each mode.
     */
    private final Map<String, PlatformTransactionManager> TRANSACTION_MANAGER_CACHE = new ConcurrentHashMap<>();

    @PostConstruct
    private void initializeTargetModeMap() {
        // Built in a local HashMap and assigned to the field only once all three modes are in it.
        Map<String, Map<String, Object>> defaultTargetMap = new HashMap<>();

        // ImmutableMap.of throws on a null value, so startup fails here if either injected manager
        // is missing; this one map instance is reused for all three modes.
        Map<String, Object> target = ImmutableMap.of(
                ENTITY_MANAGER_KEY,em,
                TRANSACTION_MANAGER_KEY,transactionManager
        );

        defaultTargetMap.put(TargetModeType.SANDBOX.getType(),target);
        defaultTargetMap.put(TargetModeType.STAGE.getType(),target);
        defaultTargetMap.put(TargetModeType.PRODUCTION.getType(),target);
        this.defaultTargetModeMap = defaultTargetMap;

        // Each mode fills the caches separately, so a class gets one entry per mode even though
        // every mode holds the same managers.
        for(String targetMode:defaultTargetModeMap.keySet()) {
            Map<String, Object> managerMap = defaultTargetModeMap.get(targetMode);
            // populateCaches runs inside an operation started with the mode's own transaction
            // manager, with RuntimeException.class passed as the exception type argument.
            transUtil.runTransactionalOperation(new StreamCapableTransactionalOperationAdapter() {
                @Override
                public void execute() {
                    populateCaches(targetMode,managerMap);
                }
            },RuntimeException.class, (PlatformTransactionManager) managerMap.get(TRANSACTION_MANAGER_KEY));
        }
    }

    /**
     * Returns null when the mode has no entry or an empty map; as initialized, sandbox, stage and
     * production all yield the rcm entity manager.
     */
    public EntityManager getEntityManagerByTargetMode(TargetModeType targetModeType) {
        Map<String, Object> managerMap = defaultTargetModeMap.get(targetModeType.getType());
        if(MapUtils.isNotEmpty(managerMap)) {
            return (EntityManager) managerMap.get(ENTITY_MANAGER_KEY);
        }
        return null;
    }

    /**
     * Returns null when the class was not among the metamodel entities at the time the caches were
     * filled.
     */
    public EntityManager getEntityManagerByClass(Class<?> clazz,TargetModeType targetModeType) {
        String cacheKey = getManagerCacheKey(clazz,targetModeType.getType());
        return ENTITY_MANAGER_CACHE.get(cacheKey);
    }

    /**
     * Accepts a ceiling class name as well as any mapped class name, since populateCaches stores
     * both under the same key format.
     */
    public EntityManager getEntityManagerByClass(String ceilingClassName,TargetModeType targetModeType) {
        String cacheKey = getManagerCacheKey(ceilingClassName,targetModeType.getType());
        return ENTITY_MANAGER_CACHE.get(cacheKey);
    }

    /**
     * Uses the same key as the entity manager lookup, so for one class and mode both lookups
     * return the pair that was stored together.
     */
    public PlatformTransactionManager getTransactionManagerByClass(String ceilingClassName,TargetModeType targetModeType) {
        String cacheKey = getManagerCacheKey(ceilingClassName,targetModeType.getType());
        return TRANSACTION_MANAGER_CACHE.get(cacheKey);
    }

    protected String getManagerCacheKey(Class<?> mappedClass, String targetMode) {
        return getManagerCacheKey(mappedClass.getName(),targetMode);
    }

    /**
     * Both overloads end here, so keys built from a Class and from its name match;
     * StringUtil.mergeWithSplitCode receives the mode first, then the "_" separator, then the
     * class name.
     */
    protected String getManagerCacheKey(String className,String targetMode) {
        return StringUtil.mergeWithSplitCode(targetMode,"_",className);
    }

    protected void populateCaches(String targetMode, Map<String,Object> managerMap) {
        EntityManager em = (EntityManager) managerMap.get(ENTITY_MANAGER_KEY);
        PlatformTransactionManager txManager = (PlatformTransactionManager) managerMap.get(TRANSACTION_MANAGER_KEY);
        // Unwrapping to a Hibernate Session reaches the SessionFactory, whose metamodel lists
        // every entity of the persistence unit; this requires Hibernate as the JPA provider.
        SessionFactory sessionFactory = em.unwrap(Session.class).getSessionFactory();
        for (EntityType<?> item : sessionFactory.getMetamodel().getEntities()) {
            Class<?> mappedClass = item.getJavaType();
            String className = mappedClass.getName();
            String managerCacheKey = getManagerCacheKey(mappedClass, targetMode);
            ENTITY_MANAGER_CACHE.put(managerCacheKey, em);
            TRANSACTION_MANAGER_CACHE.put(managerCacheKey, txManager);
            //if has Mother class, it goes to below
            String ceilingClassName = PlatformSessionFactoryBuilderFactory.getCeilingEntityClassName(mappedClass.getName());
            // A class that is its own ceiling already has its entry. Otherwise the ceiling name is
            // also mapped, and several subclasses sharing one ceiling simply rewrite the same key
            // with the same managers.
            if(!StringUtils.equals(className,ceilingClassName)) {
                managerCacheKey = getManagerCacheKey(ceilingClassName,targetMode);
                ENTITY_MANAGER_CACHE.put(managerCacheKey, em);
                TRANSACTION_MANAGER_CACHE.put(managerCacheKey, txManager);
            }
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Map<String, Map<String, Object>> getDefaultTargetModeMap() {
        return defaultTargetModeMap;
    }
}
