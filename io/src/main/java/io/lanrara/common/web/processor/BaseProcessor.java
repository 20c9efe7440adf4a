/*
 * Shared defaults for this dialect's processors: two prefix constants, reading a model's
 * opening-tag attributes, evaluating a standard expression, and the quote style for attributes
 * that are written out.
 */
package io.lanrara.common.web.processor;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.AttributeValueQuotes;
import org.thymeleaf.model.IModel;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.IProcessor;
import org.thymeleaf.standard.expression.StandardExpressions;

public interface BaseProcessor extends IProcessor {

    String BASE_PREFIX = "blc";

    String ADMIN_PREFIX = "blc_admin";

    String getAttributeName();

    default Map<String, String> getTagAttributes(IModel iModel) {
        // Assumes the model's first event is an open element tag.
        IProcessableElementTag tag = (IProcessableElementTag) iModel.get(0);
        return tag.getAttributeMap();
    }

    default <T> T parseExpression(ITemplateContext context, String value) {
        // The parsed expression is executed at once, and the result is cast without a check to
        // whatever type the caller expects. A mismatch only fails with a ClassCastException where
        // the caller uses the value.
        return (T) StandardExpressions.getExpressionParser(context.getConfiguration()).parseExpression(context, value).execute(context);
    }

    default AttributeValueQuotes getAttributeValueQuotes() {
        return AttributeValueQuotes.DOUBLE;
    }
}
