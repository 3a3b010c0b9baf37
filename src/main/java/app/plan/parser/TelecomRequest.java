package app.plan.parser;

/** Where a carrier request starts; ScreenTitles.getTelecomTitle picks the path by it. */
public abstract class TelecomRequest {
    public enum EntryPoint { ADD, TELECOM, ALL_TELECOM }
}
