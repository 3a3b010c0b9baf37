/*
 * Saves a wired order through ProductOrder and ReportFields.export, then starts the wired order
 * screen with the index the export returned, as the saved list does, and checks what the reload
 * restores. The open helpers make this round trip for a carrier, a combination name, internet
 * items, a card, an optional IoT fee, a phone terminal and a bundle. reload also waits for the
 * MessageDialog2 warning. The tests compare the warning's arguments and the restored cableData,
 * input fields and bundle selections with what was saved.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.contract.CartState;
import app.dialog.MessageDialog2;
import app.plan.CartItem2;
import app.plan.ConnectionType;
import app.plan.ProductOrder;
import app.plan.ServiceType;
import app.plan.UsageInfo;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import app.ui.ReportFields;

/**
 * The wired order screen reloads the saved order the saved list opens: its combination and a
 * product the carrier still offers come back into the order, one it no longer offers is named in
 * the warning, a product whose promotion changed can take its saved one back, and a saved card is
 * checked again against the card's offer today.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedWiredOrderReloadTest {
    /**
     * The rule must be held in a public field for JUnit to apply it around each test.
     */
    @Rule public final StandInRule server = new StandInRule();

    /**
     * Polls up to 1000 rounds, idling the main looper and sleeping 10 ms in each, about ten
     * seconds in all, until the supplier gives a non-null value. It returns the last value read,
     * so a timeout yields null instead of throwing.
     */
    private static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Saves an SKT wired order through ReportFields, opens the screen on it as the saved list does, and waits for its warning. */
    private static Fragment reload(String combination, CartItem2[] internet, CardInfo card, CableDetailActivity[] screen) throws Exception {
        // An empty iotFee and a null terminal save the order without an IoT fee or a phone
        // terminal.
        screen[0] = open(combination, internet, card, "", null);
        Fragment warning = await(() -> screen[0].getSupportFragmentManager().findFragmentByTag(MessageDialog2.class.getSimpleName()));
        // One more idle lets the warning's view be created before callers use requireView on it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Null here means no warning appeared before await gave up.
        assertNotNull(warning);
        return warning;
    }

    /** Saves an SKT wired order (with an IoT fee when iotFee names one, a phone terminal when given) through ReportFields and opens the screen on it as the saved list does. */
    private static CableDetailActivity open(String combination, CartItem2[] internet, CardInfo card, String iotFee, CartItem2 terminal) throws Exception {
        return open(Carrier.SKT, combination, internet, card, iotFee, terminal, null);
    }

    /** As above, for the carrier's order with its bundle (its payment). */
    private static CableDetailActivity open(Carrier carrier, String combination, CartItem2[] internet, CardInfo card, String iotFee, CartItem2 terminal, app.contract.BasePlan bundle2) throws Exception {
        // A plain activity serves as the context passed to PrefStore and ReportFields, and user
        // index 7 is stored before the export.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PrefStore.setUserIndex(host, "7");
        CarrierInfo bundle = new CarrierInfo();
        // Only the combination name is set here; 인터넷 결합 comes back as the screen's carrier info
        // title in the first test.
        bundle.setListName(combination);
        // The first terminal type is CPG only when a terminal is given, keeping the type array in
        // step with the terminal array's first slot.
        ProductOrder order = new ProductOrder("", "홍길동", "010-1234-5678", "상담지 메모", carrier, null, "", "", "", "", "", null, null, bundle,
                internet, new CartItem2[3], new CartItem2[3], new ServiceType[]{terminal == null ? null : ServiceType.CPG, null, null}, new CartItem2[]{terminal, null, null}, new ServiceType[3], new CartItem2[5], new CartItem2[5],
                new CartItem2[1], new CartItem2[1], new CartItem2[1], ConnectionType.NORMAL, card, new UsageInfo[5], 0, "상담 메모", 0, "",
                false, false, false, false, false, CartState.NONE, false);
        order.setSecondaryItemsFrom(new java.util.ArrayList<>(), 0, 0);
        order.setPayment(bundle2);
        // loadSecondaryItems runs only for a non-empty iotFee, after the secondary items are reset
        // to an empty list; its "2" matches the quantity 2 that the IoT fee test reads back.
        if (!iotFee.isEmpty()) order.loadSecondaryItems(iotFee, "IoT 기본 요금", "2", "IOT_FEE", "Y", "", "", "0", 0, 0);
        order.setPrimaryItemsFrom(new java.util.ArrayList<>(), 0, 0);
        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        ReportFields.export(host, false, false, order, "", null, null, (status, response) -> stored.set(response));
        // The export reports through a callback, so its response is held in an AtomicReference
        // that await can poll from the test thread, and its detail is passed on as lIdx.
        String index = await(stored::get).getDetail();

        // telecom picks the carrier, and lIdx makes the screen load the saved order under that
        // index.
        Intent intent = new Intent().putExtra("telecom", carrier).putExtra("lIdx", index);
        return Robolectric.buildActivity(CableDetailActivity.class, intent).setup().get();
    }

    @Test
    public void keepsTheCombinationAndAnOfferedProductAndWarnsOfAGoneOne() throws Exception {
        CableDetailActivity[] screen = new CableDetailActivity[1];
        // Of the two saved products, 102 ends up in slot 0 while 999 gives the [인터넷 상품] line of
        // the warning.
        Fragment warning = reload("인터넷 결합", new CartItem2[]{new CartItem2("102", "광랜 100M", "", "", 0, 0, null), new CartItem2("999", "단종 인터넷", "", "", 0, 0, null), null},
                new CardInfo(), screen);
        assertEquals("[인터넷 상품]\n정보 변동 재컨설팅 요망", warning.requireArguments().getString("_P_MESSAGE"));
        assertEquals("102", screen[0].cableData.getMainItems()[0].getCode());
        assertEquals("인터넷 결합", screen[0].cableData.getCarrierInfo().getTitle());
    }

    @Test
    public void restoresTheSavedPromotionOfAChangedProductOnRequest() throws Exception {
        CableDetailActivity[] screen = new CableDetailActivity[1];
        // Saved with promotion 3; the product carries promotion 1 today.
        Fragment warning = reload("", new CartItem2[]{new CartItem2("101", "기가인터넷 1G", "3", "옛 결합 할인", 5000, 5000, null), null, null},
                new CardInfo(), screen);
        // The reload first takes today's label 1, and only the warning's cancel button puts the
        // saved 3 back.
        assertEquals("프로모션 정보 변동 재컨설팅 요망", warning.requireArguments().getString("_P_MESSAGE"));
        assertEquals("1", screen[0].cableData.getMainItems()[0].getLabel());
        warning.requireView().findViewById(R.id.v_cancel).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", screen[0].cableData.getMainItems()[0].getLabel());
    }

    @Test
    public void bringsBackTheSavedIotFeeWithItsCount() throws Exception {
        CableDetailActivity screen = open("", new CartItem2[3], new CardInfo(), "301", null);
        // await treats null as "not ready", so an empty package list is mapped to null.
        await(() -> screen.cableData.getPackageItems().isEmpty() ? null : screen.cableData.getPackageItems());
        app.plan.FeatureItem fee = (app.plan.FeatureItem) screen.cableData.getPackageItems().get(0);
        assertEquals("IoT 기본 요금", fee.getName());
        assertEquals(2, fee.getQuantity());
    }

    @Test
    public void bringsBackTheSavedPhoneTerminalAndCustomer() throws Exception {
        CableDetailActivity screen = open("", new CartItem2[3], new CardInfo(), "", new CartItem2("501", "무선 전화기", "", "", 0, 0, null));
        // The saved terminal comes back in slot 0 of the rear alt items.
        assertEquals("501", await(() -> screen.cableData.getRearAltItemsArray()[0]).getCode());
        // The consultation's customer (saved by its sheet) and the screen's memo fill the order's fields.
        assertEquals("홍길동", await(() -> screen.customerNameInput.length() == 0 ? null : screen.customerNameInput.getText().toString()));
        // Waiting for the name to appear shows the customer fields are filled, so phone and memo
        // are read directly after it.
        assertEquals("010-1234-5678", screen.customerPhoneInput.getText().toString());
        assertEquals("상담 메모", screen.memoInput.getText().toString());
    }

    @Test
    public void bringsBackTheSavedFrugalBundle() throws Exception {
        // A bundle with five empty plan slots and only its frugal type set, passed as the order's
        // payment.
        app.contract.GulhabProduct frugal = new app.contract.GulhabProduct(new app.plan.PlanInfo[5], null, null);
        frugal.setFrugalType(app.contract.MobileCarrier.TOSS_MOBILE);
        CableDetailActivity screen = open(Carrier.SKB, "알뜰한 결합", new CartItem2[3], new CardInfo(), "", null, frugal);
        // The restored bundle is read back through getServiceInfo, and await waits until it is
        // present.
        app.contract.BasePlan bundle = await(() -> screen.cableData.getServiceInfo());
        assertEquals(app.contract.MobileCarrier.TOSS_MOBILE, ((app.contract.GulhabProduct) bundle).getFrugalType());
    }

    @Test
    public void bringsBackTheSavedKtBundleWithItsPickedAndFlaggedLines() throws Exception {
        app.contract.SubsidyPlan saved = new app.contract.SubsidyPlan(Carrier.KT, "요즘가족결합", new app.plan.PlanInfo[5], null, null);
        // Index 1 is picked and index 2 flagged; the two lists' string forms give the expected
        // "[1] [2]".
        saved.selectIndex(1);
        saved.flagIndex(2);
        CableDetailActivity screen = open(Carrier.KT, "", new CartItem2[3], new CardInfo(), "", null, saved);
        app.contract.SubsidyPlan bundle = (app.contract.SubsidyPlan) await(() -> screen.cableData.getServiceInfo());
        assertEquals("[1] [2]", bundle.getSelectedIndexes() + " " + bundle.getFlaggedIndexes());
    }

    @Test
    public void warnsWhenTheSavedCardNoLongerOffersItsInstalment() throws Exception {
        CardInfo card = new CardInfo();
        card.setCardCode("1");
        card.setName("SKT 제휴카드"); // as the card sheet names it: the card is kept, not reset, when its benefit is unchanged
        // Twelve months of instalment on card code 1 lead to the warning whose first list entry
        // names 12개월.
        card.setInstallmentMonths(12);
        // The screen array is only needed by reload's signature and is not read afterwards.
        Fragment warning = reload("", new CartItem2[3], card, new CableDetailActivity[1]);
        assertEquals("청구할인카드 정보 변동 재컨설팅 요망", warning.requireArguments().getString("_P_MESSAGE"));
        assertEquals("※[12개월]할부(분납)은 더 이상 지원되지 않습니다.※", warning.requireArguments().getStringArray("_P_MESSAGE_LIST")[0]);
    }
}
