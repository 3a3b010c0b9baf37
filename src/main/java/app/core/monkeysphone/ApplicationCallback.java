/*
 * Declares one hook that receives the MonkeyApplication instance; ResultCallbacksBase lists it
 * among its interfaces.
 */
package app.core.monkeysphone;

public interface ApplicationCallback {
    void attach(MonkeyApplication monkeyApplication);
}
