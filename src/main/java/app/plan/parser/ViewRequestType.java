package app.plan.parser;

/** The list/view request modes; ScreenTitles.getListViewTitle picks the path by them. */
public abstract class ViewRequestType {
    public enum RequestMode { LIST, VIEW }
}
