/*
 * Callback interface that receives the dismissed dialog as a DialogInterface.
 */
package app.ui;

import android.content.DialogInterface;

public interface DismissCallback {
    void onDismiss(DialogInterface dialog);
}
