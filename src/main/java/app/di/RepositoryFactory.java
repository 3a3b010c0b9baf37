package app.di;

import app.recording.RecordingStore;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * <h3>Class: RepositoryFactory</h3>
 * <p>RecordingStore 인스턴스 생성</p>
 */
public final class RepositoryFactory {

    /**
     * @param context {@link Context}
     * @param ioDispatcher I/O 작업에 사용할 {@link CoroutineDispatcher}
     * @return {@link RecordingStore}
     */
    @NonNull
    public final RecordingStore create(
        @NonNull final Context context,
        @NonNull final CoroutineDispatcher ioDispatcher
    ) {
        // Each call builds a new RecordingStore from the given context and dispatcher; nothing is
        // cached here.
        return new RecordingStore(context, ioDispatcher);
    }
}
