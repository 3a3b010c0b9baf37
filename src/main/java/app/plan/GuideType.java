package app.plan;

/**
 * The guides the guide picker offers, one button each in this order (position): data transfer,
 * add-on services, other guides and app usage. The quote screen keeps which applies to its add-ons.
 */
public enum GuideType {
    TRANSMISSION, BUGASERVICE, ETC, APPUSAGE;

    public int getPosition() {
        return ordinal();
    }
}
