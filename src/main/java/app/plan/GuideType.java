package app.plan;

import app.core.monkeysphone.R;

/**
 * The guides the guide picker offers, one button each in this order (position): data transfer,
 * add-on services, other guides and app usage, each with its button's icon and title. The quote
 * screen keeps which applies to its add-ons.
 */
public enum GuideType {
    TRANSMISSION(R.drawable.guide_transmission, "데이터전송 가이드"),
    BUGASERVICE(R.drawable.guide_service, "부가서비스 가입 가이드"),
    ETC(R.drawable.guide_etc, "기타 가이드"),
    APPUSAGE(R.drawable.guide_app_use, "앱 이용 가이드");

    private final int iconRes;
    private final String title;

    GuideType(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getPosition() {
        return ordinal();
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
