/*
 * Exposes one static check that always returns true.
 */
package app.contact.inquiry;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
