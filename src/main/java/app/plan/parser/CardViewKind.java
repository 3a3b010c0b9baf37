package app.plan.parser;

/** Kinds used by the plan cards; PreUsageState tells when an add-on's charge starts. */
public abstract class CardViewKind {
    public enum PreUsageState { NONE, PRE_MONTH, PRE_DAY, DEFERRED }
}
