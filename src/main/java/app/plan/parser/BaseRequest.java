package app.plan.parser;

/** The product requests' types; ScreenTitles.getCategoryTitle picks the path by them. */
public abstract class BaseRequest {
    public enum RequestType { CATEGORY, ENABLE_CATEGORY, DUAL, LIST, VIEW }
}
