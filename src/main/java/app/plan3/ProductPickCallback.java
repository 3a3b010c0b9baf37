/*
 * Handles the server reply for a picked plan by putting the first returned item into the fragment
 * slot that the linked PlanResultCallback belongs to.
 */
package app.plan3;

import app.plan.PlanInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

class ProductPickCallback extends PlanParser {
	final PlanResultCallback callback;

	ProductPickCallback(PlanResultCallback callback, Context context, ListType type, boolean showPopup) {
		super(context, type, showPopup);
		this.callback = callback; }
	@Override
	public void onResponse(int hashCode, PlanResponse pr) {
		PlanInfo product = (PlanInfo) pr.getItems().get(0);
		callback.fragment.setItemPlan(callback.index, product);
	}
}
