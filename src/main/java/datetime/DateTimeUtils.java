package datetime;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/** Date helpers used by app.promotion2.DateUtil. */
public abstract class DateTimeUtils {
    /** Drops the time of day, so dates compare by day. */
    public static LocalDateTime normalize(LocalDateTime dateTime) {
        return dateTime.truncatedTo(ChronoUnit.DAYS);
    }

    public static LocalDateTime withDate(LocalDateTime dateTime, int year, int month, int day) {
        return dateTime.withYear(year).withMonth(month).withDayOfMonth(day);
    }
}
