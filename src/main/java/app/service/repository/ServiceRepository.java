/*
 * One request operation in Kotlin suspend form, with a trailing Continuation and an Object result.
 */
package app.service.repository;

import kotlin.coroutines.Continuation;

public interface ServiceRepository {
    Object requestService(String token, String device, Continuation continuation);
}
