/*
 * A RateRule that gives 3000 for the NET service type, by cart category or by service, and 0
 * otherwise. The network string is ignored.
 */
package app.carrier;

import app.plan.CartItem;
import app.plan.ServiceType;

public class NetRateRule implements RateRule {
    @Override
    public int getRateByRequest(CartItem cart) {
        int rate = 0;
        if (cart.getCategory() == ServiceType.NET) {
            rate = 3000;
        }
        return rate;
    }

    @Override
    public int getRateByNetwork(ServiceType type, String value) {
        int rate = 0;
        if (type == ServiceType.NET) {
            rate = 3000;
        }
        return rate;
    }
}
