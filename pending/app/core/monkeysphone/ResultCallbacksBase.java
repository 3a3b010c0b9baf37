package app.core.monkeysphone;

import o5.b_2;

/**
 * Includes ApplicationCallback, so subclasses must also implement attach.
 */
public abstract class ResultCallbacksBase implements k5.a_2.a_3, b_2.b_3, r5.a_2, ApplicationCallback {
}
