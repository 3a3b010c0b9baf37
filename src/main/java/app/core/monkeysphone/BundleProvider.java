/*
 * Declares a getter for an arguments Bundle and a method that builds one from a single string.
 */
package app.core.monkeysphone;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getArguments();
    Bundle buildArguments(String str);
}
