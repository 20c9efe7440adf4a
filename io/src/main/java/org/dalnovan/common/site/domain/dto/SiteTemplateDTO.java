/*
 * Value object for one site's template source, identified by its path and by a version derived
 * from the source text. The constructor and the hand-written builder both reject null arguments
 * through Lombok null checks. build goes through the constructor, so the version is always
 * computed.
 */
package org.dalnovan.common.site.domain.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.NonNull;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Getter
public class SiteTemplateDTO implements Serializable {
	Long siteId;
	String path;
	String sourceCode;
	int version;

	public SiteTemplateDTO(@NonNull Long siteId, @NonNull String path, @NonNull String sourceCode) {
		this.siteId = siteId;
		this.path = path;
		setSourceCode(sourceCode);
	}

	private void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
		// The version is the String hash of the source, so changing the text normally changes the
		// version, though two different texts can share a hash.
		this.version = sourceCode.hashCode();
	}

	/**
	 * Equality uses only path and version; siteId and the source text itself are not compared.
	 * hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SiteTemplateDTO) {
			SiteTemplateDTO other = (SiteTemplateDTO) obj;
			return new EqualsBuilder().append(this.path, other.path).append(this.version, other.version).isEquals();
		}
		return false;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.path).append(this.version).toHashCode();
	}

	public static SiteTemplateDTOBuilder builder() {
		return new SiteTemplateDTOBuilder();
	}

	public static class SiteTemplateDTOBuilder {
		private Long siteId;
		private String path;
		private String sourceCode;

		SiteTemplateDTOBuilder() {}

		public SiteTemplateDTOBuilder siteId(@NonNull final Long siteId) {
			this.siteId = siteId;
			return this;
		}

		public SiteTemplateDTOBuilder path(@NonNull final String path) {
			this.path = path;
			return this;
		}

		public SiteTemplateDTOBuilder sourceCode(@NonNull final String sourceCode) {
			this.sourceCode = sourceCode;
			return this;
		}

		/**
		 * Builder fields that were never set are passed as null and fail the constructor's null
		 * checks.
		 */
		public SiteTemplateDTO build() {
			return new SiteTemplateDTO(siteId, path, sourceCode);
		}

		@Override
		public String toString() {
			// Follows the Lombok builder format and prints the full source text.
			return "SiteTemplateDTO.SiteTemplateDTOBuilder(siteId=" + siteId + ", path=" + path + ", sourceCode=" + sourceCode + ")";
		}
	}
}
