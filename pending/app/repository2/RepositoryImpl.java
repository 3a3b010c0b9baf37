package app.repository2;

import I5.t_2;

import java.util.Map;

import app.remote.RemoteDataSource;

import y5.e_2;

/**
 * Thin pass-through to the remote data source, with no caching or mapping.
 */
public final class RepositoryImpl implements Repository {
    private final RemoteDataSource remoteDataSource;

    public RepositoryImpl(RemoteDataSource remoteDataSource) {
        t_2.e(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetchByParams(Map<String, String> map, e_2 continuation) {
        // Arguments and continuation are forwarded unchanged and the result is returned as is.
        return remoteDataSource.requestByParams(map, continuation);
    }

    @Override
    public Object fetchByKey(String str, e_2 continuation) {
        return remoteDataSource.requestByKey(str, continuation);
    }
}
