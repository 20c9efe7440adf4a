/*
 * Template expression named metadata that delegates to SeoMetadata.parse, with an overload that
 * supplies a default title and description. The metadata argument must be non-null, since parse is
 * called on it directly.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.jpa.domain.template.SeoMetadata;

import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 페이지 메타데이터를 자동으로 생성해주는 변수 표현식
 */
@Component
public class SeoMetadataVariableExpression implements BroadleafVariableExpression {
    @Override
    public String getName() {
        return "metadata";
    }

    public String parse(SeoMetadata metadata) {
    	return metadata.parse();
    }

    public String parse(SeoMetadata metadata, String defaultTitle, String defaultDescription) {
    	return metadata.parse(defaultTitle, defaultDescription);
    }
}
