/*
 * A discount-plan dialog screen for an ExtraBonusPlan with two optional age tiers, each shown as a
 * toggle view. AgeDiscountItem carries the initial tier state into fragment arguments through
 * toBundle. onCreate then copies it back into planData, which createPlanData builds here as an
 * ExtraBonusPlan, so every cast to that type relies on this override. setupViews looks up the tier
 * views, setupClickListeners attaches one shared AgeDiscountClickListener, and refreshAll redraws
 * the tier labels from planData after each change.
 */
package app.plan3;

import app.R;
import app.contract.BasePlan;
import app.contract.ExtraBonusPlan;
import app.carrier.Carrier;
import app.plan.PlanInfo;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class AgeDiscountFragment extends DiscountPlanFragment {

	/**
	 * Argument builder for this screen. Its two extra fields round-trip through the bundle keys
	 * that onCreate reads.
	 */
	public static class AgeDiscountItem extends Builder {
		boolean isOldCustomer = false;
		ExtraBonusPlan.ExtraLevel customerYear = ExtraBonusPlan.ExtraLevel.NONE;

		/**
		 * Fresh item: the extra discount starts disabled with level NONE.
		 */
		public AgeDiscountItem(String name, int resId, PlanInfo plan) {
			super(Carrier.LG, null, name, resId, plan);
		}

		/**
		 * Copies the extra state from an existing plan, so reopening the screen restores the
		 * chosen tier.
		 */
		public AgeDiscountItem(ExtraBonusPlan data) {
			super(data);
			isOldCustomer = data.isExtraEnabled();
			customerYear = data.getExtraLevel();
		}

		@Override
		public DiscountPlanFragment createFragment() {
			return new AgeDiscountFragment();
		}

		@Override
		protected Bundle toBundle() {
			Bundle bundle = super.toBundle();
			bundle.putBoolean("_P_IS_OLD_CUSTOMER", isOldCustomer);
			// Stored as a Serializable enum. onCreate reads it back with the enum class through
			// StringUtil.getSerializable.
			bundle.putSerializable("_P_CUSTOMER_YEAR", customerYear);
			return bundle;
		}
	}

	View ageOver15View;
	View ageOver30View;
	FrameLayout tableContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are dereferenced without a check, so the fragment must be created through
		// AgeDiscountItem.toBundle.
		final Bundle args = getArguments();
		((ExtraBonusPlan)planData).setExtraEnabled(args.getBoolean ("_P_IS_OLD_CUSTOMER"));
		((ExtraBonusPlan)planData).setExtraLevel((ExtraBonusPlan.ExtraLevel) StringUtil.getSerializable(args, "_P_CUSTOMER_YEAR", ExtraBonusPlan.ExtraLevel.class));
	}

	@Override
	protected BasePlan createPlanData(Carrier carrier, Carrier subCarrier, String name, PlanInfo[] plans) {
		return new ExtraBonusPlan(name, plans);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dlg_plan_preference_age_discount;
	}

	@Override
	protected boolean isConditionMet() {
		// An ineligible plan shows a toast naming the minimum member count and blocks confirmation
		// before the base checks run.
		if (!planData.isEligible()) {
			ToastUtil.showToast(getContext(), planData.getName() + "은 " + planData.getMinSelected() + "인 이상부터 결합이 가능합니다.");
			return false;
		}
		return super.isConditionMet();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Tier views are marked only when the extra discount is enabled. Otherwise they keep their
		// layout-default state.
		if (((ExtraBonusPlan)planData).isExtraEnabled()) {
			ageOver15View.setSelected(((ExtraBonusPlan)planData).getExtraLevel() == ExtraBonusPlan.ExtraLevel.OVER15);
			ageOver30View.setSelected(((ExtraBonusPlan)planData).getExtraLevel() == ExtraBonusPlan.ExtraLevel.OVER30);
		}
		// Width is one 6.6th of the dialog's inner width plus the container's horizontal padding.
		// Example: dialog 1000px, margin 20px gives (1000-40)/6.6 = 145.45, truncated to 145, then
		// 8px + 8px padding gives 161.
		int width = (int)((getDialogWidth() - getResources().getDimensionPixelSize(R.dimen.pref_dialog_margin_left) * 2) / 6.6)
			+ tableContainer.getPaddingLeft() + tableContainer.getPaddingRight();
		// Weight 0 keeps the container at exactly the computed width inside its table row.
		tableContainer.setLayoutParams(new TableRow.LayoutParams(width, getContext().getResources().getDimensionPixelSize(R.dimen.select_item_height), 0));
		((View)tableContainer.getParent()).setVisibility(View.VISIBLE);

		final TextView nameView = getView().findViewById(R.id.mainText);
		nameView.setText(planData.getName());
		nameView.setVisibility(View.VISIBLE);
		tableContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setupViews() {
		// These fields are read later by onViewCreated, setupClickListeners and
		// AgeDiscountClickListener.
		ageOver15View = getView().findViewById(R.id.ageOver15);
		ageOver30View = getView().findViewById(R.id.ageOver30);
		tableContainer = getView().findViewById(R.id.tableItems);
	}

	@Override
	protected void bindLabels(View v) {
		super.bindLabels(v);
		// The amount and phone columns are hidden in the header here and in every item row in
		// bindItemView.
		getView().findViewById(R.id.optAmtText).setVisibility(View.GONE);
		getView().findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}

	@Override
	protected void bindItemView(View item, int index) {
		item.findViewById(R.id.optAmtText).setVisibility(View.GONE);
		item.findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}

	@Override
	protected void setupClickListeners() {
		super.setupClickListeners();
		// One instance serves both views. It tells them apart by comparing the clicked view with
		// ageOver15View.
		AgeDiscountClickListener listener = new AgeDiscountClickListener(this);
		ageOver15View.setOnClickListener(listener);
		ageOver30View.setOnClickListener(listener);
	}

	@Override
	protected void refreshAll() {
		super.refreshAll();
		TextView name15View = getView().findViewById(R.id.ageOver15Text);
		TextView name30View = getView().findViewById(R.id.ageOver30Text);

		// Label example: option -1 gives the first dialog label. Option 0 gives the second label
		// plus the representative text. Option 2 gives the second label plus the family text and
		// 2. Only the active tier's text view gets the label and the other is cleared. If the
		// feature is enabled with level NONE, neither text view is changed.
		if (((ExtraBonusPlan)planData).isExtraEnabled()) {
			StringBuilder builder = new StringBuilder();
			int option = ((ExtraBonusPlan)planData).getSelectedOption();
			if (option == -1) {
				builder.append("균등할인");
			} else {
				builder.append("지정할인 / ");
				if (option == 0) builder.append("대표");
				else { builder.append("가족"); builder.append(option); }
			}
			if (((ExtraBonusPlan)planData).getExtraLevel() == ExtraBonusPlan.ExtraLevel.OVER15) {
				name15View.setText(builder.toString());
				name30View.setText("");
			} else if (((ExtraBonusPlan)planData).getExtraLevel() == ExtraBonusPlan.ExtraLevel.OVER30) {
				name15View.setText("");
				name30View.setText(builder.toString());
			}
		} else {
			name15View.setText("");
			name30View.setText("");
		}
	}
}
