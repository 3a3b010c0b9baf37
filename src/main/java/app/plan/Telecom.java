package app.plan;

/**
 * A home-bundle product (internet, TV, phone) as the carrier's catalogue lists it; the IoT fees and
 * packages (FeatureItem) and devices (ExtraOption) are such products, with their details and options.
 */
public class Telecom extends CartItem {
    public Telecom() {
    }

    public Telecom(CartItem other) {
        super(other);
    }

    protected Telecom(android.os.Parcel parcel) {
        super(parcel);
    }
}
