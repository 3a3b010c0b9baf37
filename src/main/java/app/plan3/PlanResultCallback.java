/*
 * Receives the plan picked for one slot. A null result clears that slot. Any other result uses its
 * title as "p_idx" in a server lookup, and ProductPickCallback stores the returned plan in that
 * slot.
 */
package app.plan3;

import app.plan.UsageInfo;

import picker.PlanPickerFragment.PlanPickerListener;

import app.plan.parser.PlanParser.ListType;
import app.plan.parser.ServerRequest;

class PlanResultCallback implements PlanPickerListener {
	final DiscountPlanFragment fragment;
	final int index;

	PlanResultCallback(DiscountPlanFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}
	@Override
	public void onResult(Object product) {
		if(product == null) {
			fragment.setItemPlan(index, null);
		} else {
			ServerRequest parser = new ProductPickCallback(this, fragment.getContext(), ListType.DALMELIN_VIEW, true);
			parser.addParam("p_idx", ((UsageInfo) product).getTitle());
			parser.execute(true, true);

		}
	}
}
