/*
 * Maps startMonth to one of six six-month brackets, 1–6 up to 31–36, and builds a
 * PenaltyCableMonth with that bracket's bounds and float value, which falls from 1.0 to -0.5.
 * count and startMonth pass through, and every other argument is the same in all brackets.
 */
package app.discount.rules;

import penalty.cable.PenaltyCableMonth;

public abstract class BasicDiscountRules {
    public static final PenaltyCableMonth forMonth(int startMonth, int count) {
        // Example: startMonth 14 fails the first two tests and matches 13–18 with 0.2f; any value
        // outside 1–30, including 0 and negatives, lands in 31–36.
        return (1 <= startMonth && startMonth < 7) ? new PenaltyCableMonth(1, 6, 0, 1.0f, count, 0,
                startMonth, 0, 0, 420, null)
               : (7 <= startMonth && startMonth < 13) ? new PenaltyCableMonth(7, 12, 0, 0.9f, count, 0,
                        startMonth, 0, 0, 420, null)
                       : (13 <= startMonth && startMonth < 19) ? new PenaltyCableMonth(13, 18, 0, 0.2f, count,
                                        0, startMonth, 0, 0, 420, null)
                         : (19 <= startMonth && startMonth < 25) ? new PenaltyCableMonth(19, 24, 0, 0.0f, count,
                                    0, startMonth, 0, 0, 420, null)
                           : (25 <= startMonth && startMonth < 31) ? new PenaltyCableMonth(25, 30, 0, -0.4f, count,
                                    0, startMonth, 0, 0, 420, null)                                :
                                            new PenaltyCableMonth(31, 36, 0, -0.5f, count, 0, startMonth,
                                                    0, 0, 420, null);
    }
}
