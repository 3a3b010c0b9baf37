package app.recorder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The three states a recording can be in: not started, running or paused.
 */
public enum RecordingState {
    BEFORE_RECORDING,
    ON_RECORDING,
    PAUSE_RECORDING;

    private static final EnumEntries<RecordingState> ENTRIES = EnumEntriesKt.enumEntries(app.recorder.RecordingState.values());

}
