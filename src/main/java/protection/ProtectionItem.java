package protection;

import android.os.Parcel;

import app.plan.PlanInfo3;

/**
 * A protection product on a quote, the phone insurance (InsuranceInfo) or an insurance plan taken
 * as a contract (ContractInfo): a service row like an add-on, its count the monthly price, its
 * detail how long it must be kept, its items and related lists its promotions.
 */
public abstract class ProtectionItem extends PlanInfo3 {
    protected ProtectionItem() {
    }

    protected ProtectionItem(ProtectionItem other) {
        super(other);
    }

    protected ProtectionItem(Parcel in) {
        super(in);
    }
}
