/*
 * Template expression registered as collectionUtil that turns a map's values into a list of
 * strings.
 */
package io.lanrara.common.web.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 공통 콜렉션 관련 유틸 프로세서
 *
 */
@Component
public class CollectionVariableExpression implements BroadleafVariableExpression {

    @Override
    public String getName() {
        return "collectionUtil";
    }

    /**
     * Keys are dropped and the order follows the map's own iteration. String.valueOf turns a null
     * value into the text "null". A null or empty map yields a new empty list.
     */
    public List<String> getList(Map map) {
    	if (MapUtils.isEmpty(map)) return new ArrayList<>();
    	List<String> list = new ArrayList<>();
    	for (Object value : map.values()) {
    		try {
        		list.add(String.valueOf(value));
    		} catch (Exception e) {}
    	}

    	return list;
    }
}
