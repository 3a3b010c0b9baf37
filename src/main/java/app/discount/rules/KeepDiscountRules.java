/*
 * Maps startMonth to one of nine brackets and builds a PenaltyCableMonth from it, like
 * ExtendedDiscountRules but with 1–8 as the first bracket and 9–12 as the second, its own float
 * values from 1.0 down to -1.7, and trailing arguments 0, 8, 164 instead of 0, 0, 420. count and
 * startMonth pass through unchanged.
 */
package app.discount.rules;

import penalty.cable.PenaltyCableMonth;

public abstract class KeepDiscountRules {
    public static final PenaltyCableMonth forMonth(int startMonth, int count) {
        // Example: startMonth 5 matches 1–8 with 1.0f, 19 falls in 17–20 with 0.1f, and any value
        // outside 1–34 gets the 35–36 bracket with -1.7f.
        return (1 <= startMonth && startMonth < 9) ? new PenaltyCableMonth(1, 8, 0, 1.0f, count, 0,
                startMonth, 0, 8, 164, null)
               : (9 <= startMonth && startMonth < 13) ? new PenaltyCableMonth(9, 12, 0, 0.9f, count, 0,
                        startMonth, 0, 8, 164, null)
                       : (13 <= startMonth && startMonth < 17) ? new PenaltyCableMonth(13, 16, 0, 0.35f, count,
                                    0, startMonth, 0, 8, 164, null)
                         : (17 <= startMonth && startMonth < 21) ? new PenaltyCableMonth(17, 20, 0, 0.1f, count,
                                    0, startMonth, 0, 8, 164, null)
                           : (21 <= startMonth && startMonth < 25) ? new PenaltyCableMonth(21, 24, 0, 0.0f, count,
                                    0, startMonth, 0, 8, 164, null)
                             : (25 <= startMonth && startMonth < 29) ? new PenaltyCableMonth(25, 28, 0, -0.15f,
                                     count, 0, startMonth, 0, 8, 164, null)
                               : (29 <= startMonth && startMonth < 33) ? new PenaltyCableMonth(29, 32, 0, -0.5f,
                                        count, 0, startMonth, 0, 8, 164, null)
                                 : (33 <= startMonth && startMonth < 35) ? new PenaltyCableMonth(33, 34, 0, -0.8f,
                                            count, 0, startMonth, 0, 8, 164, null)                                    :
                                                new PenaltyCableMonth(35, 36, 0, -1.7f, count, 0, startMonth, 
                                                        0, 8, 164, null);
    }
}
