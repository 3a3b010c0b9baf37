package app.plan;

/**
 * Kind of a home-bundle or add-on item. The predicates group the IoT and CCTV kinds: fees are the
 * monthly services, terminals the devices that go with them.
 */
public enum ServiceType {
    NET, TV, TELL, NET_TELL, TELL_WORKSTATION, CPG, WIFI, SETTOP, CABLE, PHONE, E_SIM,
    IOT_HUB, IOT_PACKAGE, IOT_HUB_PACKAGE, IOT_FEE, IOT_TER, CCTV, CCTV_TER, CCTV_AFFILIATE,
    PENALTY_CABLE, PENALTY_MOBILE, LIFE_SERVICE, PRINT, PRIVATE, COMPANY;

    /** The kinds of the IoT picker's first list (a wired order's IoT fees): the fees and the package. */
    public static boolean isIotFee(ServiceType type) {
        return type == IOT_FEE || type == IOT_PACKAGE;
    }

    /** The kinds of the IoT picker's device list: the devices and the hubs. */
    public static boolean isIotTerminal(ServiceType type) {
        return type == IOT_TER || type == IOT_HUB;
    }

    public static boolean isFee(ServiceType type) {
        return type == IOT_FEE || type == CCTV;
    }

    public static boolean isTerminal(ServiceType type) {
        return type == IOT_TER || type == CCTV_TER;
    }

    /** Package items themselves are not rated against the chosen packages. */
    public static boolean isPackageExempt(ServiceType type) {
        return type == IOT_PACKAGE || type == IOT_HUB_PACKAGE;
    }

    /** Items that may be taken with or without a package. */
    public static boolean isPackageOptional(ServiceType type) {
        return type == IOT_HUB || type == CCTV_AFFILIATE;
    }

    /** The kind's name as the cable order's lists and rows show it (인터넷, 와이파이, TV …). */
    public String getTitle() {
        switch (this) {
            case NET: return "인터넷";
            case WIFI: return "와이파이";
            case TV: return "TV";
            case SETTOP: return "셋톱";
            case TELL: return "전화";
            case TELL_WORKSTATION: return "전화 단말";
            case IOT_FEE: return "IoT";
            case IOT_TER: return "IoT 단말";
            case CCTV: return "CCTV";
            case CCTV_TER: return "CCTV 단말기";
            case CCTV_AFFILIATE: return "CCTV 제휴서비스";
            default: return name();
        }
    }

    public String getDisplayName() { return getTitle(); }

    /** The kind's name on a carrier's order; every carrier names the kinds alike. */
    public String getDisplayName(app.carrier.Carrier carrier) {
        return getTitle();
    }
}
