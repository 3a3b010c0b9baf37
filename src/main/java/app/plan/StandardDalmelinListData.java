package app.plan;

import app.carrier.Carrier;

/**
 * A carrier's saved standard plans as the standard plan dialog shows them: the plan value (tag)
 * and name (text) for LTE and for 5G.
 */
public class StandardDalmelinListData {
    private final Carrier carrier;
    private final Carrier secondaryCarrier;
    private final String tag4g;
    private final String text4g;
    private final String tag5g;
    private final String text5g;

    public StandardDalmelinListData(Carrier carrier, Carrier secondaryCarrier, String tag4g, String text4g, String tag5g, String text5g) {
        this.carrier = carrier;
        this.secondaryCarrier = secondaryCarrier;
        this.tag4g = tag4g;
        this.text4g = text4g;
        this.tag5g = tag5g;
        this.text5g = text5g;
    }

    public Carrier getCarrier() { return carrier; }
    public Carrier getSecondaryCarrier() { return secondaryCarrier; }
    public String getTag4g() { return tag4g; }
    public String getText4g() { return text4g; }
    public String getTag5g() { return tag5g; }
    public String getText5g() { return text5g; }
}
