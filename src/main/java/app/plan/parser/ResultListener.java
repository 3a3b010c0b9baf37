package app.plan.parser;

/**
 * Receives the HTTP status code and the parsed reply of an HttpRequest.
 */
public interface ResultListener {
    void onResponse(int status, PlanResponse response);
}
