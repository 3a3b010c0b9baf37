/*
 * Coroutine-compiled network calls. Each takes a Continuation as its last argument and completes
 * with a String result.
 */
package app.network2;

import kotlin.coroutines.Continuation;

public interface ApiService {
    
    Object submitRequest(
        String userName,
        String phone,
        String serviceType,
        String requestType,
        String serviceName,
        Continuation<? super String> continuation
    );

    Object requestToken(
        Continuation<? super String> continuation
    );
}
