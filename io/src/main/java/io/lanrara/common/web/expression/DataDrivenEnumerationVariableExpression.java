/*
 * Template expression named enumeration that finds a data-driven enumeration by key through the
 * injected service and returns a copy of its values, optionally sorted by display text. The
 * one-argument form passes a null sort and keeps the enumeration's order.
 */
package io.lanrara.common.web.expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumeration;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValue;
import org.dalnovan.common.enumeration.service.DataDrivenEnumerationService;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

@Component
public class DataDrivenEnumerationVariableExpression implements BroadleafVariableExpression {

    @Resource(name = "blDataDrivenEnumerationService")
    protected DataDrivenEnumerationService dataDrivenEnumerationService;
    
    /**
     * @inheritDoc
     */
    @Override
    public String getName() {
        return "enumeration";
    }

	public List<DataDrivenEnumerationValue> getEnumValues(String key) {
    	return getEnumValues(key, null);
	}

	/**
	 * Returns null for an empty key or an unknown enumeration. The values are copied into a new
	 * list first, so sorting never reorders the enumeration's own collection. A sort of "asc", in
	 * any letter case, sorts ascending by getDisplay. Any other non-empty text, such as "desc" or
	 * "x", sorts descending.
	 */
	@SuppressWarnings("Duplicates")
    public List<DataDrivenEnumerationValue> getEnumValues(String key, final String sort) {
	    if (StringUtils.isEmpty(key)) return null;

	    DataDrivenEnumeration enumeration = dataDrivenEnumerationService.findEnumByKey(key);
	    if (enumeration == null) return null;

	    List<DataDrivenEnumerationValue> enumValues = new ArrayList<>(enumeration.getEnumValues());
	    if (StringUtils.isNotEmpty(sort)) Collections.sort(enumValues, (first, second) -> {
	    	if (StringUtils.equalsIgnoreCase(sort, "asc")) return first.getDisplay().compareTo(second.getDisplay());
	    	else return second.getDisplay().compareTo(first.getDisplay());
	    });

	    return enumValues;
    }
}
