/*
 * Callback interface that receives the cancelled dialog as a DialogInterface.
 */
package app.ui;

import android.content.DialogInterface;

public interface CancelCallback {
    void onCancel(DialogInterface dialog);
}
