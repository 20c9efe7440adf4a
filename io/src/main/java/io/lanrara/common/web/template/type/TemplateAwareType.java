/*
 * Pairs each kind of template input with a template path string and a model-map key string; PATH
 * uses empty strings for both.
 */
package io.lanrara.common.web.template.type;

public enum TemplateAwareType {
  PATH("", ""),

  RAW_TEXT("RAW_TEXT:::", "RAW_TEMPLATE_PATH:::");

  private final String templatePath;
  private final String templateSource;

  TemplateAwareType(String templatePath, String templateSource) {
    this.templatePath = templatePath;
    this.templateSource = templateSource;
  }

  public String getTemplatePath() {
    return templatePath;
  }

  public String getTemplateSource() {
    return templateSource;
  }
}
