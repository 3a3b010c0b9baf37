package ui;

import app.carrier.Carrier;
import match.CardMatch;

import java.util.List;

/** Picks the activation notice (PlanRequest's items) for the quote's phone model and carrier pair. */
public final class PrefStoreMatch {
    private PrefStoreMatch() {
    }

    /** The first notice for this model (md_idx) under this carrier pair, or null. */
    public static CardMatch findMatchingItem(String modelIdx, Carrier carrier, Carrier subCarrier, List items) {
        String carrierCode = carrier == null ? null : Carrier.getNumericCodeForPair(carrier, subCarrier);
        for (Object item : items) {
            CardMatch match = (CardMatch) item;
            if (match.getModelIdx().equals(modelIdx) && match.getCarrierCode().equals(carrierCode)) {
                return match;
            }
        }
        return null;
    }
}
