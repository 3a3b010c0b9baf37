/*
 * A RateRule that returns 0 from both methods, whatever input it gets.
 */
package app.carrier;

import app.plan.CartItem;
import app.plan.ServiceType;

public class DefaultRateRule implements RateRule {
    @Override
    public int getRateByRequest(CartItem cart) {
        return 0;
    }

    @Override
    public int getRateByNetwork(ServiceType service, String network) {
        return 0;
    }
}
