/*
 * Implements Fetcher by passing the map and continuation straight to the wrapped RemoteDataSource
 * and returning its result unchanged.
 */
package app.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class RemoteFetcher implements Fetcher {

    private final RemoteDataSource remoteSource;

    public RemoteFetcher(RemoteDataSource remoteDataSource) {
        this.remoteSource = remoteDataSource;
    }

    @Override
    public Object fetch(Map<String, String> map, Continuation<Object> continuation) {
        return this.remoteSource.fetch(map, continuation);
    }
}
