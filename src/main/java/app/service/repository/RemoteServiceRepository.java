/*
 * ServiceRepository that forwards each service request to the RemoteDataSource given at
 * construction.
 */
package app.service.repository;

import app.remote.RemoteDataSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteServiceRepository implements ServiceRepository {
    private final RemoteDataSource remoteDataSource;

    public RemoteServiceRepository(RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object requestService(String token, String device, Continuation continuation) {
        // The caller's continuation is passed through, so whatever the data source returns, a
        // result or a suspension marker, becomes this call's result unchanged.
        return this.remoteDataSource.requestService(token, device, continuation);
    }
}
