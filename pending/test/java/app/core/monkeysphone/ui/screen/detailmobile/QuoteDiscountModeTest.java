package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.ui.StringUtil;
import picker.ListDialog;
import app.ui.PrefStore;
import standin.StandInServer;

/**
 * The quote, opened as the program opens it; switching subsidy to fee discount reprices the month.
 * Waits in pending/: the quote opens and shows a monthly cost, but the discount-type list won't open: the loaded plan never
 * reaches PlanSummary.priceInfo (getPriceCode() stays null, so the click ends at "요금제를 선택해주세요!").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class QuoteDiscountModeTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void feeDiscountRepricesTheMonth() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, Carrier.SKT);
        builder.setPhoneModelIdx("101");
        builder.setDalmelinIdx("11");
        builder.setActivity("ActSearch");
        Intent intent = builder.toIntent(context);
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, intent).setup().get();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        waitFor(() -> monthly.getText().toString().matches(".*[1-9].*"));
        PlanSummary model = MobileDetailActivity.getController(quote);
        assertEquals(DiscountType.GONGSI, model.getDiscountMode());
        String subsidised = monthly.getText().toString();

        // The discount-type control lists 공시지원금 and 선택약정; the second is the fee discount.
        quote.findViewById(R.id.detail_v_0b42).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListDialog types = (ListDialog) quote.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getName());
        ListView list = types.requireView().findViewById(R.id.dialog_list);
        list.performItemClick(null, 1, 1);
        waitFor(() -> !monthly.getText().toString().equals(subsidised));
        assertEquals(DiscountType.CHOICE, model.getDiscountMode());
        int total = Math.max(model.getMonthlyTotal(true, true, true), 0) / 10 * 10;
        assertEquals(StringUtil.formatComma(String.valueOf(total)) + "원", monthly.getText().toString());
    }
}
