/*
 * Declares the one method through which the component injects a FindEmailPasswordActivity's
 * fields.
 */
package di;

import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;

/** Activity-component entry that injects FindEmailPasswordActivity. */
public interface FindEmailPasswordActivityInjector {
    void injectFindEmailPasswordActivity(FindEmailPasswordActivity activity);
}
