package app.plan.parser;

/** The mobile screens' request modes; ScreenTitles.getMobileTitle picks the path by them. */
public abstract class MobileRequest {
    public enum MobileMode { MOBILE, MAIN, MAIN_DETAIL, MAIN_COUNT }
}
