package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The price texts that quotes, compare screens and printed forms are built from. */
public class StringUtilTest {

    @Test
    public void amountsAreGroupedByThousands() {
        assertEquals("1,234,567", StringUtil.formatNumber(1234567));
        assertEquals("-5,000", StringUtil.formatNumber(-5000));
        assertEquals("12,340", StringUtil.formatNumber("12340.0"));
        assertEquals("12,000", StringUtil.formatNumber("12,000"));
        assertEquals("무제한", StringUtil.formatNumber("무제한"));
    }

    @Test
    public void wonTextKeepsZeroUnsignedAndNegatesOnlyPositives() {
        assertEquals("0원", StringUtil.setWonformat(0, true));
        assertEquals("-12,000원", StringUtil.setWonformat(12000, true));
        assertEquals("-3,000원", StringUtil.setWonformat(-3000, true));
        assertEquals("12,000원", StringUtil.setWonformat(12000, false));
        assertEquals("5,000", StringUtil.formatAmount(5000, false));
    }

    @Test
    public void numbersAreReadFromLabels() {
        assertEquals(5000, StringUtil.parseAmount("(5,000원)"));
        assertEquals(1536, StringUtil.parseNumber("1536MB"));
        assertEquals(0, StringUtil.parseNumber("무제한"));
        assertEquals(0, StringUtil.toInt("abc"));
        assertEquals(3, StringUtil.toInt(" 3 "));
    }

    @Test
    public void blankAndEmptyDiffer() {
        assertTrue(StringUtil.isEmpty(null));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isBlank(" "));
    }

    @Test
    public void changeDateCountsMonthsToTheFirstAndThenDays() {
        Calendar today = new GregorianCalendar(2026, Calendar.DECEMBER, 15);
        app.plan.ParcelItem choice = new app.plan.ParcelItem();
        choice.setSize(-1);
        choice.setPosition(-1);
        assertEquals("-1", StringUtil.formatChangeDate(choice, today));
        choice.setSize(1);
        assertEquals("27년 02월 01일", StringUtil.formatChangeDate(choice, today));
        choice.setSize(-1);
        choice.setPosition(10);
        assertEquals("12월 25일", StringUtil.formatChangeDate(choice, today));
    }

    @Test
    public void monthlyAmountIsProratedFromToday() {
        Calendar day = new GregorianCalendar(2026, Calendar.SEPTEMBER, 21);
        assertEquals(10000, StringUtil.prorate(30000, true, day), 0);
        assertEquals(30000, StringUtil.prorate(30000, true, new GregorianCalendar(2026, Calendar.SEPTEMBER, 1)), 0);
    }
}
