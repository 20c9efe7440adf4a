package io.lanrara.common.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.service.CachedItemService;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.UUID;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Entities carry their templates' columns, get ids from the id generator and have their audit
 * columns filled when saved.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class JpaRuntimeTest {

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Resource
    private DataSource dataSource;

    @Test
    public void templatedEntityIsSavedWithIdAndCreationTime() throws Exception {
        // The DATE_CREATED column comes from the entity's template, checked in the table itself
        // before any save.
        try (Connection connection = dataSource.getConnection();
                ResultSet columns = connection.getMetaData().getColumns(null, null, "T_CACHE_NODE", "DATE_CREATED")) {
            assertTrue(columns.next());
        }
        String nodeKey = UUID.randomUUID().toString();
        CacheNode saved = cachedItemService.persist(nodeKey);
        // The id is assigned by the id generator when the node is saved.
        assertNotNull(saved.getId());

        CacheNode found = cachedItemService.findCacheNodeByNodeKey(nodeKey);
        assertEquals(saved.getId(), found.getId());
        // The creation time is filled in on save, not by this test.
        assertNotNull(found.getCreatedAt());
    }
}
