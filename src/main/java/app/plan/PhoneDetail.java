package app.plan;

import app.carrier.Carrier;

/** A saved pair of default plans (LTE and 5G) for a carrier and its sub-carrier. */
public class PhoneDetail extends StandardDalmelinListData {

    public PhoneDetail(Carrier carrier, Carrier subCarrier, String value4g, String name4g, String value5g, String name5g) {
        super(carrier, subCarrier, value4g, name4g, value5g, name5g);
    }

    public String getValue4g() { return getTag4g(); }
    public String getValue5g() { return getTag5g(); }
}
