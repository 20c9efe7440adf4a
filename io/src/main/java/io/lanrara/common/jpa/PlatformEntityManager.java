/*
 * Extends the JPA EntityManager contract with several operations: saving with an optional flush,
 * creating instances from a class, a class name or both, and listing a class's entities filtered
 * by query conditions, ordered by sort fields and capped by a limit. It also produces version code
 * strings for a class, one id, a merged set of ids, or an entity with its sub-collections.
 */
package io.lanrara.common.jpa;

import io.lanrara.common.jpa.query.dto.QueryConditionDTO;
import io.lanrara.common.jpa.query.dto.SubCollectionStructure;
import io.lanrara.common.web.response.SortField;

import java.util.List;

import javax.persistence.EntityManager;

public interface PlatformEntityManager extends EntityManager {
    <T> T save(T entity, boolean flush);

    <T> T create(Class<?> clazz);

    <T> T create(String className);

    <T> T create(String className, Class<?> clazz);

    <T> List<T> getList(Class<?> clazz, List<QueryConditionDTO> conditions, List<SortField> sortFields, Integer limit);

    String getVersionCode(Class<?> clazz);

    String getVersionCode(Class<?> entityClass, Long id);

    String getMergedVersionCode(Class<?> clazz, List<Long> ids);

    String getVersionCodeWithSubCollection(Class<?> entityClass, Long id, SubCollectionStructure... subCollectionStructures);

}
