package io.lanrara.common.jpa.domain.template;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.springframework.web.util.HtmlUtils;

/**
 * Page metadata (title, description and extra header entries); the defaults store nothing until a
 * template class supplies the fields.
 */
@AdminPresentationClass
public interface SeoMetadata extends ClassTransformTarget {

    default String getMetaTitle() {
        return null;
    }

    default void setMetaTitle(String metaTitle) {
    }

    default String getMetaDescription() {
        return null;
    }

    default void setMetaDescription(String metaDescription) {
    }

    default String getMetaHeader() {
        return null;
    }

    default void setMetaHeader(String metaHeader) {
    }

    /**
     * With no defaults, a blank stored title or description is simply left out.
     */
    default String parse() {
        return parse(null, null);
    }

    /**
     * Builds the head markup: a title tag, a description meta tag and each ';'-separated header
     * entry, one per line. A blank title or description falls back to the given default, and a part
     * that is still blank is left out. Title and description are HTML-escaped; header entries are
     * written as stored.
     */
    default String parse(String defaultTitle, String defaultDescription) {
        // Example: a metaTitle of "  " with defaultTitle "Shop" gives <title>Shop</title>.
        String title = StringUtils.defaultIfBlank(getMetaTitle(), defaultTitle);
        String description = StringUtils.defaultIfBlank(getMetaDescription(), defaultDescription);

        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(title)) {
            sb.append("<title>").append(HtmlUtils.htmlEscape(title)).append("</title>\n");
        }
        if (StringUtils.isNotBlank(description)) {
            sb.append("<meta name=\"description\" content=\"").append(HtmlUtils.htmlEscape(description)).append("\"/>\n");
        }
        // defaultString turns a null header into an empty one, and split merges adjacent
        // separators. So "<meta a>; ;<meta b>" yields two lines, because the blank token is
        // skipped.
        for (String header : StringUtils.split(StringUtils.defaultString(getMetaHeader()), ';')) {
            if (StringUtils.isNotBlank(header)) {
                // Entries are trimmed but not escaped, so each stored entry must already be valid
                // markup.
                sb.append(header.trim()).append('\n');
            }
        }
        return sb.toString();
    }
}
