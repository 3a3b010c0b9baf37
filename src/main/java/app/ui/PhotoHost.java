/*
 * Lets an owner expose a preview view and switch its visibility.
 */
package app.ui;

import android.view.View;

public interface PhotoHost {
    public View getPreviewView();

    public void setPreviewVisible(boolean visible);
}
