/*
 * Builds a MediaRecorder for the given Context.
 */
package app.recorder;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class MediaRecorderFactory {

    public static MediaRecorder createRecorder(Context context) {

        return new MediaRecorder(context);

    }

}
