/*
 * A plan-option screen for a ContractDiscountPlan that carries a base net discount and a discount
 * mode. NetDiscountItem writes both values into the fragment arguments, and createPlanData reads
 * them back to build the plan. updateNetDiscount can change the discount afterward. Member
 * selection and confirmation are both blocked until an internet product is chosen, and most
 * discount and phone columns are hidden.
 */
package app.plan3;

import app.R;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.ContractDiscountPlan;
import app.plan.CartItem;
import app.plan.DiscountType;
import app.plan.PlanInfo;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.view.View;

public class NetDiscountFragment extends PlanOptionFragment {

	public static class NetDiscountItem extends PlanOptionArgs {
		/**
		 * Defaults used when the item is built without setNetDiscount: no discount, GONGSI mode.
		 */
		int netDiscount = 0;
		DiscountType discountMode = DiscountType.GONGSI;

		public NetDiscountItem(String name, int resId, PlanInfo plan) {
			super(Carrier.Hello, Carrier.KT, name, resId, plan);
		}

		@Override
		public DiscountPlanFragment createFragment() {
			return new NetDiscountFragment();
		}

		@Override
		protected Bundle toBundle() {
			Bundle bundle = super.toBundle();
			bundle.putInt("_P_NET_DISCOUNT", netDiscount);
			bundle.putSerializable("_P_DISCOUNT_MODE", discountMode);
			return bundle;
		}

		/**
		 * Only affects the value written by a later toBundle call, not a fragment that already
		 * exists.
		 */
		public void setNetDiscount(int netDiscount) {
			this.netDiscount = netDiscount;
		}

		public NetDiscountItem(String name, PlanInfo[] items, CartItem internet, CartItem extra) {
			// The single internet and extra items are wrapped into one-element arrays for the
			// superclass.
			super(Carrier.Hello, Carrier.KT, name, items, new CartItem[] { internet }, new CartItem[] { extra });
		}

		public NetDiscountItem(ContractDiscountPlan data) {
			super(data);
		}
	}

	@Override
	protected BasePlan createPlanData(Carrier carrier, Carrier subCarrier, String name, PlanInfo[] plans) {
		DiscountType mode = (DiscountType) StringUtil.getSerializable(getArguments(), "_P_DISCOUNT_MODE", DiscountType.class);
		ContractDiscountPlan plan = new ContractDiscountPlan(mode, plans, null, null);
		// Missing key falls back to 0.
		plan.setBaseDiscount(getArguments().getInt("_P_NET_DISCOUNT", 0));
		return plan;
	}

	public void updateNetDiscount(int discount) {
		BasePlan plan = this.planData;
		// Before planData exists the call has no effect, so the new value is not kept for later.
		if (plan != null) {
			((ContractDiscountPlan) plan).setBaseDiscount(discount);
		}
	}

	@Override
	protected void showProductDialog(int index) {
		// Members can only be picked once an internet product is chosen
		if (((BasePlan2) planData).getBonusCount() == 0) {
			ToastUtil.showToast(getContext(), "인터넷 상품을 선택해주세요.");
		} else {
			super.showProductDialog(index);
		}
	}

	@Override
	protected boolean isConditionMet() {
		if (!planData.isEligible()) {
			// The first item counts as chosen only when it is non-null and has a non-empty code.
			if (((BasePlan2) planData).getItems()[0] != null && !StringUtil.isEmpty(((BasePlan2) planData).getItems()[0].getCode())) {
				// With internet chosen but too few members, the count toast appears only when the
				// option count is 0. Otherwise the check fails silently. Every ineligible case
				// returns false, and eligible plans return true without calling the superclass
				// check.
				if (planData.getOptionCount() == 0) {
					ToastUtil.showToast(getContext(), planData.getName() + " 결합은 " + planData.getMinSelected() + "인 이상부터 결합이 가능합니다.");
				}
			} else {
				ToastUtil.showToast(getContext(), "인터넷 상품을 선택해주세요.");
			}
			return false;
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noticeView.setText("※ 헬로 모바일 KT망과 결합가능 (주의-인터넷 명의자의 모바일 회선을 대표로 지정해주세요.)\n※ 대표 요금제가 LTE인 경우 인터넷 50% 할인, 모바일 10% 할인 / 3G인 경우 인터넷 30% 할인, 모바일 1,100원 할인");
		// Two lines fit the two notice sentences separated by the newline.
		noticeView.setMaxLines(2);
		noticeView.setVisibility(View.VISIBLE);
		((View) optionContainer.getParent()).setVisibility(View.GONE);
	}

	@Override
	protected void bindLabels(View v) {
		super.bindLabels(v);
		v.findViewById(R.id.discount_text).setVisibility(View.GONE);
		v.findViewById(R.id.discount_base).setVisibility(View.GONE);
		v.findViewById(R.id.optAmtText).setVisibility(View.GONE);
		v.findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}

	@Override
	protected void bindItemView(View item, int index) {
		item.findViewById(R.id.discount_text).setVisibility(View.GONE);
		item.findViewById(R.id.discount_base).setVisibility(View.GONE);
		item.findViewById(R.id.optAmtText).setVisibility(View.GONE);
		item.findViewById(R.id.optTeleText).setVisibility(View.GONE);
	}
}
