/*
 * Robolectric tests that save a wired order and open it again. Each test starts a StandInServer,
 * points ApiConfig's system property at its URL, and stops it in a finally block. Helpers play the
 * user: they pick rows in product pickers, fill the TV combination sheet, save through the
 * consultation sheet, and reopen from the saved list. Reopening builds a new CableDetailActivity
 * from the intent the host recorded. walkFromTheHub runs the whole flow from the main screen for a
 * given carrier row. It then compares the reopened order with the saved one, slot by slot.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.FirstView;
import app.core.monkeysphone.R;
import app.dialog.BenefitSheetFragment;
import app.dialog.DiscountFragment;
import app.dialog.PlanDialogFragment;
import app.picker.ModelPickerDialog;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.ConnectionType;
import app.plan.DiscountKind;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.parser.PlanResponse;
import app.plan3.DiscountPlanFragment;
import app.plan3.GulhabFrugalDialog;
import app.plan3.GulhabListDialog;
import app.plan3.TvPlanFragment;
import cable.choice.CableChoiceDialog;
import cable.choice.CctvPickerTest;
import app.ui.PrefStore;
import app.ui.ReportFields;
import app.zaltalix.ZaltaLixDialog;
import db.ConsultingFragment;
import obmenia.ObmeNiaFragment;
import picker.PlanPickerDialog;
import picker.PlanPickerFragment;
import promotion.GigaChoicePromotionDialog;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import standin.StandInServer;

/**
 * The wired order's 상담 저장: the sheet saves the order the screen holds, and the saved list opens it again with its line,
 * Wi-Fi and IoT package; a SOHO order's CCTV comes back with each of its cameras.
 */
@RunWith(RobolectricTestRunner.class)
public class WiredOrderSaveTest {

    /**
     * Builds an order by hand on top of a picked combination and plan, saves it, and reopens it
     * from a saved list hosted by a bare activity.
     */
    @Test
    public void aSavedOrderOpensFromTheSavedListWithItsLine() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
            PrefStore.setUserIndex(screen, "7");
            TextView line = screen.findViewById(R.id.product_1);
            // With no combination yet, tapping the line opens the combination list. Once a
            // combination is picked, the same tap opens the plan picker.
            line.performClick();
            waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
            RecyclerView bundles = ((GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName())).requireView().findViewById(R.id.rvGulhabList);
            waitFor(() -> bundles.getAdapter() != null && bundles.getAdapter().getItemCount() > 0);
            bundles.measure(0, 0);
            // Laying the list out gives it view holders to click.
            bundles.layout(0, 0, 1000, 2000);
            bundles.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            line.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The plan picker is found under PlanPickerDialog's simple-name tag and cast to
            // PlanPickerFragment.
            ListView plans = ((PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName())).requireView().findViewById(R.id.dialog_list);
            waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
            // performItemClick with a null view picks row 0 through the list's item click
            // listener.
            plans.performItemClick(null, 0, 0);
            waitFor(() -> screen.products[0] != null);
            // The text is read only after products[0] is set, so it holds the picked plan, which
            // the reopened screen must show again.
            String plan = line.getText().toString();
            CartItem wifi = new CartItem(); // no GiGA choice picked: it has no discount kind
            wifi.setCode("103");
            screen.cableData.setListItem(0, wifi, false);
            // An IoT package with its hub (the IoT picker's first list).
            FeatureItem pack = product(new FeatureItem(), ServiceType.IOT_PACKAGE, "302", "안심 패키지", 1);
            pack.setServiceOptions(new HashSet<>(List.of(product(new ServiceOption(), ServiceType.IOT_HUB_PACKAGE, "304", "허브 옵션", 1))));
            // The Wi-Fi and the package are placed directly on cableData, so the save must carry
            // what the screen holds, not only what pickers produced.
            screen.cableData.setPackageItems(new ArrayList<>(List.of(pack)));

            saveAsConsultation(screen);

