/*
 * Drives MobileDetailChangeChecker on a bare activity whose starting intent carries the saved
 * wired-order bundle, then gives the checker the current bundle and watches what it does. The
 * check helper returns the text of the TelecomDialog the checker shows. When no dialog appears, it
 * instead asserts that the mobile quote screen was started for Carrier.SKT, and returns null.
 * Every bundle comes from the bundle helper and holds the static LINE plan, so each case differs
 * only in the cart's carrier info, its amount or the length of the line list.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.dialog.TelecomDialog;
import app.plan.Cart;
import app.plan.PlanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** Back from the wired order, the quote is relinked as is, or the seller is told of a new or changed bundle. */
@RunWith(RobolectricTestRunner.class)
public class BundleChangeCheckTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    /**
     * Shared by every bundle built here; check retitles it before each run, so the saved and
     * current line lists hold the same plan.
     */
    private static final PlanInfo LINE = new PlanInfo();

    /**
     * A null title leaves the cart without CarrierInfo, which is how a line with no bundle is
     * built; total becomes the cart's base amount.
     */
    private static Bundle bundle(String title, int total) {
        Cart cart = new Cart();
        if (title != null) {
            CarrierInfo info = new CarrierInfo(title);
            info.setListName(title);
            cart.setCarrierInfo(info);
        }
        cart.setBaseAmount(total);
        Bundle data = new Bundle();
        data.putSerializable("telecom", Carrier.SKT);
        data.putParcelable("dcMainData", cart);
        data.putParcelableArray("dcDalmelinList", new Parcelable[] {LINE});
        return data;
    }

    /** The dialog's message, or null when the quote screen was opened straight away. */
    private static String check(Bundle saved, Bundle now) {
        LINE.setTitle("5G 69");
        Bundle phone = new Bundle();
        phone.putSerializable("telecom", Carrier.SKT);
        // The saved bundle reaches the checker only through the host's starting intent under
        // bCableData, while the current one is set on the checker directly below.
        Intent opened = new Intent().putExtra("bCableData", saved).putExtra("bPhoneData", phone).putExtra("bPosition", 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class, opened).setup().get();
        MobileDetailChangeChecker checker = new MobileDetailChangeChecker(host);
        checker.setPhoneData(phone);
        checker.setCableData(now);
        checker.refresh();
        // Runs posted work, so a dialog being shown or an activity being started is in place
        // before the lookups below.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(TelecomDialog.class.getSimpleName());
        if (dialog != null) return ((TextView) dialog.requireView().findViewById(R.id.tv_message)).getText().toString();
        // With no dialog the checker must have started the next screen; if it started nothing,
        // next is null and the test ends in an exception.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Carrier.SKT, next.getSerializableExtra("telecom"));
        return null;
    }

    @Test
    public void newOrChangedBundlesAreReportedAndAnUnchangedOneRelinks() {
        assertEquals(null, check(bundle("온가족할인", 5000), bundle("온가족할인", 5000)));
        // A line that had no bundle now has one: a new combination, so the line's plan is asked for.
        assertEquals("결합 정보가 확인됩니다.\n연동하여 상담하시려면 연동할 회선의 요금제를 선택해주세요.",
                check(bundle(null, 0), bundle("온가족할인", 5000)));
        // The same SK bundle at another amount: a change to carry over.
        assertEquals("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?",
                check(bundle("온가족할인", 5000), bundle("온가족할인", 7000)));
    }

    @Test
    public void aLineGoneFromTheBundleIsReportedAsAChange() {
        // The saved bundle lists two lines and the current one only LINE, with the same title and
        // amount, so the line count is the only difference.
        PlanInfo second = new PlanInfo();
        second.setTitle("5G 59");
        Bundle saved = bundle("온가족할인", 5000);
        saved.putParcelableArray("dcDalmelinList", new Parcelable[] {LINE, second});
        assertEquals("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?",
                check(saved, bundle("온가족할인", 5000)));
    }
}
