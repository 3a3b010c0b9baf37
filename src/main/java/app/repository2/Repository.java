/*
 * Data access contract whose suspend-style methods take a Kotlin Continuation and return an
 * untyped result.
 */
package app.repository2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Repository
{
        Object fetchByParams(Map<String, String> map, Continuation continuation);

        Object fetchByKey(String str, Continuation continuation);

}
