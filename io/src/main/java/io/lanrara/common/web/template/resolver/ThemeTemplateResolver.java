package io.lanrara.common.web.template.resolver;

import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.web.template.type.TemplateAwareType;

import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.stereotype.Component;
import org.thymeleaf.IEngineConfiguration;
import org.thymeleaf.cache.ICacheEntryValidity;
import org.thymeleaf.cache.NonCacheableCacheEntryValidity;
import org.thymeleaf.templatemode.TemplateMode;
import org.thymeleaf.templateresolver.AbstractTemplateResolver;
import org.thymeleaf.templateresource.ITemplateResource;
import org.thymeleaf.templateresource.StringTemplateResource;

/**
 * Resolves the raw text path to the text passed under the raw text source key of the resolution
 * attributes, and any other path to its source in the theme of the current request context (the
 * default theme without one). Nothing is cached: each raw text renders as itself, and each request
 * sees its own theme.
 */
@Component("rcmThemeTemplateResolver")
public class ThemeTemplateResolver extends AbstractTemplateResolver {

    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;

    public ThemeTemplateResolver() {
        // Order 1 puts this resolver ahead of resolvers with a higher order. A null resource lets
        // the engine try the next one.
        setOrder(1);
    }

    @Override
    protected ITemplateResource computeTemplateResource(IEngineConfiguration configuration, String ownerTemplate, String template, Map<String, Object> templateResolutionAttributes) {
        String source;
        if (TemplateAwareType.RAW_TEXT.getTemplatePath().equals(template)) {
            // Null attributes or a missing entry give no source, so the raw text path resolves to
            // nothing.
            Object text = templateResolutionAttributes == null ? null : templateResolutionAttributes.get(TemplateAwareType.RAW_TEXT.getTemplateSource());
            source = text == null ? null : text.toString();
        } else {
            BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
            source = themeService.getThemeTemplateSource(brc == null ? null : brc.getTheme(), template);
        }
        // The template is parsed from this text itself, with no file behind it.
        return source == null ? null : new StringTemplateResource(source);
    }

    @Override
    protected TemplateMode computeTemplateMode(IEngineConfiguration configuration, String ownerTemplate, String template, Map<String, Object> templateResolutionAttributes) {
        // Every template, raw text included, is parsed as HTML.
        return TemplateMode.HTML;
    }

    @Override
    protected ICacheEntryValidity computeValidity(IEngineConfiguration configuration, String ownerTemplate, String template, Map<String, Object> templateResolutionAttributes) {
        return NonCacheableCacheEntryValidity.INSTANCE;
    }
}
