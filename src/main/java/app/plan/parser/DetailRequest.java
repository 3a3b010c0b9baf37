package app.plan.parser;

/** The detail request mode; ScreenTitles.getDetailActionTitle picks the path by it. */
public abstract class DetailRequest {
    public enum DetailMode { DETAIL }
}
