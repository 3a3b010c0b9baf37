/*
 * Provides two shared date formatters in the Korean locale, and a check of whether the current
 * Seoul time has reached a given date.
 */
package app.promotion2;

import datetime.DateTimeUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public abstract class DateUtil {
    /**
     * Year, month and day separated by a dot and a space, with month and day padded to two digits.
     */
    private static final DateTimeFormatter dotFormatter;
    private static DateTimeFormatter dashFormatter;

    static {
        Locale locale = Locale.KOREA;
        DateTimeFormatter dotPattern = DateTimeFormatter.ofPattern("yyyy. MM. dd", locale);
        dotFormatter = dotPattern;
        DateTimeFormatter dashPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale);
        dashFormatter = dashPattern;
    }

    public static final DateTimeFormatter getDashFormatter() {
        return dashFormatter;
    }

    public static final DateTimeFormatter getDotFormatter() {
        return dotFormatter;
    }

    // True once the current Seoul time has reached the given date.
    public static final boolean isReachedDate(int year, int month, int day) {
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
        // The target is the normalized current Seoul time with only its date replaced, so both
        // sides of the comparison pass through the same normalize step.
        LocalDateTime targetDateTime = DateTimeUtils.withDate(DateTimeUtils.normalize(now), year, month, day);
        LocalDateTime current = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
        LocalDateTime normalizedNow = DateTimeUtils.normalize(current);
        // An exact match counts as reached.
        return normalizedNow.isEqual(targetDateTime) || normalizedNow.isAfter(targetDateTime);
    }
}
