package app.plan.parser;

/** The popular-list request mode; ScreenTitles.getPopularTitle picks the path by it. */
public abstract class PopularRequest {
    public enum PopularMode { POPULAR }
}
