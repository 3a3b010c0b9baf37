/*
 * Checks how StringUtil.formatChangeDate words the day a quote's plan may change, with today
 * pinned so the expected text stays fixed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The day a quote's plan may be changed, as the quote shows it. */
public class StringUtilTest {

    @Test
    public void changeDateCountsMonthsToTheFirstAndThenDays() {
        Calendar today = new GregorianCalendar(2026, Calendar.DECEMBER, 15);
        app.plan.ParcelItem choice = new app.plan.ParcelItem();
        // With both size and position at -1 the result is the text "-1". A size of 1 gives the
        // first day of the second month after today's, with a two-digit year. A position of 10
        // gives the day ten days after today, without a year.
        choice.setSize(-1);
        choice.setPosition(-1);
        assertEquals("-1", StringUtil.formatChangeDate(choice, today));
        choice.setSize(1);
        assertEquals("27년 02월 01일", StringUtil.formatChangeDate(choice, today));
        choice.setSize(-1);
        choice.setPosition(10);
        assertEquals("12월 25일", StringUtil.formatChangeDate(choice, today));
    }
}
