/*
 * Repository that forwards each call unchanged, with the same continuation, to a remote data
 * source, and holds no other state.
 */
package app.repository2;

import java.util.Map;

import app.remote.RemoteDataSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryImpl implements Repository {
    private final RemoteDataSource remoteDataSource;

    public RepositoryImpl(RemoteDataSource remoteDataSource) {
        // A null source is rejected at construction, so the forwarding methods never receive one.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetchByParams(Map<String, String> map, Continuation continuation) {
        return remoteDataSource.requestByParams(map, continuation);
    }

    @Override
    public Object fetchByKey(String str, Continuation continuation) {
        return remoteDataSource.requestByKey(str, continuation);
    }
}
