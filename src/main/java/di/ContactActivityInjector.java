package di;

import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

/** Activity-component entry that injects ContactActivity. */
public interface ContactActivityInjector {
    void injectContactActivity(ContactActivity activity);
}
