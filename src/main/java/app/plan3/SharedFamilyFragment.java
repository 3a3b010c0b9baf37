/*
 * A plan-option screen for a TieredSharePlan, built with no extra item sets. It shows four rows, a
 * one-line notice and no phone column. Row labels use only the first item's name. An ineligible
 * plan is answered with a message dialog instead of a toast.
 */
package app.plan3;

import app.R;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.TieredSharePlan;
import app.plan.CartItem;
import app.plan.PlanInfo;
import app.ui.MessageDialog;
import app.ui.StringUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class SharedFamilyFragment extends PlanOptionFragment {

	public static class SharedFamilyItem extends PlanOptionArgs {
		public SharedFamilyItem(String name, PlanInfo[] items, CartItem[] set1, CartItem[] set2) {
			super(Carrier.LG, null, name, items, set1, set2);
		}

		public SharedFamilyItem(TieredSharePlan data) {
			super(data);
		}

		public SharedFamilyItem(String name, int resId, PlanInfo plan) {
			super(Carrier.LG, null, name, resId, plan);
		}

		@Override
		public DiscountPlanFragment createFragment() {
			return new SharedFamilyFragment();
		}
	}

	@Override
	protected BasePlan createPlanData(Carrier carrier, Carrier subCarrier, String name, PlanInfo[] plans) {
		return new TieredSharePlan(name, plans, null, null);
	}

	@Override
	protected int getVisibleCount() {
		// Fixed at four rows for this plan.
		return 4;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noticeView.setText("※ 결합한 가족 수 만큼 데이터 추가 제공 (모바일 1회선 당 1,000MB 제공)");
		noticeView.setMaxLines(1);
		noticeView.setVisibility(View.VISIBLE);
	}

	// Override to hide features
	@Override
	protected void bindLabels(View v) {
		super.bindLabels(v);
		v.findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}

	@Override
	protected void bindItemView(View item, int index) {
		item.findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}

	@Override
	protected String buildLabel(CartItem first, CartItem second) {
		if (first != null && !StringUtil.isEmpty(first.getCode())) {
			return first.getName();
		}
		return "";
	}

	@Override
	protected boolean isConditionMet() {
		if (!planData.isEligible()) {
			Context ctx = getContext();
			// A message dialog explains the required line combination, and confirmation is
			// blocked.
			new MessageDialog(ctx).setTopText("결합 조건이 충족되지 않았습니다.\n※ 인터넷 1회선 + 모바일 1회선 또는 모바일 2회선 선택 필수").setPositiveButton(null).show();
			return false;
		}
		// Eligible plans pass without running the superclass condition check.
		return true;
	}
}
