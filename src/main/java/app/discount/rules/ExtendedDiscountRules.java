/*
 * Maps startMonth to one of nine brackets and builds a PenaltyCableMonth with that bracket's
 * bounds and float value, passing count and startMonth through; the trailing arguments 0, 0, 420
 * match BasicDiscountRules. Brackets are six months wide up to 12, four months wide from 13 to 32,
 * then two months wide for 33–34 and 35–36, with the float falling from 1.0 to -1.8.
 */
package app.discount.rules;

import penalty.cable.PenaltyCableMonth;

public abstract class ExtendedDiscountRules {
    public static final PenaltyCableMonth forMonth(int startMonth, int count) {
        // Tests run in order and the first match wins: startMonth 30 lands in 29–32 with -0.25f,
        // and anything outside 1–34 reaches the final 35–36 bracket with -1.8f.
        return (1 <= startMonth && startMonth < 7) ? new PenaltyCableMonth(1, 6, 0, 1.0f, count, 0,
                startMonth, 0, 0, 420, null)
               : (7 <= startMonth && startMonth < 13) ? new PenaltyCableMonth(7, 12, 0, 0.9f, count, 0,
                        startMonth, 0, 0, 420, null)
                       : (13 <= startMonth && startMonth < 17) ? new PenaltyCableMonth(13, 16, 0, 0.35f, count,
                                    0, startMonth, 0, 0, 420, null)
                         : (17 <= startMonth && startMonth < 21) ? new PenaltyCableMonth(17, 20, 0, 0.25f, count,
                                    0, startMonth, 0, 0, 420, null)
                           : (21 <= startMonth && startMonth < 25) ? new PenaltyCableMonth(21, 24, 0, 0.0f, count,
                                    0, startMonth, 0, 0, 420, null)
                             : (25 <= startMonth && startMonth < 29) ? new PenaltyCableMonth(25, 28, 0, -0.1f,
                                        count, 0, startMonth, 0, 0, 420, null)
                               : (29 <= startMonth && startMonth < 33) ? new PenaltyCableMonth(29, 32, 0, -0.25f,
                                        count, 0, startMonth, 0, 0, 420, null)
                                 : (33 <= startMonth && startMonth < 35) ? new PenaltyCableMonth(33, 34, 0, -0.7f,
                                            count, 0, startMonth, 0, 0, 420, null)                                    :
                                                new PenaltyCableMonth(35, 36, 0, -1.8f, count, 0, startMonth, 
                                                        0, 0, 420, null);
    }
}
