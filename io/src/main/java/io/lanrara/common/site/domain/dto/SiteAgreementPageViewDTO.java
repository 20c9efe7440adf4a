/*
 * Wraps the response for a single agreement page: the ResponseHolder error slot or the agreement
 * content. Each constructor fills one of the two and leaves the other null, while the setters can
 * change either one afterward.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

public class SiteAgreementPageViewDTO implements ResponseHolder {
    protected ErrorDTO error;
    protected SiteAgreementContentDTO agreement;

    public SiteAgreementPageViewDTO(ErrorDTO error) {
        this.error = error;
    }

    public SiteAgreementPageViewDTO(SiteAgreementContentDTO agreement) {
        this.agreement = agreement;
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public SiteAgreementContentDTO getAgreement() {
        return agreement;
    }

    @Override
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public void setAgreement(SiteAgreementContentDTO agreement) {
        this.agreement = agreement;
    }
}
