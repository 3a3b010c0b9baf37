package app.plan;

/** A home-bundle product (internet, TV, phone) as the carrier's catalogue lists it. */
public class Telecom extends CartItem {
    public Telecom() {
    }
}
