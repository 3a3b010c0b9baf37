/*
 * Robolectric tests of the wired order screen's side panel. The first test taps the panel's toggle
 * and contact button, then reads the result from the presenter and from the intent that
 * Robolectric records. The second builds an order and passes it through a parcel the way another
 * screen would. It then opens the screen on that order and checks what the detail button hands on.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.R;
import app.plan.Cart;
import app.plan.FeatureItem;
import app.plan.ServiceOption;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

/**
 * The wired order screen's side panel: its toggle slides it in and out, its contact button opens the contact screen,
 * and its link to the quote (상세상담연동) hands the order on with its carrier; the order comes back with the quote's link.
 */
@RunWith(RobolectricTestRunner.class)
public class SidePanelTest {

    /** Taps a button past the panel's double-tap guard. */
    private static void tap(CableDetailActivity screen, int id) {
        // Advancing the main looper's clock by 500 ms lets any guard window from an earlier tap
        // run out, so back-to-back taps in one test are not swallowed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(id).performClick();
        // Runs what the click posted, so the caller's assertions see the new state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togglesThePanelAndOpensTheContactScreen() {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        // The same button opens and closes the panel: the first tap expands it and the second
        // collapses it.
        tap(screen, R.id.cancel);
        assertTrue(CableDetailActivity.getPresenterDisposables(screen).isExpanded());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.side_panel).getVisibility());
        tap(screen, R.id.cancel);
        assertFalse(CableDetailActivity.getPresenterDisposables(screen).isExpanded());
        tap(screen, R.id.btnContactAdp);
        // getNextStartedActivity returns the intent the screen started, which Robolectric records
        // instead of launching.
        assertEquals(ContactActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderGoesToTheQuoteWithItsCarrierAndComesBackFromIt() {
        CarrierInfo combination = new CarrierInfo("가족 결합");
        // The title shown below comes from this list name, not from the name given to the
        // constructor.
        combination.setListName("인터넷 결합");
        Cart order = new Cart();
        order.setCarrierInfo(combination);
        FeatureItem iotPackage = new FeatureItem();
        iotPackage.getServiceOptions().add(new ServiceOption()); // its hub
        order.setPackageItems(new java.util.ArrayList<>(java.util.List.of(iotPackage)));
        Bundle handed = new Bundle();
        handed.putParcelable("dcMainData", order);
        Parcel parcel = Parcel.obtain(); // an intent carries it parceled
        handed.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading the bundle back gives the screen a copy that went through the Parcelable code,
        // like an extra from another screen. The class loader lets the bundle rebuild the Cart
        // when it is read.
        Bundle linked = Bundle.CREATOR.createFromParcel(parcel);
        linked.setClassLoader(Cart.class.getClassLoader());
        Bundle phone = new Bundle();
        phone.putSerializable("telecom", Carrier.SKT);
        // Opened by the quote's 유선상담연동 with the order it was handed.
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)
                .putExtra("bCableData", linked).putExtra("bPhoneData", phone)).setup().get();
        assertEquals("인터넷 결합", ((TextView) screen.findViewById(R.id.title_text_view)).getText().toString());
        // The package's one service option survived the parcel round trip.
        assertEquals(1, ((FeatureItem) screen.cableData.getPackageItems().get(0)).getServiceOptions().size());
        tap(screen, R.id.btnDetailChecker);
        Bundle handedOn = Shadows.shadowOf(screen).getNextStartedActivity().getBundleExtra("bCableData");
        // The carrier the screen was opened with travels inside the handed-on bundle under the
        // same telecom key.
        assertEquals(Carrier.SKT, handedOn.getSerializable("telecom"));
    }
}
