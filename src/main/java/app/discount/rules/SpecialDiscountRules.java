/*
 * Maps startMonth to one of nine brackets, 1–9, 10–12, 13–18, 19–21 and 22–24, then four-month
 * brackets up to 32 and two-month ones for 33–34 and 35–36. It builds a PenaltyCableMonth with the
 * bracket's bounds and float value, which runs from 0.85 down to -1.7. Unlike the other rule sets,
 * it passes the caller's specialDiscount as the sixth argument instead of 0, and it uses 388 where
 * they use 420 or 164.
 */
package app.discount.rules;

import penalty.cable.PenaltyCableMonth;

public abstract class SpecialDiscountRules {
    public static final PenaltyCableMonth forMonth(int startMonth, int count, int specialDiscount) {
        // Example: startMonth 20 matches 19–21 with 0.25f; startMonth 0 or 40 matches no test and
        // takes the 35–36 bracket with -1.7f.
        return (1 <= startMonth && startMonth < 10) ? new PenaltyCableMonth(1, 9, 0, 0.85f, count,
                specialDiscount, startMonth, 0, 0, 388, null)
               : (10 <= startMonth && startMonth < 13) ? new PenaltyCableMonth(10, 12, 0, 0.8f, count,
                        specialDiscount, startMonth, 0, 0, 388, null)
                       : (13 <= startMonth && startMonth < 19) ? new PenaltyCableMonth(13, 18, 0, 0.3f, count,
                                    specialDiscount, startMonth, 0, 0, 388, null)
                         : (19 <= startMonth && startMonth < 22) ? new PenaltyCableMonth(19, 21, 0, 0.25f, count,
                                    specialDiscount, startMonth, 0, 0, 388, null)
                           : (22 <= startMonth && startMonth < 25) ? new PenaltyCableMonth(22, 24, 0, 0.0f, count,
                                    specialDiscount, startMonth, 0, 0, 388, null)
                             : (25 <= startMonth && startMonth < 29) ? new PenaltyCableMonth(25, 28, 0, -0.1f,
                                        count, specialDiscount, startMonth, 0, 0, 388, null)
                               : (29 <= startMonth && startMonth < 33) ? new PenaltyCableMonth(29, 32, 0, -0.25f,
                                        count, specialDiscount, startMonth, 0, 0, 388, null)
                                 : (33 <= startMonth && startMonth < 35) ? new PenaltyCableMonth(33, 34, 0, -0.85f,
                                            count, specialDiscount, startMonth,
                                            0, 0, 388, null)                                                                  :
                                                    new PenaltyCableMonth(35, 36, 0, -1.7f, count, specialDiscount,
                                                            startMonth, 0, 0, 388, null);
    }
}
