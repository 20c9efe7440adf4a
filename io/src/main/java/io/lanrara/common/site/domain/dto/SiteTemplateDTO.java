/*
 * Holds a site template's path and source code with a version number derived from the source's
 * String.hashCode. The Lombok builder accepts only siteId, path and sourceCode, so version cannot
 * be set through it. Lombok @NonNull makes the constructor throw NullPointerException for any null
 * argument.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Getter
public class SiteTemplateDTO implements Serializable {

    Long siteId;

    String path;

    String sourceCode;

    int version;

    @Builder
    public SiteTemplateDTO(@NonNull Long siteId,
                           @NonNull String path,
                           @NonNull String sourceCode) {
        this.siteId = siteId;
        this.path = path;
        setSourceCode(sourceCode);
    }

    private void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        // Equal sources always give equal versions, but different sources can share a hash, and
        // then two templates with the same path compare equal.
        version = sourceCode.hashCode();
    }

    /**
     * Equality uses path and the hash version only; siteId is ignored and hashCode uses the
     * same fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SiteTemplateDTO) {
            SiteTemplateDTO other = (SiteTemplateDTO) obj;

            return Objects.equals(path, other.path)
                    && version == other.version;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, version);
    }
}
