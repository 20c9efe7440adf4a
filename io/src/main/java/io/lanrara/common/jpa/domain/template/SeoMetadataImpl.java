/*
 * Stores SEO meta title, description and header text, and its admin metadata places all three in
 * one tab and group. The title and description getters pass the stored text through
 * StringUtil.sanitize. They return null when that result is null or is the literal string NULL.
 * The header getter and all setters pass values through unchanged.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.util.StringUtil;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;

@TemplateClass(SeoMetadata.class)
public class SeoMetadataImpl implements EnhancedTemplate {

  /**
   * Appears first in the metadata group with order 1000, ahead of the description at 2000 and the
   * header at 3000.
   */
  @Column(name = "META_TITLE")
  @Description(name = "메타 제목",
               comment = "메타 데이터 제목에 들어갈 내용")
  @AdminPresentation(friendlyName = "SeoMetadataImpl_MetaTitle",
                     order = 1000,
                     tooltip = "SeoMetadataImpl_MetaTitle_Tooltip",
                     tab = "Tab_SeoMetadata",
                     tabOrder = 750,
                     group = @AdminPresentationGroup(name = "Group_Metadata",
                                                     order = 2400)
                    )
  protected String metaTitle;

  /**
   * largeEntry is set here and on the header, but not on the title.
   */
  @Column(name = "META_DESC")
  @Description(name = "메타 설명",
               comment = "메타 데이터 설명에 들어갈 내용")
  @AdminPresentation(friendlyName = "SeoMetadataImpl_MetaDescription",
                     order = 2000,
                     largeEntry = true,
                     tooltip = "SeoMetadataImpl_MetaDescription_Tooltip",
                     tab = "Tab_SeoMetadata",
                     tabOrder = 750,
                     group = @AdminPresentationGroup(name = "Group_Metadata",
                                                     order = 2400)
                    )
  protected String metaDescription;

  @Column(name = "META_HEADER")
  @Text
  @Description(name = "메타 헤더",
               comment = "메타 데이터 헤더에 들어갈 내용을 ';' 로 구분해 문자열로 입력")
  @AdminPresentation(excluded = true,
                     friendlyName = "SeoMetadataImpl_MetaHeader",
                     order = 3000,
                     largeEntry = true,
                     tooltip = "SeoMetadataImpl_MetaHeader_Tooltip",
                     tab = "Tab_SeoMetadata",
                     tabOrder = 750,
                     group = @AdminPresentationGroup(name = "Group_Metadata",
                                                     order = 2400)
                    )
  protected String metaHeader;

  public String getMetaTitle() {
    String metaTitle = StringUtil.sanitize(this.metaTitle);
    // The literal text NULL counts as absent, so a stored "NULL" and a missing value both return
    // null.
    return metaTitle != null && !metaTitle.equals("NULL") ? metaTitle : null;
  }

  public String getMetaDescription() {
    String metaDescription = StringUtil.sanitize(this.metaDescription);
    return metaDescription != null && !metaDescription.equals("NULL") ? metaDescription : null;
  }

  /**
   * Unlike the other two getters, this one returns the header raw, with no sanitizing and no NULL
   * check.
   */
  public String getMetaHeader() {
    return metaHeader;
  }

  public void setMetaTitle(final String metaTitle) {
    this.metaTitle = metaTitle;
  }

  public void setMetaDescription(final String metaDescription) {
    this.metaDescription = metaDescription;
  }

  public void setMetaHeader(final String metaHeader) {
    this.metaHeader = metaHeader;
  }


}
