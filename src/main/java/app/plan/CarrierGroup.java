package app.plan;

import app.carrier.Carrier;

/** The carriers whose public plans get the carrier's own subsidy terms: the three major ones. */
public enum CarrierGroup {
    SKT(Carrier.SKT), KT(Carrier.KT), LG(Carrier.LG);

    final Carrier carrier;

    CarrierGroup(Carrier carrier) {
        this.carrier = carrier;
    }
}
