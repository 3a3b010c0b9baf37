/*
 * Gives an amount either from a service type and network name, or from a cart item.
 */
package app.carrier;

import app.plan.CartItem;
import app.plan.ServiceType;

public interface RateRule {
    int getRateByNetwork(ServiceType service, String network);

    int getRateByRequest(CartItem cartItem);
}
