/*
 * Configures the shared form screen in mobile mode with a subscription list and an always-shown
 * notice, enabling the card type and plan options from the form's PlanDetail info.
 */
package app.dialog;

import app.carrier.Carrier;
import app.plan2.BaseFragment;
import app.plan2.SubscriptionFragment;
import app.plan.PlanDetail;
import app.ui.StringUtil;
import app.ui.ToastUtil;

public class LgServiceFragment extends BaseFormFragment {
   @Override
   protected BaseFragment createListFragment() {
      return new SubscriptionFragment();
   }

   @Override
   protected boolean isMobileMode() {
      return true;
   }

   @Override
   protected void onFormGroupChanged() {
      super.onFormGroupChanged();
      // When the provider is Carrier.LG and the PlanDetail reports device info, a centered
      // (gravity 17) toast points the user to the form selection on the left.
      if (this.formData != null && this.formData.getProvider() == Carrier.LG && ((PlanDetail)this.formData).hasLgDeviceInfo()) {
         ToastUtil.showToastWithOffset(this.getContext(), "복지 신청서 출력을 원하실 경우 좌측 '서식지 선택'에서 복지 신청서를 선택해주세요.", 17, 1);
      }

   }

   @Override
   protected boolean shouldShowNotice() {
      return true;
   }

   @Override
   protected boolean isCardTypeEnabled() {
      // Null form data or info falls back to an empty string, so card type is enabled only for a
      // non-empty card type.
      return !StringUtil.isEmpty(this.formData != null && ((PlanDetail)this.formData).getInfo() != null ? ((PlanDetail)this.formData).getInfo().getCardType() : "");
   }

   @Override
   protected boolean isPlanEnabled() {
      // Assumes formData and its info are set, since both are dereferenced without checks.
      return ((PlanDetail)this.formData).getInfo().hasPlan();
   }
}
