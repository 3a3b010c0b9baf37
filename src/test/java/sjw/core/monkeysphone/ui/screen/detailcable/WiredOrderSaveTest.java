package sjw.core.monkeysphone.ui.screen.detailcable;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan.ConnectionType;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.parser.PlanResponse;
import app.plan3.GulhabListDialog;
import app.ui.PrefStore;
import app.ui.ReportFields;
import app.zaltalix.ZaltaLixDialog;
import db.ConsultingFragment;
import picker.PlanPickerDialog;
import picker.PlanPickerFragment;
import standin.StandInServer;

/**
 * The wired order's 상담 저장: the sheet saves the order the screen holds, and the saved list opens it again with its line,
 * Wi-Fi and IoT package; a SOHO order's CCTV comes back with each of its cameras.
 */
@RunWith(RobolectricTestRunner.class)
public class WiredOrderSaveTest {

    @Test
    public void aSavedOrderOpensFromTheSavedListWithItsLine() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
            PrefStore.setUserIndex(screen, "7");
            TextView line = screen.findViewById(R.id.product_1);
            line.performClick();
            waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
            RecyclerView bundles = ((GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName())).requireView().findViewById(R.id.rvGulhabList);
            waitFor(() -> bundles.getAdapter() != null && bundles.getAdapter().getItemCount() > 0);
            bundles.measure(0, 0);
            bundles.layout(0, 0, 1000, 2000);
            bundles.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            line.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView plans = ((PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName())).requireView().findViewById(R.id.dialog_list);
            waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
            plans.performItemClick(null, 0, 0);
            waitFor(() -> screen.products[0] != null);
            String plan = line.getText().toString();
            CartItem wifi = new CartItem(); // no GiGA choice picked: it has no discount kind
            wifi.setCode("103");
            screen.cableData.setListItem(0, wifi, false);
            // An IoT package with its hub (the IoT picker's first list).
            FeatureItem pack = product(new FeatureItem(), ServiceType.IOT_PACKAGE, "302", "안심 패키지", 1);
            pack.setServiceOptions(new HashSet<>(List.of(product(new ServiceOption(), ServiceType.IOT_HUB_PACKAGE, "304", "허브 옵션", 1))));
            screen.cableData.setPackageItems(new ArrayList<>(List.of(pack)));

            screen.findViewById(R.id.btn_consult_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConsultingFragment sheet = (ConsultingFragment) screen.getSupportFragmentManager().findFragmentByTag(ConsultingFragment.class.getName());
            ((EditText) sheet.requireView().findViewById(R.id.customerNameEdit)).setText("김고객");
            sheet.requireView().findViewById(R.id.btnSave).performClick();
            waitFor(() -> !sheet.isAdded());

            AppCompatActivity hub = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ZaltaLixDialog saved = ZaltaLixDialog.newInstance(2);
            saved.show(hub.getSupportFragmentManager(), "saved");
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = saved.requireView().findViewById(R.id.layoutCableList).findViewById(R.id.rcvZaltaLixList);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            rows.measure(800, 800);
            rows.layout(0, 0, 800, 800);
            // Laid out, the list asks for a next page; its reply is let in before the row is picked.
            for (int i = 0; i < 15; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            rows.measure(800, 800);
            rows.layout(0, 0, 800, 800);
            rows.getChildAt(0).performClick();
            CableDetailActivity again = Robolectric.buildActivity(CableDetailActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
            waitFor(() -> plan.equals(((TextView) again.findViewById(R.id.product_1)).getText().toString()));
            // The combination comes back with its product name, so the screen shows it.
            assertEquals("인터넷 결합", ((TextView) again.findViewById(R.id.title_text_view)).getText().toString());
            waitFor(() -> again.cableData.getListItem(0) != null);
            assertEquals("103", again.cableData.getListItem(0).getCode());
            waitFor(() -> !again.cableData.getPackageItems().isEmpty());
            assertEquals("안심 패키지 허브 옵션", again.cableData.getPackageItem(0).getName() + " "
                    + ((CartItem) again.cableData.getPackageItem(0).getServiceOptions().iterator().next()).getName());
        } finally {
            server.stop();
        }
    }

    private static <T extends CartItem> T product(T item, ServiceType type, String code, String name, int quantity) {
        item.setCarrier(Carrier.SKT);
        item.setCategory(type);
        item.setCode(code);
        item.setName(name);
        item.setQuantity(quantity);
        return item;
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
            screen.cableData.setAddonItem(0, product(new CartItem(), ServiceType.CCTV, "401", "지능형 CCTV", 3), false);
            // A camera an earlier reload found gone left the first slot empty.
            screen.cableData.setCartItems(new ArrayList<>(Arrays.asList(null, product(new ExtraOption(), ServiceType.CCTV_TER, "402", "실내 카메라", 2),
                    product(new ExtraOption(), ServiceType.CCTV_TER, "402", "실내 카메라", 1))));
            AtomicReference<PlanResponse> saved = new AtomicReference<>();
            ReportFields.export(screen, false, false, screen.buildOrder(), "", null, null, (status, response) -> saved.set(response));

            Intent reopen = new Intent().putExtra("telecom", Carrier.SKT).putExtra("lIdx", await(saved::get).getDetail());
            CableDetailActivity again = Robolectric.buildActivity(CableDetailActivity.class, reopen).setup().get();
            // The cameras' replies may come back in either order: each fills its own slot.
            waitFor(() -> again.cableData.getCartItems().size() == 3 && again.cableData.getCartItem(1) != null && again.cableData.getCartItem(2) != null);
            assertEquals("3 2 1", again.cableData.getAddonItem(0).getQuantity() + " " + again.cableData.getCartItem(1).getQuantity()
                    + " " + again.cableData.getCartItem(2).getQuantity());
        } finally {
            server.stop();
        }
    }
}
