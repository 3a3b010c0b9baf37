package sjw.core.monkeysphone.ui.screen.detailcable;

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

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan3.GulhabListDialog;
import app.ui.PrefStore;
import app.zaltalix.ZaltaLixDialog;
import db.ConsultingFragment;
import picker.PlanPickerDialog;
import picker.PlanPickerFragment;
import standin.StandInServer;

/** The wired order's 상담 저장: the sheet saves the order the screen holds, and the saved list opens it again with its line and Wi-Fi. */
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
        } finally {
            server.stop();
        }
    }
}
