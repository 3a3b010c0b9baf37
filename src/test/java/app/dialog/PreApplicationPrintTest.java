package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PlanDetail;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan2.BaseFragment;

/** The quote's print hub picks the carrier's e-application pre-form (pinned first) with its forms, for the package. */
@RunWith(RobolectricTestRunner.class)
public class PreApplicationPrintTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void thePreFormAndItsFormsGoToThePackage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        // as the quote builds it for its print button
        BasePlanFragment.BasePlanBuilder factory = new PrintFormFragment.Companion.PrintFormFactory(true);
        factory.setTelecom(Carrier.KT);
        PrintFormFragment hub = (PrintFormFragment) factory.build();
        hub.setFormData(new PlanDetail(Carrier.KT, Carrier.KT, "", "", "", "2026-12-15", summary, "", DiscountType.GONGSI));
        hub.show(activity.getSupportFragmentManager(), "quote");
        shadowOf(Looper.getMainLooper()).idle();
        View tab = hub.requireView().findViewById(R.id.dataRoomTab);
        assertTrue(tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CardApplyFragment dialog = (CardApplyFragment) activity.getSupportFragmentManager().findFragmentByTag(CardApplyFragment.class.getSimpleName());
        waitFor(() -> dialog.isAdded() && dialog.getChildFragmentManager().findFragmentById(R.id.content_layout) != null
                && !((BaseFragment) dialog.getChildFragmentManager().findFragmentById(R.id.content_layout)).getItems().isEmpty());
        BaseFragment forms = (BaseFragment) dialog.getChildFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(forms.getItems().get(0).getTitle().equals("사전 양식지"));

        dialog.requireView().findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) hub.requireView().findViewById(R.id.summaryText)).getText().toString();
        assertTrue(shown, tab.isSelected() && shown.contains("전자청약 : 사전 양식지"));
    }
}
