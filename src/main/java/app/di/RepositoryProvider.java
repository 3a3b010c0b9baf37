/*
 * Supplies a RecordingStore built by RepositoryFactory for dependency injection, and turns a null
 * result into an error through Dagger's provider check.
 */
package app.di;

import app.recording.RecordingStore;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * <h3>Class: RepositoryProvider</h3>
 * <p>{@link RepositoryFactory}로 만든 RecordingStore를 제공합니다.</p>
 */
public abstract class RepositoryProvider implements Factory {

    @NonNull
    public static RecordingStore provideRepository(
        @NonNull final RepositoryFactory factory,
        @NonNull final Context context,
        @NonNull final CoroutineDispatcher ioDispatcher
    ) {
        // checkNotNullFromProvides throws if create returns null, so injected code never receives
        // a null store.
        return Preconditions.checkNotNullFromProvides(factory.create(context, ioDispatcher));
    }

}
