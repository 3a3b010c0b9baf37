/*
 * Builds a quote with a device, a percent welfare discount and a plan, wraps it with one add-on,
 * customer details and price texts into print data, and prints it through the print hub with a
 * screen as its consultation sheet. After the preview tap, a polling loop runs the main looper and
 * reads the purchase confirmation and joined-product guide fragments by tag whenever they have a
 * view, until the preview activity starts. The texts read are compared with values the quote
 * computes itself, and the merged PDF must hold three pages.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import com.lowagie.text.pdf.PdfReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.plan.ColorBadge;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.plan.ProductItem;
import app.ui.PhotoHost;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import result.PlusButtonResult;
import summary.CustomerInfo;
import summary.PriceSummary;

/**
 * The quote's print data (with a changed plan) prints, after its consultation sheet, as the purchase
 * confirmation page with the quote's device, welfare discount and prices, then as the joined-product
 * guide with the quote's plan, the plan it changes to and the package cards as add-on rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PurchaseConfirmPrintTest {

    @Test
    public void quotePrintsItsPurchaseConfirmation() throws Exception {
        // FileProvider caches its path setup per authority in a static map; emptying it by
        // reflection makes the provider read its paths again for this test's application instead
        // of reusing an earlier one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This TextView is both the activity's content and the host's preview view, so it is what
        // the hub prints as the consultation sheet.
        TextView screen = new TextView(activity);
        screen.setText("견적");
        activity.setContentView(screen);
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setPlanName("5G 프리미어");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        plan.setFee5g(300000);
        plan.setFeeLte(300000);
        // This plan date differs from the device's own date given below, which lets the price-date
        // assertion tell the two apart.
        plan.setTagValue("2026-12-01");
        plan.setItems(new ArrayList<>());
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.KT);
        quote.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "Galaxy S25", "", DeviceType.PHONE5G, "일반",
                DeviceType.PHONE5G, 1155000, false, "2026-11-20", "256GB", "", "", true, 0));
        ProductDetail3 colour = new ProductDetail3();
        colour.setColors(new ColorBadge[] {new ColorBadge("#000000", "BK", "블랙")});
        quote.setOptionInfo(colour);
        quote.setPriceInfo(plan);
        quote.setDiscountMode(DiscountType.GONGSI);
        quote.setBenefitText("장애인");
        quote.setDiscountType(DiscountType2.PERCENT);
        quote.setDiscountRate(35);
        // All twenty price texts default to "0원" and only three are set to other text.
        String[] texts = new String[20];
        java.util.Arrays.fill(texts, "0원");
        texts[10] = "106,890원";
        texts[14] = "03월 01일 이후 변경 가능";
        texts[15] = "고객센터";
        // The second argument is a summary built from the quote, and the three lists give the
        // add-on's name, its priced label and its price.
        PlusButtonResult data = PlusButtonResult.Companion.create(quote, new PlanSummary(quote), new ArrayList<>(List.of("부가서비스")),
                new ArrayList<>(List.of("부가서비스 3,300원")), new ArrayList<>(List.of("3,300원")), new ArrayList<>(),
                new ArrayList<>(), "메모", new CustomerInfo("", "김판매", "010-1234-5678", "홍길동", null),
                new PriceSummary(texts), false, Calendar.getInstance(), "");
        // The host only supplies the screen to print, and visibility requests from the hub are
        // ignored.
        PhotoHost host = new PhotoHost() {
            @Override
            public View getPreviewView() {
                return screen;
            }

            @Override
            public void setPreviewVisible(boolean visible) {
            }
        };
        // The terms form and the listener are both set before show, so they are in place when the
        // hub builds its view.
        PrintFormFragment hub = (PrintFormFragment) new PrintFormFragment.Companion.PrintFormFactory(true).build();
        hub.setTermsForm(host);
        hub.setDialogListener(data);
        hub.show(activity.getSupportFragmentManager(), PrintFormFragment.class.getSimpleName());
        // Advancing the main looper by a second passes the window after boot in which the output
        // buttons ignore taps; without it the preview click does nothing.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        hub.requireView().findViewById(R.id.previewButton).performClick();

        String total = null;
        String device = null;
        String welfare = null;
        String priceDate = null;
        String guide = null;
        Intent preview = null;
        // Polls for up to ten seconds of wall time, running 50 ms of main-looper work and then
        // sleeping 20 ms each round, and stops as soon as the preview activity is started.
        for (long end = System.currentTimeMillis() + 10_000; preview == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Each page is looked up every round and read only when it has a view, so each value
            // holds the last state seen before the preview started.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("PurchaseConfirmFragment");
            if (page != null && page.getView() != null) {
                total = ((TextView) page.requireView().findViewById(R.id.tvPurchaseConfirmYogumjeTotalPrice)).getText().toString();
                device = ((TextView) page.requireView().findViewById(R.id.tvPurchaseConfirmDeviceName)).getText().toString();
                priceDate = ((TextView) page.requireView().findViewById(R.id.tvPurchaseConfirmFactoryPriceDate)).getText().toString();
                View row = page.requireView().findViewById(R.id.itemPurchaseConfirmWelfareDiscount);
                // The welfare row is an included item layout whose price and info texts are joined
                // with a space into one comparable string.
                welfare = ((TextView) row.findViewById(R.id.tvItemPurchaseConfirmDiscountPrice)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tvItemPurchaseConfirmDiscountInfo)).getText();
            }
            Fragment guidePage = activity.getSupportFragmentManager().findFragmentByTag("QuadeRioFragment");
            if (guidePage != null && guidePage.getView() != null) {
                ViewGroup rows = guidePage.requireView().findViewById(R.id.llQuadeRioBugaServiceList);
                // The guide string joins the plan name, the change-plan container's visibility as
                // an int and the first add-on row's name.
                guide = ((TextView) guidePage.requireView().findViewById(R.id.tvQuadeRioName)).getText() + " "
                        + guidePage.requireView().findViewById(R.id.flQuadeRioChangeYogumjeContainer).getVisibility() + " "
                        + ((TextView) rows.getChildAt(0).findViewById(R.id.tvItemBugaName)).getText();
            }
            preview = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // The expected total is the quote's own monthly total with all three flags on, passed
        // through the app's won formatter.
        assertEquals(StringUtil.setWonformat(quote.getMonthlyTotal(true, true, true), false), total);
        assertEquals("Galaxy S25", device);
        // The device's year-month-day date is shown as two-digit year/month/day.
        assertEquals("(26/11/20 기준)", priceDate); // the release price's date (the device's), not the public subsidy's
        // The welfare row shows the quote's final price as a negative won amount, followed by the
        // benefit text set on the quote.
        assertEquals("-" + StringUtil.formatNumber(quote.calculateFinalPrice(true)) + "원 (장애인)", welfare);
        // A visible change-plan container and a first add-on row carrying the single add-on name
        // passed in the print data are both required.
        assertEquals(quote.getDeviceName() + " " + View.VISIBLE + " 부가서비스", guide);
        assertNotNull(preview);
        // The intent's last path segment is the merged file's name in app storage; its three pages
        // are the consultation sheet, the purchase confirmation and the guide.
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        assertEquals(3, new PdfReader(merged.getPath()).getNumberOfPages());
    }
}
