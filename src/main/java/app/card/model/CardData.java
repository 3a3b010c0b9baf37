package app.card.model;

import app.carrier.Carrier;

/**
 * A discount card the shop has registered, by kind: the carrier's own card (LIGHTCARD), a
 * billing-discount card (AFTERCARD), a payment card (STORAGECARD) or an add-on service card
 * (SERVICECARD). A kind's code is the server's card type; any other type is a billing-discount card.
 */
public class CardData {
    public static final CarrierNames CARRIER_NAMES = new CarrierNames();

    /** The name a carrier's own card goes by. */
    public static class CarrierNames {
        public String getName(Carrier carrier) {
            return carrier == null ? "" : carrier.getLabel(false);
        }
    }

    public enum CardKind {
        LIGHTCARD, AFTERCARD, STORAGECARD, SERVICECARD;

        public String getCode() {
            return name();
        }
    }

    private CardKind kind;

    public CardKind getKind() { return kind; }
    public void setKind(CardKind kind) { this.kind = kind; }
}
