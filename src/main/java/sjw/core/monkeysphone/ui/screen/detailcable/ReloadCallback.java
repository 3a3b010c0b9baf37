/*
 * Handles the reply to a cable plan reload request. It resets the activity's cable cart and keeps
 * only the first returned item. It then tells the activity which index and cart items the reload
 * was for, and closes the dialog it was given.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.Cart;
import app.plan.CartItem;
import app.plan.ServiceType;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

class ReloadCallback extends BaseRequest {
    final CableDetailActivity activity;
    final int index;
    final CartItem first;
    final CartItem second;
    final DialogFragment savedItem;

    ReloadCallback(CableDetailActivity activity, Context context, BaseRequest.RequestType requestType, ServiceType serviceType, int index, CartItem first, CartItem second, DialogFragment savedItem) {
        super(context, requestType, serviceType);
        this.activity = activity;
        this.index = index;
        this.first = first;
        this.second = second;
        this.savedItem = savedItem;
    }

    @Override
    public void onResponse(int code, PlanResponse response) {
        Cart cableCart = this.activity.cableData;
        // The cart is cleared before the status check, so a failed or empty reply leaves it with
        // no items.
        cableCart.clearArray(cableCart.getListItems());
        if (response.getStatus().equals("Y") && response.getItems() != null && response.getItems().size() > 0) {
            this.activity.cableData.setListItem(0, (CartItem) response.getItems().get(0), false);
        }
        CableDetailActivity.onItemsReloaded(this.activity, this.index, this.first, this.second);
        // The dialog is dismissed after the activity update, whatever the reply held.
        this.savedItem.dismiss();
    }
}
