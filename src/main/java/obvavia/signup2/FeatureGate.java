/*
 * Feature switch with no state whose check reports enabled on every call.
 */
package obvavia.signup2;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
