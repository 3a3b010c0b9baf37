package sjw.core.monkeysphone.ui.screen.detailcable;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.carrier.Carrier;
import app.contract.GulhabProduct;
import app.contract.MobileCarrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.CartItem;
import app.plan3.GulhabFrugalDialog;
import app.plan3.GulhabListDialog;

/**
 * The frugal bundle (알뜰한 결합) of a wired order: picking it opens its sheet, which takes the
 * order's internet item and a budget carrier for the lines; the gigabit internet's 12,000원
 * discount (13,200원 with VAT) comes back as the order's bundle, and the lines, which it does not join, go;
 * another combination drops it, and taken back it leaves the order with no combination.
 */
@RunWith(RobolectricTestRunner.class)
public class FrugalBundleTest {
    @Rule public final StandInRule server = new StandInRule();

    /** Opens the combination list from the header and picks a row (SKB's second, 알뜰한 결합, opens its sheet). */
    static void pick(CableDetailActivity screen, int row) throws InterruptedException {
        screen.headerView.performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
        GulhabListDialog combinations = (GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName());
        RecyclerView rows = combinations.requireView().findViewById(R.id.rvGulhabList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFrugalBundleTakesTheInternetAndABudgetCarrier() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKB)).setup().get();
        CartItem internet = new CartItem();
        internet.setCarrier(Carrier.SKB);
        internet.setCode("NET1");
        internet.setName("기가 인터넷");
        screen.cableData.setMainItem(0, internet, false);
        screen.products[0] = new app.plan.PlanInfo(); // a line joined before: the frugal bundle takes no line
        screen.refreshContent();
        pick(screen, 1);

        GulhabFrugalDialog sheet = (GulhabFrugalDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabFrugalDialog.class.getSimpleName());
        assertEquals("기가 인터넷", ((TextView) sheet.requireView().findViewById(R.id.po_text)).getText().toString());
        assertEquals("13,200원", ((TextView) sheet.requireView().findViewById(R.id.option_total_monthly_price)).getText().toString());
        sheet.requireView().findViewById(R.id.radio_toss).performClick();
        sheet.requireView().findViewById(R.id.right).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        GulhabProduct bundle = (GulhabProduct) screen.cableData.getServiceInfo();
        assertEquals(MobileCarrier.TOSS_MOBILE, bundle.getFrugalType());
        assertEquals(12000, bundle.getExtraAmount());
        assertEquals("회선 추가", ((TextView) screen.findViewById(R.id.product_1)).getText().toString());
        pick(screen, 0); // another combination: the frugal bundle goes
        assertEquals(null, screen.cableData.getServiceInfo());

        // Taken back (결합상품 적용을 취소), the frugal bundle leaves the order with no combination.
        pick(screen, 1);
        screen.getSupportFragmentManager().findFragmentByTag(GulhabFrugalDialog.class.getSimpleName()).requireView().findViewById(R.id.left).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, screen.cableData.getServiceInfo());
        assertEquals("", ((TextView) screen.findViewById(R.id.title_text_view)).getText().toString());
    }
}
