/*
 * Declares a fetch keyed by a string map, in the shape of a Kotlin suspend function as seen from
 * Java.
 */
package app.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Map<String, String> map, Continuation<Object> continuation);
}
