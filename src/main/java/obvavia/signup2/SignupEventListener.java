/*
 * Callback that InjectableFragment.inject invokes once, passing the dialog itself.
 */
package obvavia.signup2;

public interface SignupEventListener {
    void onEvent(ObvaviaSignupDialog dialog);
}
