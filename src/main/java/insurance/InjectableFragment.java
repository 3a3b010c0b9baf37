package insurance;

import app.insurance.InsuranceInfo;

/** The older insurance picker's fee line: a plan's monthly fee, with 10% VAT rounded to tens when asked. */
final class InjectableFragment {
    private InjectableFragment() {
    }

    static int calculateFee(boolean withVat, InsuranceInfo insuranceInfo, int fee) {
        return withVat ? (int) (Math.round((fee + fee / 10) / 10.0) * 10) : fee;
    }
}
