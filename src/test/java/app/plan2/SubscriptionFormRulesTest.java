/*
 * Builds an unattached SubscriptionFragment for a KT quote and asks isFormItemEnabled which print
 * forms it offers. pickerFor puts a PlanDetail into the arguments under "_P_PRINT_DATA". When
 * rental is true, it also adds a Plan of type TYPE_SUBSCRIPT and sets the rental flag on the
 * summary. The test compares the plain standard guide, the subscription guide and a null item
 * across the two cases.
 */
package app.plan2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.model.Plan;
import app.model.ProductType;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.FormItem;
import app.plan.PlanDetail;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductItem;

/** Which of a quote's forms the print picker offers: KT's rental subscriptions leave out the plain standard guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class SubscriptionFormRulesTest {

    /**
     * A rental of false leaves the summary with no subscription plan, so the only difference
     * between the two pickers is the subscription type plus the rental flag.
     */
    private static SubscriptionFragment pickerFor(boolean rental) {
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanInfo plan = new PlanInfo();
        plan.setPlanName("5G Basic");
        plan.setItems(new ArrayList<>());
        summary.setPriceInfo(plan);
        if (rental) {
            Plan subscription = new Plan();
            subscription.setProductType(ProductType.TYPE_SUBSCRIPT);
            summary.setSubscription(subscription);
            summary.setRental(true);
        }
        Bundle args = new Bundle();
        args.putParcelable("_P_PRINT_DATA", new PlanDetail(Carrier.KT, Carrier.KT, "", "", "", "2026-12-15", summary, "", DiscountType.GONGSI));
        SubscriptionFragment picker = new SubscriptionFragment();
        picker.setArguments(args);
        // The carrier field is assigned directly, because the fragment is never shown and
        // isFormItemEnabled runs on an instance that only has arguments.
        picker.telecom = Carrier.KT;
        return picker;
    }

    @Test
    public void ktRentalSubscriptionLeavesOutThePlainStandardGuide() {
        FormItem guide = new FormItem("1", "무선표준안내", "", true);
        FormItem subscriptionGuide = new FormItem("2", "무선표준안내 구독", "", true);
        // Without the rental subscription, the plain guide is offered.
        assertTrue(pickerFor(false).isFormItemEnabled(guide, true));
        // With the rental subscription, the same guide is left out, while the next assert shows
        // the guide whose title ends in 구독 is still offered.
        assertFalse(pickerFor(true).isFormItemEnabled(guide, true));
        assertTrue(pickerFor(true).isFormItemEnabled(subscriptionGuide, true));
        // A null item gives false rather than an exception.
        assertFalse(pickerFor(true).isFormItemEnabled(null, true));
    }
}
