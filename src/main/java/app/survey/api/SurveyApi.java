/*
 * Declares the survey service calls in Kotlin's suspend calling convention: each takes a
 * Continuation as its last parameter and returns Object, which is either the result or a marker
 * that the call has suspended and will resume through that Continuation. Calls that send data take
 * a Map; the others take strings or nothing.
 */
package app.survey.api;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SurveyApi {
    Object createForm(Map map, Continuation continuation);

    Object deleteAnswer(String first, String second, Continuation continuation);

    Object deleteForm(Map map, Continuation continuation);

    Object fetchForm(String value, Continuation continuation);

    Object fetchResponses(String first, String second, Continuation continuation);

    Object fetchSection(String first, String second, Continuation continuation);

    Object fetchStatus(String value, Continuation continuation);

    Object listForms(Continuation continuation);

    Object sendResponse(Map map, Continuation continuation);

    Object updateAnswer(String first, String second, String third, Continuation continuation);

    Object updateForm(Map map, Continuation continuation);

    Object uploadAnswer(String first, String second, String third, Continuation continuation);

    Object validateForm(Map map, Continuation continuation);
}
