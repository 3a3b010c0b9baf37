/*
 * Offers a static registerCallback entry that takes a LaunchCallback from AppLinkChecker.
 */
package app.plan.parser;

public abstract class LaunchCallbacks {
    public static void registerCallback(app.plan.parser.AppLinkChecker.LaunchCallback callback) {
    }
}
