/*
 * Wraps the response for a page showing one agreement version: the ResponseHolder error slot or
 * the version content. Each constructor fills one of the two and leaves the other null, while the
 * setters can change either one afterward.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

public class SiteAgreementVersionPageViewDTO implements ResponseHolder {
    protected ErrorDTO error;
    protected SiteAgreementContentVersionDTO content;

    public SiteAgreementVersionPageViewDTO(ErrorDTO error) {
        this.error = error;
    }

    public SiteAgreementVersionPageViewDTO(SiteAgreementContentVersionDTO content) {
        this.content = content;
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public SiteAgreementContentVersionDTO getContent() {
        return content;
    }

    @Override
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public void setContent(SiteAgreementContentVersionDTO content) {
        this.content = content;
    }
}
