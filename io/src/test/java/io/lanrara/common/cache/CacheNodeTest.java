/*
 * Checks that, once the context has started, the node key this program computes through
 * CacheControlServiceImpl.getCacheNodeKey resolves to a stored cache node whose status is ACTIVE.
 */
package io.lanrara.common.cache;

import static org.junit.Assert.assertEquals;

import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.cache.service.CacheControlServiceImpl;
import io.lanrara.common.cache.service.CachedItemService;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The program registers its cache node when it is ready.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class CacheNodeTest {

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Test
    public void nodeIsRegisteredActiveAtStart() {
        // Looked up by the static key the program uses for itself, so it finds this program's own
        // node among any others in the shared database.
        CacheNode node = cachedItemService.findCacheNodeByNodeKey(CacheControlServiceImpl.getCacheNodeKey());
        assertEquals(CacheNodeStatusType.ACTIVE, node.getCacheNodeStatusType());
    }
}
