package app.ui;

import app.plan.CartItem;

import app.plan3.PlanOptionFragment;

public interface DropValidator {
    
    /**
     * Returns whether the internet and wifi items picked for the line at index are accepted.
     */
    boolean canDrop(PlanOptionFragment view, int index, CartItem internet, CartItem wifi);

}
