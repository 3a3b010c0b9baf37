/*
 * Builds an IoT order by hand on the KT wired order screen, opens its fee breakdown dialog and
 * reads each section back as one string, so every assertion checks a whole section at once. The
 * generic item helper fills the fields every cart item shares. section() flattens a section's list
 * rows and its footer into that string.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.dialog.FeeDetailDialog;
import app.plan.CartItem;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;

/**
 * The wired order's IoT fee breakdown (its IoT 요금 상세 button): the fees, then the devices paid by
 * instalments (hubs first) apart from those paid at once, a package's devices unpriced after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class IotFeeBreakdownTest {

    /**
     * Sets carrier KT, category, name, quantity and base price, then returns the same instance
     * typed as the caller's subclass, so later calls such as setDirect or setServiceOptions still
     * compile on it.
     */
    private static <T extends CartItem> T item(T item, ServiceType type, String name, int quantity, int basePrice) {
        item.setCarrier(Carrier.KT);
        item.setCategory(type);
        item.setName(name);
        item.setQuantity(quantity);
        item.setBasePrice(basePrice);
        return item;
    }

    /** A section's rows (name and amount) as shown, then its footer. */
    private static String section(View root, int group) {
        ViewGroup section = root.findViewById(group);
        RecyclerView list = section.findViewById(R.id.section_list);
        StringBuilder shown = new StringBuilder();
        // Each position is bound into a freshly created holder instead of reading laid-out
        // children, so every row is counted even though the test never lays the list out; view
        // type 0 is used for all rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            // Each row adds "title amount / ", which is where the " / " separators in the expected
            // strings come from.
            shown.append(((TextView) row.itemView.findViewById(R.id.section_item_title)).getText()).append(" ").append(((TextView) row.itemView.findViewById(R.id.section_total_amount)).getText()).append(" / ");
        }
        // Limiting the amount lookup to the title's parent keeps it from matching a list row,
        // whose amount view carries the same section_total_amount id.
        View footer = (View) section.findViewById(R.id.section_total_title).getParent();
        return shown + ((TextView) footer.findViewById(R.id.section_total_title)).getText().toString() + " "
                + ((TextView) footer.findViewById(R.id.section_total_amount)).getText();
    }

    @Test
    public void listsFeesAndDevicesByPayment() {
        // The telecom extra selects KT, and setup() takes the activity through create, start and
        // resume before the order is filled in.
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.KT)).setup().get();
        FeatureItem pack = item(new FeatureItem(), ServiceType.IOT_PACKAGE, "안심 패키지", 1, 9900);
        // A HashSet keeps no order, so the expected 허브 before 문열림 센서 in the first section comes
        // from the breakdown's own sorting and not from insertion.
        HashSet<ServiceOption> options = new HashSet<>();
        options.add(item(new ServiceOption(), ServiceType.IOT_TER, "문열림 센서", 1, 0));
        options.add(item(new ServiceOption(), ServiceType.IOT_HUB_PACKAGE, "허브", 1, 0));
        pack.setServiceOptions(options);
        ExtraOption camera = item(new ExtraOption(), ServiceType.IOT_TER, "홈캠", 1, 2000);
        // Quantity 2 at 3,000 is expected as "홈허브(3,000원) X 2개 3,000원", and the instalment total
        // 5,000원 is 3,000 + 2,000, so the amount shown is the base price and not price times
        // count.
        ExtraOption hub = item(new ExtraOption(), ServiceType.IOT_HUB, "홈허브", 2, 3000);
        ExtraOption sensor = item(new ExtraOption(), ServiceType.IOT_TER, "열림 감지 센서", 1, 1100);
        // Marking the sensor direct with a price of 50,000 moves it out of the instalment rows
        // into the one-time section, where 50,000 is shown and its 1,100 base price is not.
        sensor.setDirect(true);
        sensor.setPrice(50000);
        screen.cableData.setPackageItems(new ArrayList<>(List.of(pack)));
        screen.cableData.setLineItems(new ArrayList<>(List.of(camera, hub, sensor)));

        screen.findViewById(R.id.btn_iot_fees).performClick();
        // Idling the main looper lets the dialog's fragment transaction run, so the lookup by
        // simple class name finds it.
        ShadowLooper.idleMainLooper();
        View root = ((FeeDetailDialog) screen.getSupportFragmentManager().findFragmentByTag(FeeDetailDialog.class.getSimpleName())).requireView();

        assertEquals("안심 패키지 9,900원 / └ 허브 0원 / └ 문열림 센서 0원 / 월 기본료 9,900원", section(root, R.id.main_halbu_group));
        // No fee on the package side is paid at once, and that section is expected to be hidden.
        assertEquals(View.GONE, root.findViewById(R.id.main_direct_group).getVisibility());
        assertEquals("홈허브(3,000원) X 2개 3,000원 / 홈캠 2,000원 / 월 분납금 5,000원", section(root, R.id.sub_halbu_group));
        assertEquals("열림 감지 센서 50,000원 / 일시납 50,000원", section(root, R.id.sub_direct_group));
    }
}
