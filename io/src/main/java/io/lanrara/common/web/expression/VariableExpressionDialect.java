/*
 * Exposes each injected variable expression bean to Thymeleaf templates as an expression object.
 * When the engine asks for the factory, the dialect builds a map keyed by bean name, and the
 * factory answers name listings and object builds from that map.
 */
package io.lanrara.common.web.expression;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.thymeleaf.context.IExpressionContext;
import org.thymeleaf.dialect.AbstractDialect;
import org.thymeleaf.dialect.IExpressionObjectDialect;
import org.thymeleaf.expression.IExpressionObjectFactory;

/**
 * Offers each variable expression bean to the templates as "#" plus its name.
 */
@Component("rcmVariableExpressionDialect")
public class VariableExpressionDialect extends AbstractDialect implements IExpressionObjectDialect {

    @Autowired
    protected List<BroadleafVariableExpression> expressions;

    public VariableExpressionDialect() {
        super("rcmVariableExpressions");
    }

    @Override
    public IExpressionObjectFactory getExpressionObjectFactory() {
        // Collectors.toMap throws IllegalStateException when two beans return the same name, so
        // expression names must be unique.
        Map<String, BroadleafVariableExpression> byName = expressions.stream()
                .collect(Collectors.toMap(BroadleafVariableExpression::getName, Function.identity()));
        return new IExpressionObjectFactory() {
            @Override
            public Set<String> getAllExpressionObjectNames() {
                // The names come from the same map that buildObject reads, so each listed name
                // resolves to a bean.
                return byName.keySet();
            }

            @Override
            public Object buildObject(IExpressionContext context, String expressionObjectName) {
                // Returns the shared bean itself and ignores the context; an unlisted name gives
                // null.
                return byName.get(expressionObjectName);
            }

            @Override
            public boolean isCacheable(String expressionObjectName) {
                // Cacheable because the object for a name never depends on the expression context.
                return true;
            }
        };
    }
}