            AppCompatActivity hub = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // A bare AppCompatActivity hosts the saved list, so it can be shown without the main
            // screen.
            ZaltaLixDialog saved = ZaltaLixDialog.newInstance(2);
            saved.show(hub.getSupportFragmentManager(), "saved");
            CableDetailActivity again = reopen(hub, saved);
            // The reopened screen fills itself after it starts, so each value is awaited before it
            // is checked.
            waitFor(() -> plan.equals(((TextView) again.findViewById(R.id.product_1)).getText().toString()));
            // The combination comes back with its product name, so the screen shows it.
            assertEquals("인터넷 결합", ((TextView) again.findViewById(R.id.title_text_view)).getText().toString());
            waitFor(() -> again.cableData.getListItem(0) != null);
            assertEquals("103", again.cableData.getListItem(0).getCode());
            waitFor(() -> !again.cableData.getPackageItems().isEmpty());
            // Joining the package name and its one option's name checks both in one assertion.
            assertEquals("안심 패키지 허브 옵션", again.cableData.getPackageItem(0).getName() + " "
                    + ((CartItem) again.cableData.getPackageItem(0).getServiceOptions().iterator().next()).getName());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    /** The TV picker open at a rotation, which loses its callback, closes. */
    @Test
    public void theTvPickerClosesAtARotation() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            // setup drives the activity through create, start and resume; recreate below destroys
            // it and builds a new instance as a configuration change would.
            ActivityController<CableDetailActivity> controller = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup();
            controller.get().findViewById(R.id.btn_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CableDetailActivity rotated = controller.recreate().get();
            // Idling runs any pending fragment work before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(rotated.getSupportFragmentManager().findFragmentByTag(PlanDialogFragment.class.getSimpleName()));
        } finally {
            server.stop();
        }
    }

    /** Picks the saved wired order in the saved list shown over the hub, and opens the screen the hub starts on it. */
    /** 상담 저장: the consultation sheet saves the order under the customer 김고객. */
    private static void saveAsConsultation(CableDetailActivity screen) throws InterruptedException {
        // The consultation sheet opens from this button and, after idling, is found by its class's
        // full name.
        screen.findViewById(R.id.btn_consult_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConsultingFragment sheet = (ConsultingFragment) screen.getSupportFragmentManager().findFragmentByTag(ConsultingFragment.class.getName());
        ((EditText) sheet.requireView().findViewById(R.id.customerNameEdit)).setText("김고객");
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        // Waiting until the sheet is removed makes the save finish before the caller opens the
        // saved list.
        waitFor(() -> !sheet.isAdded());
    }

    /**
     * Waits for exactly one row in the saved dialog's cable list, the order just saved. It then
     * picks that row and builds the screen from the intent the host started.
     */
    private static CableDetailActivity reopen(AppCompatActivity hub, ZaltaLixDialog saved) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = saved.requireView().findViewById(R.id.layoutCableList).findViewById(R.id.rcvZaltaLixList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(800, 800);
        rows.layout(0, 0, 800, 800);
        // Laid out, the list asks for a next page; its reply is let in before the row is picked.
        for (int i = 0; i < 15; i++) {
            // Real sleeps let replies that arrive off the main thread be posted, and each idle
            // runs them: about 300 ms in all, 15 × 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laid out again so the rows reflect the list after that reply.
        rows.measure(800, 800);
        rows.layout(0, 0, 800, 800);
        rows.getChildAt(0).performClick();
        // The host records the intent instead of launching it, so the screen is built from it
        // here.
        return Robolectric.buildActivity(CableDetailActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the same item, typed as passed in, so a FeatureItem, ServiceOption or ExtraOption
     * can be filled and used in one expression.
     */
    private static <T extends CartItem> T product(T item, ServiceType type, String code, String name, int quantity) {
        item.setCarrier(Carrier.SKT);
        item.setCategory(type);
        item.setCode(code);
        item.setName(name);
        item.setQuantity(quantity);
        return item;
    }

    /** The hub's button of that label. */
    private static View hubButton(MainActivity hub, int label) {
        ViewGroup menu = hub.findViewById(R.id.main_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each menu child is cast to TextView and compared with the label's string; the first
            // match is returned.
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(hub.getString(label))) return menu.getChildAt(i);
        }
        // If no child matches, the test fails with the label's text.
        throw new AssertionError("no hub button " + hub.getString(label));
    }

    /** Picks rows of the product picker (internet and Wi-Fi, or TV and set-top) shown in a fragment manager, and confirms it. */
    private static void pickProducts(FragmentManager manager, int first, int second) throws InterruptedException {
        // The manager is a parameter because the picker is opened both on the screen and inside a
        // sheet's child fragment manager.
        PlanDialogFragment picker = (PlanDialogFragment) manager.findFragmentByTag(PlanDialogFragment.class.getSimpleName());
        ListView firsts = picker.requireView().findViewById(R.id.first_list), seconds = picker.requireView().findViewById(R.id.second_list);
        // Both lists must have rows before the first and second indexes are clicked.
        waitFor(() -> firsts.getAdapter() != null && !firsts.getAdapter().isEmpty() && seconds.getAdapter() != null && !seconds.getAdapter().isEmpty());
        firsts.performItemClick(null, first, 0);
        seconds.performItemClick(null, second, 0);
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> !picker.isAdded()); // after the picks' served promotions come in
    }

    /** On the TV bundle sheet (a total-sum combination): internet and Wi-Fi (unless the order has them), a line's plan, TV plus on it, confirmed. */
    private static void fillTvSheet(CableDetailActivity screen, int plan) throws InterruptedException {
        // The sheet is found under TvPlanFragment's simple-name tag and cast to
        // DiscountPlanFragment.
        DiscountPlanFragment sheet = (DiscountPlanFragment) screen.getSupportFragmentManager().findFragmentByTag(TvPlanFragment.class.getSimpleName());
        View root = sheet.requireView();
        // Internet and Wi-Fi are picked here only when the order's first main slot is still empty.
        if (screen.cableData.getMainItem(0) == null) {
            ((ViewGroup) root.findViewById(R.id.option_list_container)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            pickProducts(sheet.getChildFragmentManager(), 0, 0);
        }
        View row = ((ViewGroup) root.findViewById(R.id.itemContainer)).getChildAt(0);
        row.findViewById(R.id.discountDesc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView plans = ((PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName())).requireView().findViewById(R.id.dialog_list);
        // Waits for more rows than the plan index, so the index is in range.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getCount() > plan);
        plans.performItemClick(null, plan, 0);
        // The row's description gets text once the picked plan is applied.
        waitFor(() -> ((TextView) row.findViewById(R.id.discountDesc)).length() > 0);
        row.findViewById(R.id.discount_base).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // SK's TV plus asks which discount: 이동전화 2,200원 할인.
        androidx.fragment.app.Fragment benefit = screen.getSupportFragmentManager().findFragmentByTag(BenefitSheetFragment.class.getSimpleName());
        // The benefit sheet may not open, so its second option is tapped only when the sheet is
        // found.
        if (benefit != null) benefit.requireView().findViewById(R.id.secondOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The wired order as the hub opens it (유선상담, the carrier picked in 통신사 선택): a TV, an IoT package with its hub and a
     * device, CCTV with a camera from the pickers; for SK브로드밴드 the frugal bundle's internet and Wi-Fi, the GiGA choice on
     * that Wi-Fi, then the TV plus combination, whose line is one of SK브로드밴드's plans; the amount row shows the bundle's extra;
     * the memo and the IoT promotion amounts entered; after 상담 저장 the hub's 상담 데이터 불러오기 opens it again whole.
     */
    private static void walkFromTheHub(int carrierRow, int tvCombination, int plan, String amountLabel, String amount) throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            // The user index is set on the application context before the hub is built.
            PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "7");
            MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
            hubButton(hub, R.string.main_cable).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The carrier list is looked up inside the picker dialog's window, and carrierRow
            // picks a row in it.
            ListView carriers = FirstView.of(((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName()))
                    .requireDialog().getWindow().getDecorView(), ListView.class);
            carriers.performItemClick(null, carrierRow, 0);
            // The intent the hub starts, fetched through AppRun.waitForNext, drives the order
            // screen.
            CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, AppRun.waitForNext(hub)).setup().get();
            // skb decides whether the frugal bundle and GiGA choice steps run, and which discount
            // kind is expected at the end.
            boolean skb = screen.carrier == Carrier.SKB;

            screen.findViewById(R.id.btn_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Row 0 of each TV list is picked.
            pickProducts(screen.getSupportFragmentManager(), 0, 0);
            screen.findViewById(R.id.btn_iot).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View iot = screen.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName()).requireView();
            View hubOption = IotPickerTest.option(iot.findViewById(R.id.package_vertical_linear_layout), "안심 패키지", "허브 옵션");
            // The one-time tab is tapped before the hub option is picked, and the sensor is then
            // picked with its 일시납 option.
            iot.findViewById(R.id.tab_one_time).performClick();
            hubOption.performClick();
            IotPickerTest.option(iot.findViewById(R.id.terminal_vertical_linear_layout), "열림 감지 센서", "일시납").performClick();
            iot.findViewById(R.id.ok_text_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.btn_cctv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View cctv = screen.getSupportFragmentManager().findFragmentByTag(CableChoiceDialog.class.getSimpleName()).requireView();
            CctvPickerTest.firstRow(cctv, R.id.llIotlistDalmelin).performClick();
            CctvPickerTest.firstRow(cctv, R.id.llIotlistTerminal).performClick();
            CctvPickerTest.firstRow(cctv, R.id.llIotlistHub); // the picker's 제휴 서비스 is in too
            // Only the first service and terminal rows are tapped before confirming.
            cctv.findViewById(R.id.btnConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            if (skb) {
                FrugalBundleTest.pick(screen, 1); // 알뜰한 결합: its internet and Wi-Fi, a budget carrier
                View frugal = screen.getSupportFragmentManager().findFragmentByTag(GulhabFrugalDialog.class.getSimpleName()).requireView();
                ((ViewGroup) frugal.findViewById(R.id.option_list_container)).getChildAt(0).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                pickProducts(screen.getSupportFragmentManager().findFragmentByTag(GulhabFrugalDialog.class.getSimpleName()).getChildFragmentManager(), 0, 0);
                // radio_toss chooses the frugal type that the assertion below reads back from the
                // order's service info.
                frugal.findViewById(R.id.radio_toss).performClick();
                frugal.findViewById(R.id.right).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(app.contract.MobileCarrier.TOSS_MOBILE, ((app.contract.GulhabProduct) screen.cableData.getServiceInfo()).getFrugalType());
                // The Wi-Fi came with its served promotion, 기가익선 초이스: its Wings exemption is picked.
                screen.findViewById(R.id.btn_giga_choice).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                View giga = screen.getSupportFragmentManager().findFragmentByTag(GigaChoicePromotionDialog.class.getSimpleName()).requireView();
                giga.findViewById(R.id.btnWingsExemption).performClick();
                giga.findViewById(R.id.btnConfirm).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The exemption picked on the Wi-Fi's promotion is stored as the list slot's
                // discount kind.
                assertEquals(DiscountKind.WINGS_DISCOUNT, screen.cableData.getListItem(0).getDiscountKind());
            }
            // tvCombination picks the combination row, and fillTvSheet applies the plan row on the
            // sheet.
            FrugalBundleTest.pick(screen, tvCombination);
            fillTvSheet(screen, plan);
            // The line's plan name is kept to compare with the reopened screen.
            String line = screen.products[0].getPlanName();
            // Label and value are joined with a space: for the first caller, TV플러스 2,000원.
            assertEquals(amountLabel + " " + amount, ((TextView) screen.findViewById(R.id.label_text_view)).getText() + " "
                    + ((TextView) screen.findViewById(R.id.value_text_view)).getText());

            screen.memoInput.setText("3층 사무실 인터넷 이전");
            screen.findViewById(R.id.btn_promotion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View discounts = screen.getSupportFragmentManager().findFragmentByTag(DiscountFragment.class.getSimpleName()).requireView();
            // The fee row gets 3000 and the terminal row 1000; the reopened order must return them
            // as getTotalBonus 3000 and getQuantity 1000.
            for (String row : new String[]{"IOT_FEE 1", "IOT_TER 1"}) {
                View entry = discounts.findViewById(R.id.prod_elem_container).findViewWithTag(row);
                entry.findViewById(R.id.item).performClick();
                ((EditText) entry.findViewById(R.id.text_edit_page)).setText(row.startsWith("IOT_FEE") ? "3000" : "1000");
            }
            discounts.findViewById(R.id.text_productdiscount_2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Saved from this same screen, so order below is the saved state.
            saveAsConsultation(screen);

            hubButton(hub, R.string.main_saved).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The saved list opened from the hub is found by its class's full name and reopened
            // the same way as in the first test.
            CableDetailActivity again = reopen(hub, (ZaltaLixDialog) hub.getSupportFragmentManager().findFragmentByTag(ZaltaLixDialog.class.getName()));
            waitFor(() -> "3층 사무실 인터넷 이전".equals(again.memoInput.getText().toString()));
            assertEquals(line, ((TextView) again.findViewById(R.id.product_1)).getText().toString());
            assertEquals(amountLabel + " " + amount, ((TextView) again.findViewById(R.id.label_text_view)).getText() + " "
                    + ((TextView) again.findViewById(R.id.value_text_view)).getText());
            Cart order = screen.cableData, back = again.cableData;
            // Main, list, front and front-alt codes are joined in a fixed order, so one assertion
            // compares all four slots.
            assertEquals(order.getMainItem(0).getCode() + order.getListItem(0).getCode() + order.getFrontItem(0).getCode() + order.getFrontAltItem(0).getCode(),
                    back.getMainItem(0).getCode() + back.getListItem(0).getCode() + back.getFrontItem(0).getCode() + back.getFrontAltItem(0).getCode());
            // Only skb orders carry the Wings discount; other orders expect no discount kind.
            assertEquals(skb ? DiscountKind.WINGS_DISCOUNT : null, back.getListItem(0).getDiscountKind());
            // The package, its option and the first line item's name are compared as one string.
            assertEquals("안심 패키지 허브 옵션 열림 감지 센서", back.getPackageItem(0).getName() + " "
                    + ((CartItem) back.getPackageItem(0).getServiceOptions().iterator().next()).getName() + " " + ((CartItem) back.getLineItems().get(0)).getName());
            // The CCTV add-on comes back with quantity 1, and its camera sits in the first cart
            // slot.
            assertEquals("홈 CCTV 1 실내 카메라", back.getAddonItem(0).getName() + " " + back.getAddonItem(0).getQuantity() + " " + back.getCartItem(0).getName());
            assertEquals("3000 1000", back.getTotalBonus() + " " + back.getQuantity());
        } finally {
            server.stop();
        }
    }

    /**
     * Carrier row 0, combination row 2 and plan row 1; the amount row must read TV플러스 2,000원.
     */
    @Test
    public void anSkBroadbandOrderFromTheHubComesBackWithItsMemoAndPromotionAmounts() throws Exception {
        walkFromTheHub(0, 2, 1, "TV플러스", "2,000원");
    }

    @Test
    public void anLgOrderFromTheHubComesBackWithItsMemoAndPromotionAmounts() throws Exception {
        // Carrier row 2, combination row 1 and plan row 1; the amount row must read 결합추가할인 2,000원.
        walkFromTheHub(2, 1, 1, "결합추가할인", "2,000원");
    }

    @Test
    public void aSohoCctvOrderComesBackWithEachCamera() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
            PrefStore.setUserIndex(screen, "7");
            // The CCTV picker lists SOHO products: the reload asks for them in the saved order's mode.
            screen.cableData.setMode(ConnectionType.SOHO);
            // The CCTV add-on holds quantity 3.
            screen.cableData.setAddonItem(0, product(new CartItem(), ServiceType.CCTV, "401", "지능형 CCTV", 3), false);
            // A camera an earlier reload found gone left the first slot empty.
            screen.cableData.setCartItems(new ArrayList<>(Arrays.asList(null, product(new ExtraOption(), ServiceType.CCTV_TER, "402", "실내 카메라", 2),
                    product(new ExtraOption(), ServiceType.CCTV_TER, "402", "실내 카메라", 1))));
            // The export callback stores its reply here, and await polls until it is set.
            AtomicReference<PlanResponse> saved = new AtomicReference<>();
            // The order built from the screen is exported directly, without the consultation
            // sheet.
            ReportFields.export(screen, false, false, screen.buildOrder(), "", null, null, (status, response) -> saved.set(response));

            // The reply's detail is passed as lIdx, so the new screen loads that saved order.
            Intent reopen = new Intent().putExtra("telecom", Carrier.SKT).putExtra("lIdx", await(saved::get).getDetail());
            CableDetailActivity again = Robolectric.buildActivity(CableDetailActivity.class, reopen).setup().get();
            // The CCTV's and the cameras' replies may come back in any order: each fills its own slot.
            waitFor(() -> again.cableData.getAddonItem(0) != null && again.cableData.getCartItems().size() == 3 && again.cableData.getCartItem(1) != null && again.cableData.getCartItem(2) != null);
            // Quantities 3, 2 and 1 show that the CCTV and each camera kept their own numbers; the
            // list keeps three slots, with the cameras in slots 1 and 2.
            assertEquals("3 2 1", again.cableData.getAddonItem(0).getQuantity() + " " + again.cableData.getCartItem(1).getQuantity()
                    + " " + again.cableData.getCartItem(2).getQuantity());
        } finally {
            server.stop();
        }
    }
}
