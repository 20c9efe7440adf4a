/*
 * Template expression named datetime that converts Date or LocalDateTime values, compares them,
 * and formats or describes them relative to now. Comparisons build a TimeCompareSource from the
 * two dates and a TimeDurationType, plus a TimeCompareType and a value for evaluate, and leave the
 * arithmetic to that class. The String overloads map names onto those enums and fall back to
 * DAY_OF_MONTH and EQUAL when given null.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.util.dto.TimeCompareSource;
import io.lanrara.common.util.type.TimeCompareType;
import io.lanrara.common.util.type.TimeDurationType;

import java.time.LocalDateTime;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.stereotype.Component;

/**
 * 공통 날짜 유틸 프로세서
 *
 */
@Component("rcmDateVariableExpression")
public class DateVariableExpression implements BroadleafVariableExpression {

	@Resource(name="blSiteService")
	protected SiteService siteService;

    @Override
    public String getName() {
        return "datetime";
    }

	public LocalDateTime dateTime(Date date) {
    	return LocalDateTimeUtil.asLocalDateTime(date);
    }

	/**
	 * Identity overload, so a template holding a LocalDateTime can call dateTime without going
	 * through the Date conversion.
	 */
	public LocalDateTime dateTime(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date) {
    	return date;
    }

    /**
     * 날짜를 비교한다.
     *
     * @param date1
     * @param date2
     * @param durationType null인경우 DAY_OF_MONTH를 기본 값으로 한다
     */
	public int compare(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, @DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, String durationType) {
		// StringUtils.defaultString replaces only a null name with "DAY_OF_MONTH". An empty or
		// unknown name reaches valueOf as it is and throws IllegalArgumentException.
		return this.compare(date1, date2, TimeDurationType.valueOf(StringUtils.defaultString(durationType, TimeDurationType.DAY_OF_MONTH.name())));
	}

	/**
	 * 날짜를 비교한다.
	 *
	 * @param date1
	 * @param date2
	 * @param durationType
	 */
	public int compare(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, @DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, TimeDurationType durationType) {
		TimeCompareSource source = new TimeCompareSource(date1, date2, durationType);

		return source.compare();
	}

	public boolean evaluate(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, @DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, String durationType, String compareType, Integer value) {
		TimeDurationType timeDurationType = TimeDurationType.valueOf(StringUtils.defaultString(durationType, TimeDurationType.DAY_OF_MONTH.name()));
		// The same null-only fallback applies here, with EQUAL as the compare default. The value
		// is passed on unchanged, even when null.
		TimeCompareType timeCompareType = TimeCompareType.valueOf(StringUtils.defaultString(compareType, TimeCompareType.EQUAL.name()));

		return evaluate(date1, date2, timeDurationType, timeCompareType, value);
	}

	public boolean evaluate(@DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date1, @DateTimeFormat(pattern = "yyyy.MM.dd HH:mm:ss") LocalDateTime date2, TimeDurationType durationType, TimeCompareType compareType, Integer value) {
		TimeCompareSource source = new TimeCompareSource(date1, date2, durationType, compareType, value);

		return source.evaluate();
	}

	@SuppressWarnings("Duplicates")
	public String format(Object date, String format) {
		// A null date gives an empty string. Anything that is not a LocalDateTime is cast to Date,
		// so any other type throws ClassCastException.
		if (date == null) return "";
		LocalDateTime localDateTime;

		if (date instanceof LocalDateTime) localDateTime = (LocalDateTime) date;
		else localDateTime = LocalDateTimeUtil.asLocalDateTime((Date) date);

		return LocalDateTimeUtil.format(localDateTime, format);
	}

	public String timeAgo(Object date, String format) {
		// Unlike format, a null date is replaced with the current time instead of giving an empty
		// result, so the output describes the present moment.
		if (date == null) date = LocalDateTime.now();

		LocalDateTime localDateTime;
		if (date instanceof LocalDateTime) localDateTime = (LocalDateTime) date;
		else localDateTime = LocalDateTimeUtil.asLocalDateTime((Date) date);

		return LocalDateTimeUtil.getTimeAgo(localDateTime, null, format);
	}

    public String timeAgo(Object date) {
    	// The default pattern uses dashes, yyyy-MM-dd HH:mm:ss, not the dotted pattern declared on
    	// the comparison parameters.
    	return this.timeAgo(date, "yyyy-MM-dd HH:mm:ss");
    }
}
