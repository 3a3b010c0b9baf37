/*
 * Rebuilds a recorder screen's state from its SavedStateHandle: the record list, a new file name,
 * an item position and a stored mode. The constructor turns the mode into one of four codes. Two
 * of the state keys come from the static block, which prefixes them with the Companion class name.
 * The other two are plain literals.
 */
package app.recorder;

import app.recording.RecordingStore;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderViewModel extends ViewModel {

    private final RecordingStore repository;
    private final ArrayList records;
    private final String newFileName;
    private final Integer itemPosition;
    private final int recorderMode; // 녹음기 타입 저장용

    /**
     * The static block reads this field, so it must be declared above that block; static
     * initializers run in textual order.
     */
    public static final RecorderViewModel.Companion factory = new RecorderViewModel.Companion(null);
    public static final int MAX_ITEMS = 8;
    private static final String CLASS_PREFIX;
    private static final String INTENT_SENDER_KEY;
    private static final String RECORDS_KEY;
    private static final String RECEIVER_KEY;
    private static final String MODE_KEY;

    public RecorderViewModel(RecordingStore repository, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.repository = repository;
        // Any entry missing from the handle leaves its field null. The casts are unchecked, so an
        // entry stored with another type fails here.
        this.records = (ArrayList)savedStateHandle.get(RecorderViewModel.RECORDS_KEY);
        // These two keys are literal strings and carry no class-name prefix, unlike RECORDS_KEY
        // and MODE_KEY.
        this.newFileName = (String)savedStateHandle.get("RECORDER_NEW_FILE_NAME");
        this.itemPosition = (Integer)savedStateHandle.get("RECORDER_ITEM_POSITION");
        Integer mode = (Integer)savedStateHandle.get(RecorderViewModel.MODE_KEY);
        // 저장된 모드 0, 3, 2는 각각 3062, 3063, 3064, 그 외에는 3061
        int modeCode = mode == null || mode.intValue() != 0 ?
                mode == null || mode.intValue() != 3 ?
                        mode == null || mode.intValue() != 2 ?
                                3061 : 3064 :
                        3063 :
                3062;

        this.recorderMode = modeCode;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static  {
        // Each key is prefixed with the Companion class name, e.g. a prefix P gives
        // P_RECORDER_MODE.
        String packPath = RecorderViewModel.factory.getClass().getName();
        CLASS_PREFIX = packPath;
        INTENT_SENDER_KEY = packPath +  "_RECORDER_INTENT_SENDER";
        RECORDS_KEY = packPath +  "_RECORDER_RECORDS";
        RECEIVER_KEY = packPath +  "_RECORDER_RECEIVER";
        MODE_KEY = packPath +  "_RECORDER_MODE";
    }
}
