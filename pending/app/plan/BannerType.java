package app.plan;

/**
 * Constant order fixes ordinal(). IMAGE is the detailType that BannerData picks when mask bit 8 is
 * set.
 */
public enum BannerType {
    IMAGE,
    LINK,
    POPUP;

    private static final B5.a_2 $ENTRIES = B5.b_2.a(values());
}
