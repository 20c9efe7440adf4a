/*
 * Carries one version of a site agreement: its version code, title, body text and the time window
 * in which it applies. Jackson writes both time bounds as "yyyy-MM-dd HH:mm:ss" text, toString
 * renders the whole object as JSON, and equality and hashing depend on the version string alone.
 */
package io.lanrara.common.site.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.util.StringUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
public class SiteAgreementContentVersionDTO implements Serializable {
    protected String version;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    protected LocalDateTime availableAt;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    protected LocalDateTime availableUntil;
    protected String title;
    protected String content;

    public SiteAgreementContentVersionDTO(String version, String title, String content, LocalDateTime availableAt, LocalDateTime availableUntil) {
        this.version = version;
        this.title = title;
        this.content = content;
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    /**
     * Availability is decided entirely by LocalDateTimeUtil.isBetween, given availableAt and then
     * availableUntil; this class adds no handling of its own for null bounds.
     */
    public boolean isAvailableNow() {
        return LocalDateTimeUtil.isBetween(this.availableAt, this.availableUntil);
    }

    @Override
    public String toString() {
        // Because toString serializes every field, the full agreement content appears wherever the
        // object is logged or concatenated into a string.
        return StringUtil.toJson(this);
    }

    /**
     * Equality uses only the version string, so two versions with different text but the same
     * version compare equal; hashCode is derived from the version as well.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false; two objects whose
        // versions are both null compare equal through StringUtils.equals.
        if (!(o instanceof SiteAgreementContentVersionDTO))
            return false;

        SiteAgreementContentVersionDTO other = (SiteAgreementContentVersionDTO) o;
        return StringUtils.equals(version, other.getVersion());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(version);
    }
}
