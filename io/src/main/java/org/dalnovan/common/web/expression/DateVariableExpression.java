/*
 * Exposes date helpers to templates under the name "datetime". String-typed overloads turn
 * duration and comparison names into enum constants, using day-of-month and equal when a name is
 * null. They then delegate to the enum overloads, which hand both dates to a TimeCompareSource to
 * compare or evaluate. Date values are converted to LocalDateTime first.
 */
package org.dalnovan.common.web.expression;

import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.util.dto.TimeCompareSource;
import io.lanrara.common.util.type.TimeCompareType;
import io.lanrara.common.util.type.TimeDurationType;

import java.time.LocalDateTime;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.stereotype.Component;

@Component("blDateVariableExpression")
public class DateVariableExpression implements BroadleafVariableExpression {
	
	@Autowired
	protected SiteService siteService;

	@Override
	public String getName() {
		return "datetime";
	}
	
	public LocalDateTime dateTime(Date date) {
		return LocalDateTimeUtil.asLocalDateTime(date);
	}
	
	/**
	 * Identity overload, so templates can pass a LocalDateTime wherever a Date is also accepted.
	 */
	public LocalDateTime dateTime(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date) {
		return date;
	}
	
	public int compare(
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, 
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, 
		String durationType
	) {
		// A null durationType becomes "DAY_OF_MONTH", and an unknown name makes valueOf throw
		// IllegalArgumentException.
		return compare(date1, date2, TimeDurationType.valueOf(StringUtils.defaultString(durationType, TimeDurationType.DAY_OF_MONTH.name())));
	}
	
	public int compare(
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, 
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, 
		TimeDurationType durationType
	) {
		// The meaning of the result is left to TimeCompareSource; this method only bundles the two
		// dates and the duration.
		TimeCompareSource source = new TimeCompareSource(date1, date2, durationType);
		return source.compare();
	}
	
	public boolean evaluate(
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, 
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, 
		String durationType,
		String compareType,
		Integer value
	) {
		TimeDurationType timeDurationType = TimeDurationType.valueOf(StringUtils.defaultString(durationType, TimeDurationType.DAY_OF_MONTH.name()));
		// A null compareType defaults to EQUAL, and both names must match enum constants exactly,
		// including case.
		TimeCompareType timeCompareType = TimeCompareType.valueOf(StringUtils.defaultString(compareType, TimeCompareType.EQUAL.name()));
		return evaluate(date1, date2, timeDurationType, timeCompareType, value);
	}
	
	public boolean evaluate(
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, 
		@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, 
		TimeDurationType durationType,
		TimeCompareType compareType,
		Integer value
	) {
		// value is passed through unchanged, including when it is null.
		TimeCompareSource source = new TimeCompareSource(date1, date2, durationType, compareType, value);
		return source.evaluate();
	}
	
	public String format(Object date, String format) {
		LocalDateTime localDateTime;
		// Any argument that is not a LocalDateTime is cast to Date, so an argument of another type
		// throws ClassCastException.
		if(date instanceof LocalDateTime) {
			localDateTime = (LocalDateTime)date;
		} else {
			localDateTime = LocalDateTimeUtil.asLocalDateTime((Date) date);
		}
		return LocalDateTimeUtil.format(localDateTime, format);
	}

}
