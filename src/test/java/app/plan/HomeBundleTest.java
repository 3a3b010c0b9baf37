package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import org.junit.Test;

/** Install cost of a home bundle: the first item counts its lowest applicable fee, later ones their own. */
public class HomeBundleTest {

    private static CartItem item(ServiceType category, int monthlyFee, int minSpeed, int setupFee) {
        CartItem item = new CartItem();
        item.setCarrier(Carrier.KT);
        item.setCategory(category);
        item.setMonthlyFee(monthlyFee);
        item.setMinSpeed(minSpeed);
        item.setSetupFee(setupFee);
        item.setCode(category.name());
        return item;
    }

    @Test
    public void frontItemsCountTheLowestFeeFirstThenTheSetupFees() {
        Cart cart = new Cart();
        cart.setFrontItems(new CartItem[]{item(ServiceType.NET, 36000, 27500, 22000), item(ServiceType.TV, 20000, 15000, 11000), null, null, null},
                new CartItem[5], false);
        // Slot 0: the lower of its fee and its bundled fee; slot 1: its setup fee.
        assertEquals(27500 + 11000, cart.calculateFrontExtent(Carrier.KT, true));
        // A TV item has no bundled fee, so alone in slot 0 it keeps its full fee.
        cart.setFrontItems(new CartItem[]{item(ServiceType.TV, 20000, 15000, 11000), null, null, null, null}, new CartItem[5], false);
        assertEquals(20000, cart.calculateFrontExtent(Carrier.KT, true));
    }
}
