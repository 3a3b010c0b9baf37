package app.core.monkeysphone;

import j5.d_2;

import n5.c_2;

/**
 * Declares no members. Subclasses implement every listed interface.
 */
public abstract class DelegateCallbacksBase implements d_2, c_2.d_2, r5.a_2 {
}
