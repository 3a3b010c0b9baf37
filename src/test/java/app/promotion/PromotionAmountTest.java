package app.promotion;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;
import app.plan.PlanInfo3;
import app.plan.parser.CardViewKind.PreUsageState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The amount an add-on gives in a month, by the promotion running then. */
public class PromotionAmountTest {

    private static PlanInfo3 addon(int count, PromotionData... promotions) {
        PlanInfo3 addon = new PlanInfo3("데이터", count, PreUsageState.NONE);
        addon.setItems(new ArrayList<>(Arrays.asList(promotions)));
        return addon;
    }

    @Test
    public void discountUsesTheFirstPromotionStillRunningAndCutsToTensExceptMMobile() {
        Calendar joined = new GregorianCalendar(2026, Calendar.MARCH, 15);
        PlanInfo3 addon = addon(10, new PromotionData(PromotionType.JOIN_MONTH, PromotionUnit.MONTH, 3, 33, Collections.emptyList()));
        // The 3-month promotion ends in May: in May it gives 33 units, in June the plan's 10.
        assertEquals(240, PromotionCalculator.calculateDiscountAmount(addon, joined, "05월", Carrier.KT, 2, 15));
        assertEquals(247, PromotionCalculator.calculateDiscountAmount(addon, joined, "05월", Carrier.MMobile, 2, 15));
        assertEquals(75, PromotionCalculator.calculateDiscountAmount(addon, joined, "06월", Carrier.MMobile, 2, 15));
    }

    @Test
    public void firstMonthProratesTheNearestPromotionAndDayPromotionsSplitTheMonth() {
        Calendar joined = new GregorianCalendar(2026, Calendar.JUNE, 10);
        PlanInfo3 monthly = addon(1000, new PromotionData(PromotionType.JOIN_DAY, PromotionUnit.MONTH, 2, 3100, Collections.emptyList()));
        // 3100 over 31 days for 10 days, cut to tens.
        assertEquals(1000, app.promotion2.PromotionCalculator.calcPromotionDataAmount(monthly, Carrier.KT, 31, 10, joined));
        PlanInfo3 daily = addon(3000, new PromotionData(PromotionType.JOIN_DAY, PromotionUnit.DAY, 7, 700, Collections.emptyList()));
        // 30-day month, 20 days left: the 7-day promotion in full, then 13/30 of the plan.
        assertEquals(700 + 1300, app.promotion2.PromotionCalculator.calcPromotionDataAmount(daily, Carrier.KT, 30, 20, joined));
        PlanInfo3 keep = addon(500, new PromotionData(PromotionType.JOIN_MONTH, PromotionUnit.KEEP, 0, 900, Collections.emptyList()));
        assertEquals(500, app.promotion2.PromotionCalculator.calcPromotionDataAmount(keep, Carrier.KT, 30, 20, joined));
    }

    @Test
    public void aYearMarkedMonthBeforeTheEndYearStillGetsThePromotion() {
        Calendar joined = new GregorianCalendar(2026, Calendar.MARCH, 15);
        PlanInfo3 addon = addon(100, new PromotionData(PromotionType.JOIN_MONTH, PromotionUnit.MONTH, 24, 300, Collections.emptyList()));
        // The 24-month promotion runs to March 2028, so May 2027 is inside it.
        assertEquals(300, app.promotion2.PromotionCalculator.calcDataForTargetDate(addon, Carrier.KT, joined, "27년 05월"));
    }

    @Test
    public void aYearMarkedMonthBeforeTheEndYearStillGetsTheDiscount() {
        Calendar joined = new GregorianCalendar(2026, Calendar.MARCH, 15);
        PlanInfo3 addon = addon(100, new PromotionData(PromotionType.JOIN_MONTH, PromotionUnit.MONTH, 24, 300, Collections.emptyList()));
        // The 24-month promotion runs to February 2028: May 2027 gives 300 units, not the plan's 100.
        assertEquals(2250, PromotionCalculator.calculateDiscountAmount(addon, joined, "27년 05월", Carrier.KT, 2, 15));
    }
}
