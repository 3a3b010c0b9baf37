package match;

/** One activation notice of the quote: the phone model (md_idx) and carrier pair code it is for, and its text. */
public class CardMatch {
    private final String modelIdx;
    private final String carrierCode;
    private final String text;

    public CardMatch(String modelIdx, String carrierCode, String text) {
        this.modelIdx = modelIdx;
        this.carrierCode = carrierCode;
        this.text = text;
    }

    public String getModelIdx() {
        return modelIdx;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getText() {
        return text;
    }
}
