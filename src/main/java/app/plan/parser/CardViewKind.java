package app.plan.parser;

/**
 * Kinds used by the plan cards; PreUsageState tells when an add-on's charge starts, and ViewMode picks
 * the insurance and add-on paths (ScreenTitles.getBohumTitle, getBugaTitle).
 */
public abstract class CardViewKind {
    public enum PreUsageState { NONE, PRE_MONTH, PRE_DAY, DEFERRED }

    public enum ViewMode { BOHUM_CATEGORY, BOHUM_VIEW, BOHUM_LIST, EXTRA_VIEW, BUGA_CATEGORY, BUGA_VIEW, BUGA_LIST }
}
