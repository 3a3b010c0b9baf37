package app.telecom.list;

import android.content.Intent;

/** Hears the phone search's compare button, with the intent that opens the spec compare screen. */
public interface OnClickCompareBtnListener {
    void onClick(Intent intent);
}
