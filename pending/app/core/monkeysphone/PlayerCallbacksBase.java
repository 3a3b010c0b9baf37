package app.core.monkeysphone;

import j5.b_2;

/**
 * Declares no members. Subclasses implement every listed interface.
 */
public abstract class PlayerCallbacksBase implements b_2, o5.a_2.a_3, o5.b_2.d_2, r5.a_2 {
}
