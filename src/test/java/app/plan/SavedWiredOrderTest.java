/*
 * Builds a KT wired order, loads its comma-separated IoT fee, terminal and discount lists, then
 * writes the order to a Parcel, reads it back and checks each list text. What loadSecondaryItems
 * takes is read back through the primary getters, and what loadPrimaryItems takes through the
 * secondary ones, so the test pins that pairing.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.contract.CartState;

/** A saved wired order: its IoT fees, terminals and package options as the server lists keep them, also after a Parcel (the screens' extra). */
@RunWith(RobolectricTestRunner.class)
public class SavedWiredOrderTest {

    @Test
    public void iotListsSurviveTheParcel() {
        // Empty arrays sized as the constructor takes them; only the loaded lists are checked.
        ProductOrder order = new ProductOrder("7", "홍길동", "010-1234-5678", "", Carrier.KT, Carrier.KT, "", "", "", "", "", "", "",
                new CarrierInfo("일반"), new CartItem2[3], new CartItem2[3], new CartItem2[3], new ServiceType[3], new CartItem2[3],
                new ServiceType[3], new CartItem2[5], new CartItem2[5], new CartItem2[1], new CartItem2[1], new CartItem2[1],
                ConnectionType.NORMAL, new CardInfo(), new UsageInfo[5], 1, "", 0, "", false, false, false, false, false, CartState.NONE, false);
        // Each text holds one comma-joined entry per item, so the fee lists carry two entries
        // each.
        order.loadSecondaryItems("F1,F2", "기가 IoT,홈캠", "1,2", "IOT_FEE,IOT_FEE", "Y,N", "월정액,할인", "C1,C2", "1,3", 1000, 2000);
        order.loadPrimaryItems("T1", "허브", "1", "IOT_TER", "Y", "단말", "H1", "2", 0, 0);
        // Discount values are read per entry, and x is not a number.
        order.loadDiscounts("P1,P2", "IOT_TER,IOT_FEE", "2,x");

        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ProductOrder back = ProductOrder.CREATOR.createFromParcel(parcel);

        assertEquals("F1,F2", back.getPrimaryIds());
        assertEquals("기가 IoT,홈캠", back.getPrimaryNames());
        assertEquals("1,2", back.getPrimaryValues());
        assertEquals("월정액,할인", back.getPrimaryLabels());
        assertEquals("C1,C2", back.getPrimaryCodes());
        assertEquals("1,3", back.getPrimaryQuantities());
        // The flags come back as the same Y,N text they were loaded with.
        assertEquals("Y,N", back.getPrimaryFlagsText());
        assertEquals("T1", back.getSecondaryIds());
        assertEquals("H1", back.getSecondaryCodes());
        // The choice names read back the category text IOT_TER, not the terminal's name.
        assertEquals("IOT_TER", back.getSecondaryChoiceNames());
        // A value that isn't a number counts one.
        assertEquals("P1,P2", back.getDiscountIds());
        assertEquals("2,1", back.getDiscountValues());
        assertEquals("IOT_TER,IOT_FEE", back.getDiscountTypes());
    }
}
