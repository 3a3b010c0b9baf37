package di;

import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity;

/** Activity-component entry that injects RecorderSaveActivity. */
public interface RecorderSaveActivityInjector {
    void injectRecorderSaveActivity(RecorderSaveActivity activity);
}
