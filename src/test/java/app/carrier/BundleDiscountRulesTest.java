/*
 * Pins the per-line bundle amounts that three calculators return for fixed inputs. The KT tier
 * amount depends on a plan code, a fee, a device type and two flags. The LG amount depends on a
 * plan kind, a promotion flag and a fee. The family-discount years come from parsing a message.
 * Every case calls a static method, so no state is shared between tests.
 */
package app.carrier;

import static org.junit.Assert.assertEquals;

import app.plan.DeviceType;

import org.junit.Test;

/** The per-line bundle amounts: KT fee tiers, LG 요금 thresholds and family-year bands. */
public class BundleDiscountRulesTest {

    @Test
    public void ktTierBoundsAreExclusiveAndTheBundleRaisesTheLowestLimit() {
        String olleh = TierCalculator.ktOllehPlan;
        // 26999 and 27000 sit on either side of a boundary: the amount steps from 1500 to 3000
        // exactly at 27000.
        assertEquals(1500, TierCalculator.getTierAmount(olleh, 26999, DeviceType.PHONE5G, true, true));
        assertEquals(3000, TierCalculator.getTierAmount(olleh, 27000, DeviceType.PHONE5G, true, true));
        assertEquals(3000, TierCalculator.getTierAmount(olleh, 21000, DeviceType.PHONE4G, true, false));
        assertEquals(10000, TierCalculator.getTierAmount(olleh, 97000, DeviceType.PHONE4G, false, false));
        // With the same flags that pay 3000 to a 4G phone, a 3G phone on the olleh code gets 0
        // even at 50000, so the device type alone can zero the amount.
        assertEquals(0, TierCalculator.getTierAmount(olleh, 50000, DeviceType.PHONE3G, true, false));
        // Other codes: 3G phones leave the lowest tier at 21000, tablets and eggs get nothing.
        assertEquals(3000, TierCalculator.getTierAmount("x", 21000, DeviceType.PHONE3G, true, false));
        // Only the device type differs from the case above: at 21000 a 4G phone gets 1000 where a
        // 3G phone gets 3000.
        assertEquals(1000, TierCalculator.getTierAmount("x", 21000, DeviceType.PHONE4G, true, false));
        assertEquals(7000, TierCalculator.getTierAmount("x", 87000, DeviceType.PHONE4G, false, false));
        // The fee and flags that pay 7000 to a 4G phone pay nothing to a tablet.
        assertEquals(0, TierCalculator.getTierAmount("x", 87000, DeviceType.TABLET, false, false));
    }

    @Test
    public void lgAmountSwitchesAtTheBaseLineWhichThePromotionLowers() {
        // At the same fee of 50000, the promotion flag alone decides the amount: 8000 with it and
        // 5000 without.
        assertEquals(8000, LgYoCalculator.getYoAmount(LgYoCalculator.lgYoInternetPlan, true, 50000));
        assertEquals(5000, LgYoCalculator.getYoAmount(LgYoCalculator.lgYoInternetPlan, false, 50000));
        assertEquals(2000, LgYoCalculator.getYoAmount(LgYoCalculator.lgYoTvPlan, false, 62000));
        assertEquals(5000, LgYoCalculator.getYoAmount(LgYoCalculator.lgYoAllPlan, true, 43999));
    }

    @Test
    public void familyYearsDependOnTheMessageTheDeviceAndAnExistingFamilyDiscount() {
        String thirty = "온가족 할인 30년 이상";
        // A message without family-discount text gives back the last argument unchanged, here 7.
        assertEquals(7, FamilyDiscountParser.getDiscountYears("일반", DeviceType.PHONE4G, false, 7));
        // The same 30-year message gives 50 to a 4G phone without an existing family discount, and
        // 30 to a kids device with one.
        assertEquals(50, FamilyDiscountParser.getDiscountYears(thirty, DeviceType.PHONE4G, false, 7));
        assertEquals(30, FamilyDiscountParser.getDiscountYears(thirty, DeviceType.KIDSJOON, true, 7));
        assertEquals(10, FamilyDiscountParser.getDiscountYears("온가족 할인 30년 미만", DeviceType.PHONE5G, true, 7));
        assertEquals(0, FamilyDiscountParser.getDiscountYears("온가족 할인 10년", DeviceType.PHONE5G, true, 7));
        // -1 comes back when the message names no year band, which is distinct from the 0 given
        // for a ten-year band or for a tablet.
        assertEquals(-1, FamilyDiscountParser.getDiscountYears("온가족 할인", DeviceType.PHONE5G, false, 7));
        assertEquals(0, FamilyDiscountParser.getDiscountYears(thirty, DeviceType.TABLET, false, 7));
    }
}
