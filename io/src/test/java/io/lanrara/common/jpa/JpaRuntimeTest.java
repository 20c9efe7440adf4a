/*
 * Boots the full application context and checks the JPA setup against a real database. The first
 * test reads JDBC metadata to confirm T_CACHE_NODE has a DATE_CREATED column. It then saves a
 * CacheNode under a random key, reloads it by that key, and compares the id and creation time. The
 * second test reads the transform manager's private conditions map to confirm that the imported
 * MarkedTemplate bean registered itself under Marked's name.
 */
package io.lanrara.common.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.service.CachedItemService;
import io.lanrara.common.jpa.config.transformer.ClassTransformManager;
import io.lanrara.common.jpa.config.transformer.dto.TransformCondition;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.EnhancedTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Entities carry their templates' columns, get ids from the id generator and have their audit
 * columns filled when saved; a template bean registers its own transform condition.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@Import(JpaRuntimeTest.MarkedTemplate.class)
public class JpaRuntimeTest {

    /**
     * An empty interface whose class name serves as the key of the registered condition.
     */
    public interface Marked {
    }

    @TemplateClass(Marked.class)
    public static class MarkedTemplate implements EnhancedTemplate {
    }

    @Resource(name = "defaultClassTransformManager")
    private ClassTransformManager classTransformManager;

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Resource
    private DataSource dataSource;

    @Test
    public void templatedEntityIsSavedWithIdAndCreationTime() throws Exception {
        // The table and column names are upper-case, as the metadata lookup matches them as
        // written.
        try (Connection connection = dataSource.getConnection();
                ResultSet columns = connection.getMetaData().getColumns(null, null, "T_CACHE_NODE", "DATE_CREATED")) {
            assertTrue(columns.next());
        }
        // A random key keeps repeated runs from meeting earlier nodes.
        String nodeKey = UUID.randomUUID().toString();
        CacheNode saved = cachedItemService.persist(nodeKey);
        // A non-null id right after persist shows the id generator assigned it on save.
        assertNotNull(saved.getId());

        CacheNode found = cachedItemService.findCacheNodeByNodeKey(nodeKey);
        assertEquals(saved.getId(), found.getId());
        assertNotNull(found.getCreatedAt());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void templateBeanRegistersItsCondition() {
        // Reads the private field named "conditions" by reflection, so renaming that field breaks
        // this test.
        Map<String, TransformCondition> conditions =
                (Map<String, TransformCondition>) ReflectionTestUtils.getField(classTransformManager, "conditions");
        assertEquals(MarkedTemplate.class.getName(), conditions.get(Marked.class.getName()).getTemplateClassName());
    }
}
