/*
 * Exercises MobileDetailActivity's buttons one by one against a local server. open() builds the
 * quote with a DetailIntentBuilder as the compare screen would and waits until it has loaded. Each
 * test then taps a view, finds the fragment it shows by tag, drives that fragment and idles the
 * main looper. Results are checked through the controller returned by
 * MobileDetailActivity.getController and through the monthly figure in textview_prgs_text6,
 * usually as a before and after pair read with won(). The controller field keeps the last
 * ActivityController, so tests can recreate the quote as a rotation or a return from another
 * screen would.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.cardissue.CardDiscountFragment;
import app.cardissue.CardIssueFragment;
import app.dialog.NumberInputDialog;
import app.dialog.PointSelectFragment;
import app.plan.DiscountType;
import app.plan.PlanItem;
import app.plan.ProductPlan;
import app.plan3.GulhabListDialog;
import app.rental.RentalDetailFragment;
import cardissue.CardBenefitDialog;
import picker.ListDialog;
import picker.PlanPickerDialog;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quote's buttons reach their jobs through its click dispatcher: a quote opened as the compare
 * screen opens it, for the stand-in's phone (md_idx 101).
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteButtonsTest {
    /**
     * settled reports when the quote's background work has ended; open() and several tests poll it
     * before reading values.
     */
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @org.junit.Rule public final StandInRule server = new StandInRule();
    /**
     * Set by every open() call, so recreate() always acts on the most recently opened quote; in
     * the two-phone loop this is the second one.
     */
    private org.robolectric.android.controller.ActivityController<MobileDetailActivity> controller;

    @Before
    public void start() throws Exception {
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // as the manifest's provider does on a device: the quote shows the device picture
    }

    /** The stand-in's SKT phone 101 with its plan 11, loaded; another carrier's quote opens on its carrier alone. */
    private MobileDetailActivity open(Carrier carrier) throws Exception {
        // Defaults to phone 101, the model most tests price against.
        return open(carrier, "101");
    }

    /**
     * Only for SKT are dalmelin 11 set and the wait extended to serial, price code and a monthly
     * text holding a nonzero digit, so "0원" keeps polling while "45,320원" ends it. Other carriers
     * rely on settled alone.
     */
    private MobileDetailActivity open(Carrier carrier, String phone) throws Exception {
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(carrier, null);
        builder.setPhoneModelIdx(phone);
        if (carrier == Carrier.SKT) builder.setDalmelinIdx("11");
        builder.setActivity("ActCompareDalmelin");
        Intent intent = builder.toIntent(RuntimeEnvironment.getApplication());
        // Kept in the controller field so tests can later call recreate() on this quote.
        controller = Robolectric.buildActivity(MobileDetailActivity.class, intent).setup();
        MobileDetailActivity quote = controller.get();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        if (carrier == Carrier.SKT) waitFor(() -> MobileDetailActivity.getController(quote).getDeviceSerial() != null
                && MobileDetailActivity.getController(quote).getPriceCode() != null && monthly.getText().toString().matches(".*[1-9].*"));
        waitFor(workEnds::settled); // the rest of the load (promotions, notices) is in
        return quote;
    }

    /**
     * Runs everything queued on the main looper, then sleeps 20 ms so work finishing on other
     * threads can post back; tests call it in runs of 10 or 20 to let several such round trips
     * complete.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /**
     * Taps the view, then returns whatever await yields for a fragment with that tag in the
     * activity's fragment manager.
     */
    private static Fragment click(MobileDetailActivity quote, View view, String tag) throws Exception {
        view.performClick();
        return await(() -> quote.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Strips every non-digit and parses the rest, so "-300,000원" gives 300000: signs are dropped
     * and only magnitudes compare. Text with no digits throws NumberFormatException.
     */
    private static int won(TextView view) {
        return Integer.parseInt(view.getText().toString().replaceAll("[^0-9]", ""));
    }

    /** The conversion subsidy typed on cash_layout's sheet and applied. */
    private static void applyConversionSubsidy(MobileDetailActivity quote, int amount) throws Exception {
        // cash_layout shows a DialogFragment tagged with MobileDetailActivity's simple name; its
        // amount field then opens a NumberInputDialog in the sheet's child fragment manager.
        DialogFragment sheet = (DialogFragment) click(quote, quote.findViewById(R.id.cash_layout), MobileDetailActivity.class.getSimpleName());
        sheet.getDialog().findViewById(R.id.tvDiscountAmount).performClick();
        idle();
        ((NumberInputDialog) sheet.getChildFragmentManager().findFragmentByTag(NumberInputDialog.class.getName())).confirmValue(amount);
        // confirmValue sets the amount without typing, Apply pushes it into the quote, and the ten
        // idles let the recalculation finish.
        sheet.getDialog().findViewById(R.id.btnApply).performClick();
        for (int i = 0; i < 10; i++) idle();
    }

    /** The first card of a card list, tapped once the list has loaded: its sheet. */
    private static Fragment firstCardSheet(MobileDetailActivity quote, DialogFragment list) throws Exception {
        RecyclerView cards = list.requireView().findViewById(R.id.card_list_recycler);
        // Waits for a filled adapter, then measures and lays the list out by hand at 1000 by 2000
        // so that a child exists for getChildAt(0).
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        Fragment sheet = click(quote, cards.getChildAt(0), CardDiscountFragment.class.getName());
        waitFor(() -> sheet.getView() != null && sheet.requireView().findViewById(R.id.card_nsv_content).getVisibility() == View.VISIBLE); // the card loaded
        return sheet;
    }

    @Test
    public void thePointParkSheetOpensCappedAtThePriceAndItsAmountLowersTheMonthlyCost() throws Exception {
        // For each price test the pattern is the same: read the monthly figure, apply a discount,
        // idle, and require a lower figure.
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        PointSelectFragment sheet = (PointSelectFragment) click(quote, quote.findViewById(R.id.textview_pm_pay_price_title), "dlg_pointPark");
        // The sheet receives its upper limit in the pMax argument; the check requires it to be
        // positive and at most 1,155,000, with the value shown in the failure message.
        int cap = sheet.getArguments().getInt("pMax");
        assertTrue(String.valueOf(cap), cap > 0 && cap <= 1155000);
        // Selecting 100,000 points and applying them must lower the monthly figure.
        sheet.setSelectedPoint(100000);
        sheet.getView().findViewById(R.id.tv_apply).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }

    @Test
    public void aLightCardPickedFromItsListLowersTheMonthlyCostAndItsAmountButtonReopensItsSheet() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        // textview_payment_text1 opens the card list titled 제휴카드 선택 for the light card.
        DialogFragment list = (DialogFragment) click(quote, quote.findViewById(R.id.textview_payment_text1), CardBenefitDialog.class.getName());
        assertEquals("제휴카드 선택", ((TextView) list.requireView().findViewById(R.id.card_list_title)).getText().toString());
        Fragment sheet = firstCardSheet(quote, list);
        ((NumberInputDialog) click(quote, sheet.requireView().findViewById(R.id.card_tv_amount), CardIssueFragment.class.getName())).confirmValue(300000);
        // 300,000 is confirmed on the sheet's amount dialog, then applied to the quote.
        sheet.requireView().findViewById(R.id.card_btn_apply).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertTrue(monthly.getText().toString(), won(monthly) < before);
        // The card row shows the applied amount as a negative won figure with thousand separators.
        assertEquals("-300,000원", ((TextView) quote.findViewById(R.id.textview_payment_wm004)).getText().toString());
        // its autopay condition in the words the quote's card checks compare (필수, 미필수, 조건부)
        assertEquals("필수", MobileDetailActivity.getController(quote).getRewardPoints().getAutoPayType());
        // With a card applied, the amount row opens CardDiscountFragment directly instead of the
        // list.
        assertTrue(click(quote, quote.findViewById(R.id.textview_payment_wm004), CardDiscountFragment.class.getName()) != null);
    }

    /** A card tapped in the light-card list opens on its own tiers, not on the tier of another card the quote holds. */
    @Test
    public void aCardTappedInTheListOpensWithoutTheTierOfAnotherHeldCard() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // A held card with code 99 and a 70만원 spending condition is placed in the quote before the
        // list opens; the first listed card's sheet must not take that card's tier as its option.
        app.card.model.CardInfo held = new app.card.model.CardInfo();
        held.setCardCode("99");
        held.setCondition("전월실적 70만원 사용 시");
        MobileDetailActivity.getController(quote).setRewardPoints(held);
        Fragment sheet = firstCardSheet(quote, (DialogFragment) click(quote, quote.findViewById(R.id.textview_payment_text1), CardBenefitDialog.class.getName()));
        assertEquals("", ((TextView) sheet.requireView().findViewById(R.id.card_tv_card_option)).getText().toString());
    }

    /** A card tapped in the light-card list is not marked conditional (조건부 notice) by the condition of another held card. */
    @Test
    public void aCardTappedInTheListIsNotMarkedConditionalByAnotherHeldCard() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // The held card carries 조건부 and a billing card carries 필수, set before the list opens.
        app.card.model.CardInfo held = new app.card.model.CardInfo(), billing = new app.card.model.CardInfo();
        held.setCardCode("99");
        held.setCondition("조건부");
        billing.setCondition("필수");
        MobileDetailActivity.getController(quote).setRewardPoints(held);
        MobileDetailActivity.getController(quote).setPaymentPoints(billing);
        firstCardSheet(quote, (DialogFragment) click(quote, quote.findViewById(R.id.textview_payment_text1), CardBenefitDialog.class.getName()));
        idle();
        // Scans every dialog shown so far for a top title containing 조건부; none may exist after
        // tapping the first card.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.textView_topTitle) != null
                && ((TextView) dialog.findViewById(R.id.textView_topTitle)).getText().toString().contains("조건부")));
    }

    /** The card list open at a rotation, which loses its carrier, card and listener, closes. */
    @Test
    public void theCardListClosesAtARotation() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        click(quote, quote.findViewById(R.id.textview_payment_text1), CardBenefitDialog.class.getName());
        // recreate() destroys and rebuilds the activity as on a rotation; the card list must not
        // come back in the new fragment manager.
        MobileDetailActivity rotated = controller.recreate().get();
        idle();
        assertTrue(rotated.getSupportFragmentManager().findFragmentByTag(CardBenefitDialog.class.getName()) == null);
    }

    /** A card promotion for every model (its model list empty) is picked on the card's sheet: its months (12 of the 24) show apart. */
    @Test
    public void aLightCardsPromotionForEveryModelIsPickedOnItsSheet() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        Fragment sheet = firstCardSheet(quote, (DialogFragment) click(quote, quote.findViewById(R.id.textview_payment_text1), CardBenefitDialog.class.getName()));
        // Waits for the sheet's default period of 24개월 before opening the option list, so the
        // promotion is picked on a loaded card.
        waitFor(() -> ((TextView) sheet.requireView().findViewById(R.id.card_tv_card_select)).getText().toString().equals("24개월"));
        ListView options = ((ListDialog) click(quote, sheet.requireView().findViewById(R.id.card_tv_card_option), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Passes the list itself as the clicked view; only position 0 matters here.
        options.performItemClick(options, 0, 0); // ★프로모션
        idle();
        // Picking the promotion splits the period, so the first-period title reads 1~12개월.
        assertEquals("1~12개월간 할인 내역", ((TextView) sheet.requireView().findViewById(R.id.card_tv_first_period_title)).getText().toString());
    }

    /** KT's double-discount notice (a light card with a billing card) is for a light card whose autopay is required, not for one without (미필수). */
    @Test
    public void theKtDoubleDiscountNoticeFollowsTheLightCardsAutopay() throws Exception {
        MobileDetailActivity quote = open(Carrier.KT);
        app.card.model.CardInfo light = new app.card.model.CardInfo();
        // A light card with amount 300,000, count 100,000 and autopay 미필수, paired with a billing
        // card of count 10,000.
        light.setAmount(300000);
        light.setCount(100000);
        light.setAutoPayType("미필수");
        MobileDetailActivity.getController(quote).setRewardPoints(light);
        app.card.model.CardInfo billing = new app.card.model.CardInfo();
        billing.setCount(10000);
        MobileDetailActivity.getController(quote).setPaymentPoints(billing);
        // getShownDialogs accumulates every dialog shown in the test, so the 미필수 case must be
        // checked before the 필수 case, or the later dialog would already be counted.
        java.util.function.BooleanSupplier shown = () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.textView_topTitle) != null
                && ((TextView) dialog.findViewById(R.id.textView_topTitle)).getText().toString().contains("더블할인"));
        // Calls the notice check on the quote as it stands; the same CardInfo is then switched to
        // 필수 and checked again.
        MobileDetailActivity.callShowDiscountNotice(quote);
        assertFalse(shown.getAsBoolean());
        light.setAutoPayType("필수");
        MobileDetailActivity.callShowDiscountNotice(quote);
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void theCarePanelOpensTheKtCareServices() throws Exception {
        MobileDetailActivity quote = open(Carrier.KT);
        View panel = quote.findViewById(R.id.relativelayout_free_sms);
        // The care panel is visible on a KT quote.
        assertEquals(View.VISIBLE, panel.getVisibility());
        DialogFragment sheet = (DialogFragment) click(quote, panel, "교원");
        // The sheet tagged 교원 lists one row per entry of PlanItem.itemsFor(1).
        assertEquals(PlanItem.itemsFor(1).length, ((LinearLayout) sheet.requireView().findViewById(R.id.ly_count_container)).getChildCount());
    }

    @Test
    public void theSidePanelsRecorderOpensOnceRecordingIsAllowed() throws Exception {
        MobileDetailActivity quote = open(Carrier.KT);
        // Permission is granted before the tap, as the recorder is expected to open only once
        // recording is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the panel ignores taps within 400 ms of the last
        assertTrue(click(quote, quote.findViewById(R.id.btnRecord), result.ResultFragment.class.getName()) != null);
    }

    @Test
    public void theCareLabelOpensTheInsurancePickerAndShowsThePickedCare() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView care = quote.findViewById(R.id.cost_label);
        Fragment picker = click(quote, care, insurance.PhoneInsuranceFragment.class.getName());
        // Phone 101 uses the insurance picker's Android panel; its product list is laid out by
        // hand before the first row is tapped.
        RecyclerView plans = picker.requireView().findViewById(R.id.android_panel).findViewById(R.id.product_list);
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        plans.getChildAt(0).performClick();
        // The care label is empty until a care is picked, so a nonempty text marks the pick as
        // applied.
        waitFor(() -> care.getText().length() > 0);
        assertEquals("플러스(7,900원)", care.getText().toString()); // 폰케어 플러스, its short title and monthly fee
    }

    /** An iPhone's care label opens the insurance picker on its iOS plans (the maker 애플 tells them apart). */
    @Test
    public void anIphonesCareLabelOpensTheInsurancePickerOnItsIosPlans() throws Exception {
        // Phone 103 is the server's iPhone, so the picker must show its iOS panel.
        MobileDetailActivity quote = open(Carrier.SKT, "103");
        Fragment picker = click(quote, quote.findViewById(R.id.cost_label), insurance.PhoneInsuranceFragment.class.getName());
        assertEquals(View.VISIBLE, picker.requireView().findViewById(R.id.ios_panel).getVisibility());
    }

    @Test
    public void theExtraSubsidyIsOfferedUpToFifteenPercentOfThePublicSubsidyAndLowersTheMonthlyCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        // textview_employ_manual_title opens the extra-subsidy dialog, whose Apply takes the full
        // offered amount.
        DialogFragment offer = (DialogFragment) click(quote, quote.findViewById(R.id.textview_employ_manual_title), app.discount.dialog.AdditionalDiscountDialog.class.getName());
        offer.getDialog().findViewById(R.id.applyButton).performClick(); // the most it offers
        for (int i = 0; i < 10; i++) idle();
        assertEquals(75000, MobileDetailActivity.getController(quote).getDiscountBase()); // 15% of 500,000
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }

    @Test
    public void aCashPaymentTypedInLowersTheMonthlyCostAndShowsOnItsButton() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        TextView cash = quote.findViewById(R.id.textview_pm_float_title);
        int before = won(monthly);
        // Row 1 of the cash list is 현금완납 and row 2 is the direct-entry item; item views come from
        // the adapter because the dialog's list is not laid out.
        ListView rows = ((ListDialog) click(quote, cash, ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        assertEquals("현금완납", rows.getAdapter().getItem(1).toString());
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2); // 직접입력하기
        for (int i = 0; i < 10; i++) idle();
        ((NumberInputDialog) quote.getSupportFragmentManager().findFragmentByTag(NumberInputDialog.class.getName())).confirmValue(100000);
        for (int i = 0; i < 10; i++) idle();
        // The confirmed 100,000 lands in getCashDiscount and on the cash button, which won() reads
        // back as 100000.
        assertEquals(100000, MobileDetailActivity.getController(quote).getCashDiscount());
        assertEquals(100000, won(cash));
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }

    @Test
    public void anAfterCardPickedFromItsListLowersTheMonthlyCostAndItsAmountButtonReopensItsSheet() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        // textview_prgs_text1 opens the same CardBenefitDialog, here for the billing card.
        DialogFragment list = (DialogFragment) click(quote, quote.findViewById(R.id.textview_prgs_text1), CardBenefitDialog.class.getName());
        Fragment sheet = firstCardSheet(quote, list);
        ListView options = ((ListDialog) click(quote, sheet.requireView().findViewById(R.id.card_tv_card_option), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Row 0 of the card's option list is its monthly discount.
        options.performItemClick(options, 0, 0); // its monthly discount
        idle();
        sheet.requireView().findViewById(R.id.card_btn_apply).performClick();
        for (int i = 0; i < 10; i++) idle();
        // The applied billing card's name is stored on the controller.
        assertEquals("SKT 청구할인카드", MobileDetailActivity.getController(quote).getPaymentPointName());
        // its monthly discount shows beside its name in the discount summary
        assertEquals("-" + String.format("%,d원", MobileDetailActivity.getController(quote).getPaymentPointCount()), ((TextView) quote.findViewById(R.id.card_discount_text)).getText().toString());
        assertTrue(monthly.getText().toString(), won(monthly) < before);
        // Once the card is applied, textview_prgs_text2 opens its CardDiscountFragment under the
        // MobileDetailActivity tag.
        assertTrue(click(quote, quote.findViewById(R.id.textview_prgs_text2), MobileDetailActivity.class.getSimpleName()) instanceof CardDiscountFragment);
    }

    @Test
    public void theConversionExtraSubsidyIsOfferedUpToFifteenPercentOfTheConversionSubsidy() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // A conversion subsidy of 100,000 is applied first because the offer is a share of it: 15%
        // of 100,000 is the 15,000 expected in getRentalFee.
        applyConversionSubsidy(quote, 100000);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        DialogFragment offer = (DialogFragment) click(quote, quote.findViewById(R.id.textview_employ_report_chryn), app.discount.dialog.AdditionalDiscountDialog.class.getName());
        offer.getDialog().findViewById(R.id.applyButton).performClick(); // the most it offers
        for (int i = 0; i < 10; i++) idle();
        assertEquals(15000, MobileDetailActivity.getController(quote).getRentalFee());
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }

    @Test
    public void fewerInstalmentMonthsRaiseTheMonthlyCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        TextView months = quote.findViewById(R.id.textview_plan_txt11);
        ListView rows = ((ListDialog) click(quote, months, ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Row 2 of the months list is 12개월; picking it sets 12 contract months and must raise the
        // monthly cost.
        assertEquals("12개월", rows.getAdapter().getItem(2).toString());
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        for (int i = 0; i < 10; i++) idle();
        assertEquals(12, MobileDetailActivity.getController(quote).getContractMonths());
        assertEquals("12개월", months.getText().toString());
        assertTrue(monthly.getText().toString(), won(monthly) > before);
    }

    /** The instalment months' row offers the terms: 36 after 24 spreads the device price thinner. */
    @Test
    public void aLongerInstalmentTermLowersTheMonthlyInstalment() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        TextView term = quote.findViewById(R.id.textview_pm_type);
        assertEquals("24개월", term.getText().toString());
        int before = won(monthly);
        // The instalment is read before the change and compared after it; 36개월 is row 0 of the
        // term list.
        int instalment = MobileDetailActivity.getController(quote).getMonthlyInstallment(false);
        ListView rows = ((ListDialog) click(quote, term, ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        assertEquals("36개월", rows.getAdapter().getItem(0).toString());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        for (int i = 0; i < 10; i++) idle();
        assertEquals("36개월", term.getText().toString());
        assertTrue(MobileDetailActivity.getController(quote).getMonthlyInstallment(false) < instalment);
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }

    @Test
    public void anotherPlanPickedForTheQuoteChangesTheMonthlyCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        ListView rows = click(quote, quote.findViewById(R.id.textview_pgb_title1), PlanPickerDialog.class.getName()).requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        // Scans item texts for the first containing 5G 슬림; the loop has no bound of its own, so it
        // relies on the list holding that plan.
        int slim = 0;
        while (!rows.getAdapter().getItem(slim).toString().contains("5G 슬림")) slim++;
        rows.performItemClick(rows.getAdapter().getView(slim, null, rows), slim, slim);
        // Waits until the controller's price info has switched to the picked plan before the idles
        // and checks.
        waitFor(() -> MobileDetailActivity.getController(quote).getPriceInfo() != null && "5G 슬림".equals(MobileDetailActivity.getController(quote).getPriceInfo().getPlanName()));
        for (int i = 0; i < 10; i++) idle();
        assertEquals(300000, MobileDetailActivity.getController(quote).getSupportAmount()); // the plan's own public subsidy
        assertTrue(monthly.getText().toString(), won(monthly) != before);
    }

    @Test
    public void theSelectiveContractMonthsAreRefusedWithThePublicSubsidyAndInChoiceModeShowThePickedTerm() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView months = quote.findViewById(R.id.textview_plan_txt6);
        // In the public-subsidy mode the selective months row refuses with the toast read below.
        months.performClick();
        idle();
        assertEquals("공시지원과 동시할인이 불가능합니다.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
        ListView modes = ((ListDialog) click(quote, quote.findViewById(R.id.certified_true_text), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Passes only position 1 with a null view to switch to 선택약정.
        modes.performItemClick(null, 1, 1); // 선택약정
        for (int i = 0; i < 10; i++) idle();
        ListView terms = ((ListDialog) click(quote, months, ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // In choice mode, row 2 of the term list reads 12개월 with the pre-booking note; row 1 is
        // then picked and gives 12 rental months.
        assertEquals("12개월(추가 12개월 사전예약)", terms.getAdapter().getItem(2).toString());
        terms.performItemClick(null, 1, 1);
        for (int i = 0; i < 10; i++) idle();
        assertEquals(12, MobileDetailActivity.getController(quote).getRentalMonths());
        assertEquals("12개월", months.getText().toString());
    }

    @Test
    public void thePickedConversionSubsidyShowsOnItsButtonAndItsSheetStartsFromItUntilCleared() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView shown = quote.findViewById(R.id.cash_value_text), monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        // With no conversion subsidy applied, the button reads 미적용.
        assertEquals("미적용", shown.getText().toString());
        applyConversionSubsidy(quote, 100000);
        assertEquals(100000, MobileDetailActivity.getController(quote).getInstallmentFee());
        assertTrue(monthly.getText().toString(), won(monthly) < before);
        assertEquals("100,000원", shown.getText().toString());
        DialogFragment sheet = (DialogFragment) click(quote, quote.findViewById(R.id.cash_layout), MobileDetailActivity.class.getSimpleName());
        // The sheet reopens prefilled with the applied amount as 100,000, and Clear returns the
        // button to 미적용.
        assertEquals("100,000", ((TextView) sheet.getDialog().findViewById(R.id.tvDiscountAmount)).getText().toString());
        sheet.getDialog().findViewById(R.id.btnClear).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals("미적용", shown.getText().toString());
    }

    @Test
    public void theDiscountButtonsSwitchTheModeAndTheConsultToggleOpensThePlanList() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        String subsidised = monthly.getText().toString();
        // btn_multichoice switches to CHOICE mode and btn_gongsi switches back; the monthly text
        // must return to its exact earlier string.
        quote.findViewById(R.id.btn_multichoice).performClick(); // 선택약정
        for (int i = 0; i < 10; i++) idle();
        assertEquals(DiscountType.CHOICE, MobileDetailActivity.getController(quote).getDiscountMode());
        assertNotEquals(subsidised, monthly.getText().toString());
        assertEquals("-24,480원", ((TextView) quote.findViewById(R.id.device_discount_text)).getText().toString()); // 25% of the plan (22,250 served) with VAT
        quote.findViewById(R.id.btn_gongsi).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals(subsidised, monthly.getText().toString());
        assertTrue(click(quote, quote.findViewById(R.id.tv_btn), PlanPickerDialog.class.getName()) != null); // 요금제상담 starts from the plan list
    }

    @Test
    public void leavingThePlanConsultationBringsBackTheQuotesPlanAndCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        // Reads the plan name null-safely, since the price info can be absent while a plan loads.
        java.util.function.Supplier<String> planName = () -> MobileDetailActivity.getController(quote).getPriceInfo() == null ? null : MobileDetailActivity.getController(quote).getPriceInfo().getPlanName();
        String plan = planName.get(), cost = monthly.getText().toString();
        ListView rows = click(quote, quote.findViewById(R.id.tv_btn), PlanPickerDialog.class.getName()).requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        int slim = 0;
        while (!rows.getAdapter().getItem(slim).toString().contains("5G 슬림")) slim++;
        rows.performItemClick(rows.getAdapter().getView(slim, null, rows), slim, slim);
        waitFor(() -> "5G 슬림".equals(planName.get()));
        waitFor(workEnds::settled);
        assertEquals("5G 슬림", planName.get()); // the consultation's plan, in place of the quote's
        assertNotEquals(plan, planName.get());
        // A second tap on tv_btn leaves the consultation and must restore both the plan and the
        // exact earlier cost text.
        quote.findViewById(R.id.tv_btn).performClick(); // leaves 요금제상담
        for (int i = 0; i < 10; i++) idle();
        assertEquals(plan, planName.get());
        assertEquals(cost, monthly.getText().toString());
    }

    @Test
    public void aQuoteBroughtBackInPlanConsultationKeepsTheConsultedPlanOnItsNextRefresh() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        ListView rows = click(quote, quote.findViewById(R.id.tv_btn), PlanPickerDialog.class.getName()).requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        int slim = 0;
        while (!rows.getAdapter().getItem(slim).toString().contains("5G 슬림")) slim++;
        rows.performItemClick(rows.getAdapter().getView(slim, null, rows), slim, slim);
        waitFor(() -> MobileDetailActivity.getController(quote).getPriceInfo() != null && "5G 슬림".equals(MobileDetailActivity.getController(quote).getPriceInfo().getPlanName()));
        waitFor(workEnds::settled);
        quote.getIntent().putExtra("bPhoneData", MobileDetailActivity.buildResultExtrasOf(quote)); // as the cable screen's way back brings the quote's state
        quote.getIntent().putExtra("activity", app.ui.DetailLauncher.class.getName());
        // The recreated activity starts from the edited intent, so it is built from the carried
        // state and the launcher name rather than from a fresh load.
        MobileDetailActivity back = controller.recreate().get();
        waitFor(workEnds::settled);
        ListView terms = ((ListDialog) click(back, back.findViewById(R.id.textview_plan_txt6), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Picking term row 1 triggers a refresh; the consulted plan must still be 5G 슬림 after the
        // twenty idles.
        terms.performItemClick(null, 1, 1); // a consultation's term refreshes the quote
        for (int i = 0; i < 20; i++) idle();
        assertEquals("5G 슬림", MobileDetailActivity.getController(back).getPriceInfo().getPlanName());
    }

    /** A photo the camera takes for the form while the quote is recreated (a rotation with the camera open) shows on the recreated form. */
    @Test
    public void aPhotoTakenWhileTheQuoteIsRecreatedShowsOnTheForm() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // image_1 opens PhotoPickerDialog, and row 0 starts the camera for a result.
        ListView rows = click(quote, quote.findViewById(R.id.image_1), photo.PhotoPickerDialog.class.getSimpleName()).requireView().findViewById(R.id.dialog_list);
        rows.performItemClick(null, 0, 0); // 사진 촬영하기
        // The request code is read before recreating, then the result is dispatched to the new
        // activity's registry, the way a result arrives after a rotation.
        int request = shadowOf(quote).getNextStartedActivityForResult().requestCode;
        MobileDetailActivity back = controller.recreate().get();
        // A 2 by 2 bitmap under the "data" extra serves as the camera's thumbnail.
        back.getActivityResultRegistry().dispatchResult(request, android.app.Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)));
        // A tag on image_1 marks that the photo reached the form.
        assertTrue(back.findViewById(R.id.image_1).getTag() != null);
    }

    /** The course button offers the carrier's courses and sets the one picked. LG keeps a switch support per course (식스플랜, 베이직플랜): a course whose switch support differs releases the extra subsidy that rested on it. */
    @Test
    public void anLgCourseWithAnotherSwitchSupportReleasesTheConversionExtraSubsidy() throws Exception {
        // Built inline for LG phone 301 with dalmelin 31, because open() waits on SKT-only
        // details; here only the price code and settled are awaited.
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.LG, null);
        builder.setPhoneModelIdx("301");
        builder.setDalmelinIdx("31");
        builder.setActivity("ActCompareDalmelin");
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, builder.toIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> MobileDetailActivity.getController(quote).getPriceCode() != null);
        waitFor(workEnds::settled);
        applyConversionSubsidy(quote, 100000);
        DialogFragment offer = (DialogFragment) click(quote, quote.findViewById(R.id.textview_employ_report_chryn), app.discount.dialog.AdditionalDiscountDialog.class.getName());
        offer.getDialog().findViewById(R.id.applyButton).performClick();
        for (int i = 0; i < 10; i++) idle();
        // The conversion subsidy of 100,000 plus the full extra offer gives 15,000, which the
        // course switch must release.
        assertEquals(15000, MobileDetailActivity.getController(quote).getRentalFee());
        // The course list is tagged PLAN and holds two rows, with 베이직플랜 at row 1.
        ListView rows = ((ListDialog) click(quote, quote.findViewById(R.id.textview_pm_text1), "PLAN")).requireView().findViewById(R.id.dialog_list);
        assertEquals(2, rows.getAdapter().getCount()); // the carrier's two courses
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1); // 베이직플랜
        idle();
        assertEquals(ProductPlan.LG_BASIC_PLAN, MobileDetailActivity.getController(quote).getPlanType());
        // Switching to the basic course drops the extra subsidy to 0, and the latest toast must
        // mention 전환추가지원.
        assertEquals(0, MobileDetailActivity.getController(quote).getRentalFee());
        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString();
        assertTrue(toast, toast.contains("전환추가지원"));
    }

    /** A phone picked in the quote's phone search with MNP only (번호이동, on 공시) takes the served switch support, as its toast says. */
    @Test
    public void aPhonePickedForNumberPortingTakesTheSwitchSupport() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // view_detail_benefit_bar opens the phone search; its list is awaited once, then again
        // after the MNP filter reloads it.
        Fragment search = click(quote, quote.findViewById(R.id.view_detail_benefit_bar), app.telecom.list.ValvoriaSearchFragment.class.getSimpleName());
        RecyclerView rows = search.requireView().findViewById(R.id.rvValvoria);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        search.requireView().findViewById(R.id.tvMnp).performClick();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // After the manual layout, the view holder at adapter position 0 gives the first row to
        // tap.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> MobileDetailActivity.getController(quote).getInstallmentFee() != 0);
        // The picked phone's switch support of 500,000 lands in getInstallmentFee.
        assertEquals(500000, MobileDetailActivity.getController(quote).getInstallmentFee());
    }

    @Test
    public void thePlanPickedForTheChangeShowsItsMonthlyFee() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // Views are looked up inside clayout1, so the change block's own plan and fee fields are
        // read, not the quote's.
        View changed = quote.findViewById(R.id.clayout1);
        TextView plan = changed.findViewById(R.id.textview_bselect_text1);
        ListView rows = click(quote, plan, PlanPickerDialog.class.getName()).requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        int slim = 0;
        while (!rows.getAdapter().getItem(slim).toString().contains("5G 슬림")) slim++;
        rows.performItemClick(rows.getAdapter().getView(slim, null, rows), slim, slim);
        waitFor(() -> plan.getText().toString().equals("5G 슬림"));
        assertEquals("60,500원", ((TextView) changed.findViewById(R.id.textview_select_text4)).getText().toString()); // 55,000 and its VAT
    }

    @Test
    public void theInstalmentSupportButtonListsTheProductsAndThePickedOneChangesTheMonthlyCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        TextView product = quote.findViewById(R.id.hint_text);
        // textview_plan_txt11 opens the months list.
        ListView terms = ((ListDialog) click(quote, quote.findViewById(R.id.textview_plan_txt11), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        terms.performItemClick(terms.getAdapter().getView(3, null, terms), 3, 3); // 무약정: the product keeps it
        for (int i = 0; i < 10; i++) idle();
        int before = won(monthly);
        // hint_text opens a ListDialog under RentalDetailFragment's tag.
        ListDialog sheet = (ListDialog) click(quote, product, RentalDetailFragment.class.getName());
        ListView rows = sheet.requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter().getCount() >= 2);
        assertTrue(rows.getAdapter().getItem(1).toString(), rows.getAdapter().getItem(1).toString().startsWith("렌탈 A형"));
        assertEquals(2, rows.getAdapter().getCount()); // 미적용 and A형: the stand-in's B형 is the Flip6's (ps_idx 2), not this S24's (1)
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        waitFor(workEnds::settled);
        assertFalse(product.getText().toString().isEmpty());
        // After A형 is picked, the contract months read 0.
        assertEquals(0, MobileDetailActivity.getController(quote).getContractMonths());
        assertTrue(monthly.getText().toString(), won(monthly) != before);
    }

    /** An eSIM kind picked on the eSIM row is dropped, with its notice, once the phone is one that takes no eSIM. */
    @Test
    public void anEsimPickIsDroppedForAPhoneThatTakesNoEsim() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // esim_fee_text lists the eSIM kinds, and row 0 is picked.
        ListView kinds = click(quote, quote.findViewById(R.id.esim_fee_text), ListDialog.class.getName()).requireView().findViewById(R.id.dialog_list);
        kinds.performItemClick(null, 0, 0); // eSIM alone
        // The picked kind becomes the service name with its fee.
        assertEquals("eSIM 후납 (2,750원)", MobileDetailActivity.getController(quote).getServiceName());
        MobileDetailActivity.getController(quote).getDeviceInfo().setHidden(false); // a phone without eSIM (PS_dual_number N)
        // Re-runs the detail refresh with both flags false; that refresh finds the phone without
        // eSIM, clears the service name and shows the toast checked below.
        MobileDetailActivity.refreshDetailViewsOf(quote, false, false);
        idle();
        assertEquals("", MobileDetailActivity.getController(quote).getServiceName());
        assertEquals("eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
    }

    /** The public subsidy's amount offers its choices; 공시지원금 변동내역 lists the phone's subsidy changes (the stand-in's price history), for each phone its own. */
    @Test
    public void thePublicSubsidyListsThePhonesSubsidyChanges() throws Exception {
        // Opens a fresh quote for phones 101 and 102 in turn, so each history comes from its own
        // phone.
        for (String phone : new String[]{"101", "102"}) {
            MobileDetailActivity quote = open(Carrier.SKT, phone);
            ListView choices = ((ListDialog) click(quote, quote.findViewById(R.id.textview_detail_btn3), ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
            assertEquals("공시지원금 변동내역", choices.getAdapter().getItem(1).toString());
            choices.performItemClick(null, 1, 1);
            Fragment history = await(() -> quote.getSupportFragmentManager().findFragmentByTag("GONGSI"));
            RecyclerView rows = history.requireView().findViewById(R.id.rvVarianceList);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            // The model name differs by phone, while the price reads 500,000원 for both.
            assertEquals(phone.equals("101") ? "SM-S921N" : "SM-F741N", ((TextView) history.requireView().findViewById(R.id.tvVarianceValvoriaName)).getText().toString());
            assertEquals("500,000원", ((TextView) history.requireView().findViewById(R.id.tvVariancePrice)).getText().toString());
        }
    }

    @Test
    public void thePlanInfoButtonShowsThePlan() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        // The plan info button shows a fragment tagged dalmelin_detail.
        assertTrue(click(quote, quote.findViewById(R.id.layout_layout1_copy), "dalmelin_detail") != null);
    }

    @Test
    public void theReleasePriceBundleNoticeAndWelfareButtonsOpenTheirSheetsAndAWelfarePickLowersTheMonthlyCost() throws Exception {
        MobileDetailActivity quote = open(Carrier.SKT);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        ListDialog releasePrice = (ListDialog) click(quote, quote.findViewById(R.id.textview_benefit_text1), ListDialog.class.getName());
        // The release-price list starts with 최신 출고가 적용.
        assertEquals("최신 출고가 적용", ((ListView) releasePrice.requireView().findViewById(R.id.dialog_list)).getAdapter().getItem(0).toString());
        assertTrue(click(quote, quote.findViewById(R.id.textview_act_pc_title), GulhabListDialog.class.getName()) != null);
        quote.findViewById(R.id.caution2).performClick();
        // caution2 shows a plain app.ui.MessageDialog rather than a fragment, so ShadowDialog's
        // latest dialog is checked for type and visibility.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        // The welfare sheet is tagged bokji; its first row is laid out by hand, tapped, and must
        // lower the monthly cost.
        DialogFragment welfare = (DialogFragment) click(quote, quote.findViewById(R.id.textview_dcon_title), "bokji");
        RecyclerView rows = welfare.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertTrue(monthly.getText().toString(), won(monthly) < before);
    }
}
