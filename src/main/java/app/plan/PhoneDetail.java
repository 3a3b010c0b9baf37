package app.plan;

import app.carrier.Carrier;

/** A saved pair of default plans (LTE and 5G) for a carrier and its sub-carrier. */
public class PhoneDetail {
    private final Carrier carrier;
    private final Carrier subCarrier;
    private final String value4g;
    private final String name4g;
    private final String value5g;
    private final String name5g;

    public PhoneDetail(Carrier carrier, Carrier subCarrier, String value4g, String name4g, String value5g, String name5g) {
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        this.value4g = value4g;
        this.name4g = name4g;
        this.value5g = value5g;
        this.name5g = name5g;
    }

    public String getValue4g() { return value4g; }
    public String getValue5g() { return value5g; }
}
