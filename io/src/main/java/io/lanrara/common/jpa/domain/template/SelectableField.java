/*
 * Converts between a comma-separated string of type codes and a list of enum-type values. Parsing
 * splits on commas, trims each part and drops codes that do not resolve.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public interface SelectableField {

  default List<? extends EnumType> getSelectableFieldValues(Class<? extends EnumType> enumType, String fieldValue) {
    List<EnumType> list = new ArrayList<>();
    if (StringUtils.isBlank(fieldValue)) return list;

    String[] values = StringUtils.split(fieldValue, ",");
    values = StringUtil.trim(values);

    for (String type : values) {
      EnumType sortType = EnumTypeUtil.getEnumType(enumType, type);
      if (sortType != null) list.add(sortType);
    }
    return list;
  }

  default String setSelectableFieldValues(List<? extends EnumType> list) {
    // A null or empty list yields null rather than an empty string.
    if (CollectionUtils.isEmpty(list)) return null;

    StringBuilder sb = new StringBuilder();
    for (EnumType type : list) {
      sb.append(type.getType());
      // Every code gets a trailing comma, so a list of A and B becomes "A,B,". StringUtils.split
      // ignores the empty tail when the string is parsed back.
      sb.append(",");
    }

    return sb.toString();
  }
}
