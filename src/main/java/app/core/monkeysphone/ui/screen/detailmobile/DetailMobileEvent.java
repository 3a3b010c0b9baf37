/*
 * Declares the events of the detail mobile screen; its one record carries whether to show the new
 * insurance dialog, with hashCode and toString written out by hand.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

public interface DetailMobileEvent {
    record ShowInsuranceDialog(boolean isShowNewInsuranceDialog) implements DetailMobileEvent {
        @Override
        public int hashCode() {
            return Boolean.hashCode(isShowNewInsuranceDialog);
        }

        @Override
        public String toString() {
            return "ShowInsuranceDialog(isShowNewInsuranceDialog=" + isShowNewInsuranceDialog + ")";
        }
    }
}
