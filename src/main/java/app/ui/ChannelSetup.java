/*
 * Holds a static prepare hook whose body is empty, so calls to it have no effect.
 */
package app.ui;

public abstract class ChannelSetup {
    public static void prepare() {
    }
}
