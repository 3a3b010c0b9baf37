/*
 * A RateRule with fixed amounts. NET gives 4000. WIFI is priced by cart name or set flat at 5000.
 * SETTOP gives 4000 or 5000 depending on the network name.
 */
package app.carrier;

import app.plan.CartItem;
import app.plan.ServiceType;

public class TieredRateRule implements RateRule {
    @Override
    public int getRateByRequest(CartItem cart) {
        int rate = 0;
        if (cart.getCategory() == ServiceType.NET) {
            rate = 4000;
        }
        else if (cart.getCategory() == ServiceType.WIFI) {
            // The name must not be null. The checks run in order, so a name containing both "100"
            // and "프리미엄" gets 6000. An unmatched name gives 0.
            String name = cart.getName();
            if (name.contains("100")) {
                rate = 6000;
            } else if (name.contains("웨이브2")) {
                rate = 9000;
            } else if (name.contains("프리미엄")) {
                rate = 15000;
            }
        }
        return rate;
    }

    @Override
    public int getRateByNetwork(ServiceType service, String network) {
        int rate = 0;
        if (service == ServiceType.NET) {
            rate = 4000;
        } else if (service == ServiceType.WIFI) {
            rate = 5000;
        } else if (service == ServiceType.SETTOP) {
            // network must not be null here. Other service types return 0 without reading it.
            if (network.contains("기가지니")) {
                rate = 4000;
            } else {
                rate = 5000;
            }
        }
        return rate;
    }
}
