/*
 * Checks three wirings. A message saved through the message property service is resolved before
 * the bundle files, both directly and from a template expression. The resource version strategy
 * returns the theme version code. The file service's default provider is the file-system provider.
 */
package io.lanrara.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.i18n.service.MessagePropertyService;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.web.processor.extension.ResourceVersionStrategy;
import io.lanrara.common.web.template.service.TemplateParsingService;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.dalnovan.common.file.service.BroadleafFileService;
import org.dalnovan.common.file.service.FileSystemFileServiceProvider;
import org.dalnovan.common.util.BLCMessageUtils;
import org.dalnovan.common.web.processor.ResourceBundleDTO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The message source reads saved messages before the bundles, resource versions follow the theme,
 * and the file service gets its default provider.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class WebJoinsTest {

    @Resource(name = "rcmMessagePropertyService")
    private MessagePropertyService messagePropertyService;

    @Resource(name = "rcmTemplateParsingService")
    private TemplateParsingService templateParsingService;

    @Resource(name = "rcmResourceVersionStrategy")
    private ResourceVersionStrategy resourceVersionStrategy;

    @Resource(name = "rcmThemeService")
    private ThemeService themeService;

    @Resource(name = "blFileService")
    private BroadleafFileService fileService;

    @Test
    public void savedMessageResolvesBeforeTheBundles() throws Exception {
        String key = "test.message." + UUID.randomUUID();
        // Saved under the string form of the current locale, which is the locale the lookup below
        // uses on this thread.
        messagePropertyService.saveMessage(LocaleContextHolder.getLocale().toString(), key, "saved text");

        assertEquals("saved text", BLCMessageUtils.getMessage(key));
        // A key that was never saved still resolves from the bundles, so saved messages only take
        // precedence and do not replace the bundles.
        assertEquals("from the bundle", BLCMessageUtils.getMessage("test.bundle.greeting"));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The template is rendered on a separate worker thread. The key is passed in the
            // model, and the expression looks up the message saved above.
            assertEquals("<p>saved text</p>", executor.submit(() -> templateParsingService.parseTemplate(
                    "<p>[[${#rcm_string.getTranslatedMessage(key)}]]</p>", Collections.singletonMap("key", key), null)).get());
        } finally {
            // Shut down in finally so the worker thread does not outlive the test.
            executor.shutdown();
        }
    }

    @Test
    public void resourceVersionIsTheThemeVersionCode() {
        // Both sides get empty input: the version code for a null site, and the version for an
        // empty bundle DTO.
        assertEquals(themeService.getThemeVersionCode(null), resourceVersionStrategy.getVersion(new ResourceBundleDTO()));
    }

    @Test
    public void fileSystemIsTheDefaultFileProvider() {
        // Reads the private defaultFileServiceProvider field by reflection and checks its runtime
        // type.
        assertTrue(ReflectionTestUtils.getField(fileService, "defaultFileServiceProvider") instanceof FileSystemFileServiceProvider);
    }
}
