/*
 * Declares three data-loading operations in Kotlin coroutine form, each taking a Continuation and
 * returning Object.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface DataSource {
    Object requestData(String category, Continuation continuation);

    Object loadList(Continuation continuation);

    Object loadForm(Continuation continuation);
}
