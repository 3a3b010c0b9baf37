package picker;

import app.carrier.Carrier;
import app.plan.ScreenType;

/** The plan picker as the builder makes it for a carrier pair and a list type. */
public class PlanPickerDialog extends PlanPickerFragment {

    public static class PlanPickerDialogBuilder {
        private final Carrier carrier;
        private final Carrier subCarrier;
        private final ScreenType screenType;

        public PlanPickerDialogBuilder(Carrier carrier, Carrier subCarrier, ScreenType screenType) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
            this.screenType = screenType;
        }

        public PlanPickerFragment build() {
            PlanPickerDialog dialog = new PlanPickerDialog();
            dialog.carrier = carrier;
            dialog.subCarrier = subCarrier;
            return dialog;
        }
    }
}
