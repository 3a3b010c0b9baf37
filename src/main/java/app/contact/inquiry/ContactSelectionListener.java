/*
 * Declares one callback method that is handed a ContactActivity instance.
 */
package app.contact.inquiry;

import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

public interface ContactSelectionListener {
    void onContactSelected(ContactActivity activity);
}
