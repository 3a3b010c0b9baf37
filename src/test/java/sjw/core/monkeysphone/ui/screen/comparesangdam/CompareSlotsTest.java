package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.monkeysphone.StandInRule;
import app.carrier.Carrier;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.core.monkeysphone.R;
import app.picker.ModelPickerDialog;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.telecom.list.ValvoriaSearchFragment;
import app.ui.PrefStore;
import androidx.recyclerview.widget.RecyclerView;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/**
 * The compare slots: a device handed on from another compare screen is loaded into its slot, the
 * move to the price compare carries it there in the same slot, its select button with a carrier
 * picked opens the quote of that carrier's model (KT: md_idx 201), a confirmed reset empties it, and a
 * phone picked in the slot's search fills it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareSlotsTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Rule public final StandInRule server = new StandInRule();

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void slotIsLoadedMovedAndReset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        Robolectric.buildContentProvider(PicassoProvider.class).create(); // as the device starts the picture loader
        ProductDetail3 handedOn = new ProductDetail3();
        handedOn.setIdx("1");
        Intent intent = new Intent(context, ActCompareSpec.class).putExtras(ActCompareSpec.buildSpecArgs(handedOn, 0, 1));
        ActCompareSpec spec = Robolectric.buildActivity(ActCompareSpec.class, intent).setup().get();
        TextView name = spec.getGroups()[1].findViewById(R.id.txtModelName);
        waitFor(() -> "갤럭시 S24".contentEquals(name.getText()));
        assertEquals("", ((TextView) spec.getGroups()[0].findViewById(R.id.txtModelName)).getText().toString());

        // Move: the price tab, confirmed, opens the price compare with the device in slot 1.
        spec.findViewById(R.id.btn_tab1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("요금상담으로 변경됩니다.", ((TextView) confirm.findViewById(R.id.textView_topTitle)).getText().toString());
        confirm.findViewById(R.id.textView_positive).performClick();
        Intent next = AppRun.waitForNext(spec);
        assertEquals(ActCompareTotal.class.getName(), next.getComponent().getClassName());
        assertEquals("ActCompareSpec", next.getStringExtra("previousActivity"));
        PlanSummary moved = next.getParcelableExtra("phonecompare1");
        assertEquals("갤럭시 S24", moved.getOptionInfo().getTitle());
        assertEquals(null, next.getParcelableExtra("phonecompare0"));

        // Quote: the slot's select button, with KT picked, opens the quote on KT's model of the device.
        spec.getGroups()[1].findViewById(R.id.btn_custom_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment carriers = (DialogFragment) spec.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        listIn(carriers.getDialog().getWindow().getDecorView()).performItemClick(null, java.util.Arrays.asList(Carrier.getMainCarriers()).indexOf(Carrier.KT), 0);
        Intent quote = AppRun.waitForNext(spec);
        assertEquals(MobileDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(Carrier.KT, quote.getSerializableExtra("telecom"));
        assertEquals("201", quote.getStringExtra("phoneModelIdx"));

        // Reset: the slot's reset button, confirmed, empties that slot only.
        spec.getGroups()[1].findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reset = (DialogFragment) spec.getSupportFragmentManager().getFragments().get(spec.getSupportFragmentManager().getFragments().size() - 1);
        reset.getDialog().findViewById(R.id.v_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", name.getText().toString());
        assertEquals(null, spec.getSelection(1));

        // Search: the empty slot's name opens the phone search, and the phone picked fills the slot with its spec.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the name's double-tap guard
        name.performClick();
        waitFor(() -> spec.getSupportFragmentManager().findFragmentByTag(ValvoriaSearchFragment.class.getSimpleName()) != null);
        RecyclerView rows = spec.getSupportFragmentManager().findFragmentByTag(ValvoriaSearchFragment.class.getSimpleName()).requireView().findViewById(R.id.rvValvoria);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "갤럭시 S24".contentEquals(name.getText()));
    }

    /** A custom plan (맞춤형) picked for an LG slot keeps its name, so it stays custom, and shows its texts as a count. */
    @Test
    public void aCustomPlanKeepsItsNameAndCountsItsTexts() throws Exception {
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), AppRun.signUp("shop@shop.example", "secret"));
        ActCompareTotal compare = Robolectric.buildActivity(ActCompareTotal.class).setup().get();
        app.plan.PlanInfo[] picked = new app.plan.PlanInfo[1];
        compare.fetchPromotionItems(Carrier.LG, null, "SM-F741N", "33", true, "300", plan -> picked[0] = plan); // as the slot's plan pick asks
        waitFor(() -> picked[0] != null);
        assertEquals("LTE 맞춤형", picked[0].getPlanName());
        assertTrue(picked[0].isFlagged());
        assertEquals("300 건", picked[0].getSmsText());
    }

    /** The side panel's wired button opens the wired order screen for the wired carrier picked. */
    @Test
    public void theWiredButtonOpensTheWiredOrderForThePickedCarrier() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        Intent intent = new Intent(context, ActCompareSpec.class).putExtras(ActCompareSpec.buildSpecArgs(new ProductDetail3(), 0, 1));
        ActCompareSpec spec = Robolectric.buildActivity(ActCompareSpec.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the panel's double-tap guard
        spec.findViewById(R.id.btn_post_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) spec.getSupportFragmentManager().findFragmentByTag(app.picker.ModelPickerDialog.class.getSimpleName());
        ListView carriers = listIn(picker.getDialog().getWindow().getDecorView());
        carriers.performItemClick(null, 1, 1); // KT
        Intent wired = shadowOf(spec).getNextStartedActivity();
        assertEquals(sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity.class.getName(), wired.getComponent().getClassName());
        assertEquals(Carrier.KT, wired.getSerializableExtra("telecom"));
    }

    /** The plan compare's print preview, a plan in slot 0, lays out with the slot's plan text sized to its frame. */
    @Test
    public void thePlanCompareLaysOutInItsPrintPreview() throws Exception {
        app.plan.PlanInfo plan = new app.plan.PlanInfo();
        plan.setPlanName("5G 프라임");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCompareDalmelin.class)
                .putExtras(ActCompareDalmelin.buildArguments(Carrier.SKT, null, plan, app.plan.DiscountType.GONGSI, 24, 0));
        ActCompareDalmelin plans = Robolectric.buildActivity(ActCompareDalmelin.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the slots take the handed-on plans
        plans.setPreviewVisible(true); // as the print asks before its capture
        shadowOf(Looper.getMainLooper()).idle();
        View root = plans.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1980, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1980, 1400);
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, ((TextView) plans.getGroups()[0].findViewById(R.id.itemDalmelinType)).getAutoSizeTextType());
    }
}
