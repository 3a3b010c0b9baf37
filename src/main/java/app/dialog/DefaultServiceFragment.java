/*
 * Configures the shared form screen for non-mobile use with a form-select list. It turns off card
 * type and plan options and shows the notice only when the carrier check in shouldShowNotice
 * accepts the form's provider.
 */
package app.dialog;

import app.carrier.Carrier;
import app.plan2.BaseFragment;
import app.plan2.FormSelectFragment;

public class DefaultServiceFragment extends BaseFormFragment {
   @Override
   protected BaseFragment createListFragment() {
      return new FormSelectFragment();
   }

   @Override
   protected boolean isMobileMode() {
      return false;
   }

   @Override
   protected boolean shouldShowNotice() {
      return Carrier.isSkTelecom(this.formData.getProvider());
   }

   @Override
   protected boolean isCardTypeEnabled() {
      return false;
   }

   @Override
   protected boolean isPlanEnabled() {
      return false;
   }
}
