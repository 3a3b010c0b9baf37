package penalty.compare.calc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.carrier.Carrier;
import penalty.cable.PenaltyCompareItem;

/** Month by month: 공시 returns its lump supports and the plan discount apart; 선택약정 ends with its agreement. */
public class MonthlyPenaltyRuleTest {

    @Test
    public void eachMonthSplitsWhatComesBack() {
        // 200,000 subsidy + 40,000 store support, 100,000 conversion support, 5,000 a month plan discount over 24 months.
        List<PenaltyCompareItem> gongsi = PhoneCompareItemFactory.buildItems(200000, 5000, 40000, 100000, 0, 1, 24, Carrier.SKT, null, 6, 24, true, false, 24, 0,
                new ArrayList<>());
        // Back in full for six months, then for the months left.
        assertEquals(240000, gongsi.get(5).getGongsiAmount());
        PenaltyCompareItem month18 = gongsi.get(17);
        assertEquals(18, month18.getMonth());
        assertEquals(60000, month18.getGongsiAmount());
        assertEquals(25000, month18.getConversionSupport());
        assertEquals(22500, month18.getMonthlyAmount());

        // A 12-month 선택약정 of 10,000 a month: nothing comes back once it has run out.
        List<PenaltyCompareItem> choice = PhoneCompareItemFactory.buildItems(10000, 0, 0, 0, 0, 1, 24, Carrier.SKT, null, 6, 24, false, false, 24, 12,
                new ArrayList<>());
        assertEquals(60000, choice.get(5).getChoiceAmount());
        assertEquals(26666, choice.get(7).getChoiceAmount());
        assertEquals(0, choice.get(12).getChoiceAmount());
    }
}
