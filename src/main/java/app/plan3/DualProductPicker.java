package app.plan3;

import android.view.View;

import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.CarrierSharePlan;
import app.plan.PlanInfo;

/**
 * Plan option dialog of the cable family bundles (PlanType.TYPE_DUAL) backed by CarrierSharePlan:
 * the mobile lines with one internet line of the cable carrier.
 */
public class DualProductPicker extends PlanOptionFragment {

	public static class PickerItem extends PlanOptionArgs {
		public PickerItem(CarrierSharePlan data) {
			super(data);
		}

		/** cableCarrier is the carrier of the internet line. */
		public PickerItem(Carrier carrier, Carrier subCarrier, Carrier cableCarrier, String name, int index, PlanInfo plan) {
			super(carrier, subCarrier, name, index, plan);
			setCableTelecom(cableCarrier);
		}

		@Override
		public DiscountPlanFragment createFragment() {
			return new DualProductPicker();
		}
	}

	@Override
	protected BasePlan createPlanData(Carrier carrier, Carrier subCarrier, String name, PlanInfo[] plans) {
		return new CarrierSharePlan(carrier, null, name, plans, null, null);
	}

	@Override
	protected void bindItemView(View itemView, int index) {
		// The rows keep every column of the layout: each line's share comes from the plan.
	}
}
