package app.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The remote calls the pass-through repositories and the fetcher hand on (RepositoryImpl,
 * RemoteServiceRepository, RemoteFetcher); each takes the caller's continuation and returns Object.
 */
public interface RemoteDataSource {
    Object requestByParams(Map<String, String> map, Continuation continuation);

    Object requestByKey(String key, Continuation continuation);

    Object requestService(String token, String device, Continuation continuation);

    Object fetch(Map<String, String> map, Continuation<Object> continuation);
}
