/*
 * URL storage for the UrlMapping contract. It holds a front-site URL, checked by a URI validator
 * in the admin, and a unique prefix. The read path of the URL goes through RequestUtil, so the
 * value read back can differ from the one stored.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Unique;
import io.lanrara.common.util.RequestUtil;

import java.io.Serializable;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.ValidationConfiguration;

@TemplateClass(UrlMapping.class)
public class UrlMappingImpl implements Serializable, EnhancedTemplate {
    /**
     * The admin runs the blUriPropertyValidator bean on edits, and the field is flagged for
     * indexing.
     */
    @Column(name = "URL")
    @IndexField
    @Description(name = "URL", comment = "Front Site에서 이 정보에 접근할 수 있는 URL 정보")
    @AdminPresentation(friendlyName = "UrlMappingImpl_Url", order = 10000, tooltip = "UrlMappingImpl_Url_Tooltip",
            validationConfigurations = {
                    @ValidationConfiguration(validationImplementation = "blUriPropertyValidator")
            })
    protected String url;

    /**
     * Declared unique and excluded from admin screens, so it is set only through code.
     */
    @Column(name = "URL_PREFIX")
    @Unique
    @Description(name = "URL Prefix", comment = "Front Site에서 접근 URL을 생성할 때 항상 붙는 접두어")
    @AdminPresentation(excluded = true)
    protected String urlPrefix;

    public void generateUrl() {
        setUrl("buildLink");
    }

    /**
     * The raw column value is passed through RequestUtil.getAvailableUrl with false, so callers do
     * not see the stored string directly. setUrl still stores exactly what it is given.
     */
    public String getUrl() {
        return RequestUtil.getAvailableUrl(url, false);
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUrlPrefix(final String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

}
