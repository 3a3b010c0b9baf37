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
    public void monthlyAmountIsProratedFromToday() {
        Calendar day = new GregorianCalendar(2026, Calendar.SEPTEMBER, 21);
        assertEquals(10000, StringUtil.prorate(30000, true, day), 0);
        assertEquals(30000, StringUtil.prorate(30000, true, new GregorianCalendar(2026, Calendar.SEPTEMBER, 1)), 0);
    }
}
