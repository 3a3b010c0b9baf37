package app.plan;

import app.carrier.Carrier;

/**
 * Texts of the quote: the name under which a carrier's paid add-on (the contract's discount
 * budget) is printed and shown, the eSIM row's label, the SIM join kinds, and a server notice
 * entry (index, content, notice text and price) as the notice list reads it.
 */
public class Formatters {

    /** Formats one value of the quote as printed text. */
    public interface Label<T> {
        String format(T value);
    }

    /** SIM join kinds of the eSIM row: eSIM alone, Nano prepaid or postpaid with eSIM, or the kept USIM with eSIM. */
    public enum PlanKindType { DEFFER, PRE_DEFFER, DEFFER_DEFFER, EXISTING_DEFFER }

    public static final Companion Companion = new Companion();

    /** The carrier's add-on that the discount budget pays for. */
    public static final Label<Carrier> carrier = Formatters::carrierLabel;
    public static final Label<Carrier> joinName = Formatters::carrierLabel;
    /** The carrier's membership name as printed before "(멤버십) 가입"; none prints empty. */
    public static final Label<Carrier> MEMBERSHIP = carrier -> carrier == null ? "" : carrier.getLabel(false);

    private final String idx;
    private final String content;
    private final String notice;
    private final int price;

    public Formatters(String idx, String content, String notice, int price) {
        this.idx = idx;
        this.content = content;
        this.notice = notice;
        this.price = price;
    }

    /** SK carriers name the add-on T 프리미엄; the others print it as a plain add-on service. */
    public static String carrierLabel(Carrier carrier) {
        return Carrier.isSkTelecom(carrier) ? "T 프리미엄" : "부가서비스";
    }

    public static final class Companion {
        public String discountLabel(Carrier carrier) {
            return carrierLabel(carrier);
        }

        public String format(Carrier carrier) {
            return carrierLabel(carrier);
        }

        public String getEsimLabel(Carrier carrier) {
            return "eSIM";
        }
    }
}
