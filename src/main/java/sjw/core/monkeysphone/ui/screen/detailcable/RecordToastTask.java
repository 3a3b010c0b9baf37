/*
 * Runs on the main thread with the emulator result: an emulator gets a short toast that recording
 * is unavailable, any other device gets the activity's notice text.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.widget.Toast;

class RecordToastTask implements Runnable {
    final ButtonClickListener listener;
    final boolean isEmulator;

    RecordToastTask(ButtonClickListener buttonClickListener, boolean isEmulator) {
        this.listener = buttonClickListener;
        this.isEmulator = isEmulator;
    }

    @Override
    public void run() {
        if (this.isEmulator) {
            Toast.makeText(this.listener.activity.asBaseActivity(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", Toast.LENGTH_SHORT).show();
        } else {
            CableDetailActivity.noticeText(this.listener.activity);
        }
    }
}
