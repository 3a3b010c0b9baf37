package datetime;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/** Date helpers used by app.promotion2.DateUtil and the price notices. */
public abstract class DateTimeUtils {
    /** Drops the time of day, so dates compare by day. */
    public static LocalDateTime normalize(LocalDateTime dateTime) {
        return dateTime.truncatedTo(ChronoUnit.DAYS);
    }

    public static LocalDateTime withDate(LocalDateTime dateTime, int year, int month, int day) {
        return dateTime.withYear(year).withMonth(month).withDayOfMonth(day);
    }

    /** Midnight of the first day of the date's month. */
    public static LocalDateTime startOfMonth(LocalDateTime dateTime) {
        return normalize(dateTime).withDayOfMonth(1);
    }

    /** The same instant as the device's local date-time, on the Korean clock. */
    public static LocalDateTime toKoreaTime(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Asia/Seoul")).toLocalDateTime();
    }

    public static LocalDateTime toKoreaDateTime(LocalDateTime dateTime) {
        return toKoreaTime(dateTime);
    }
}
