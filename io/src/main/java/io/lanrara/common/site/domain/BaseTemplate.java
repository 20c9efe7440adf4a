/*
 * Contract for a stored template entity beyond the EssentialEntity members: a name, a template
 * path, source code and a file type, where the type is set as a String but read back as a
 * TemplateFileType.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

/**
 * 템플릿 공통 인터페이스
 */
public interface BaseTemplate extends EssentialEntity {

  String getName();

  void setName(String name);

  String getTemplatePath();

  void setTemplatePath(String templatePath);

  String getSourceCode();

  void setSourceCode(String sourceCode);

  TemplateFileType getTemplateFileType();

  void setTemplateFileType(String templateFileType);
}
