package picker;

import app.carrier.Carrier;
import app.plan.ScreenType;
import app.promotion.ProductOption;

/** The plan picker as the builder makes it for a carrier pair and a list type. */
public class PlanPickerDialog extends PlanPickerFragment {

    public static class PlanPickerDialogBuilder {
        private final Carrier carrier;
        private final Carrier subCarrier;
        private final ScreenType screenType;
        private String modelName;
        private String defaultPlanName;
        private boolean sangdamMode;
        private boolean showHeader;
        private String title;
        private String selectedPlan;
        private boolean specialRequest;
        private ProductOption extraOption;

        public PlanPickerDialogBuilder(Carrier carrier, Carrier subCarrier, ScreenType screenType) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
            this.screenType = screenType;
        }

        /** Lists the plans offered with this phone model only. */
        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        /** The plan group (요금제 그룹) listed first. */
        public void setDefaultPlanName(String defaultPlanName) {
            this.defaultPlanName = defaultPlanName;
        }

        /** Picking for a consultation (상담) rather than for the phone quoted. */
        public void setSangdamMode(boolean sangdamMode) {
            this.sangdamMode = sangdamMode;
        }

        /** Shows the title over the list. */
        public void setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
        }

        /** The plan chosen so far (its name or code), marked in the list. */
        public void setSelectedPlan(String selectedPlan) {
            this.selectedPlan = selectedPlan;
        }

        /** Picking for the quote's special request (its plan-selection dialog follows the pick). */
        public void setSpecialRequest(boolean specialRequest) {
            this.specialRequest = specialRequest;
        }

        /** The product option taken with the current plan. */
        public void setExtraOption(ProductOption extraOption) {
            this.extraOption = extraOption;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PlanPickerFragment build() {
            PlanPickerDialog dialog = new PlanPickerDialog();
            dialog.carrier = carrier;
            dialog.subCarrier = subCarrier;
            dialog.modelName = modelName;
            dialog.defaultGroup = defaultPlanName;
            dialog.selectedPlan = selectedPlan;
            dialog.setTitle(showHeader ? title : null);
            return dialog;
        }
    }
}
