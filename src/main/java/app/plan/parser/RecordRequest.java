package app.plan.parser;

/** The record actions; ScreenTitles.getInsertDeleteTitle picks the path by them. */
public abstract class RecordRequest {
    public enum RecordAction { LIST, INSERT, DELETE }
}
