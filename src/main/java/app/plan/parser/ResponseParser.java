package app.plan.parser;

/**
 * Turns the server's reply text into a PlanResponse; HttpRequest calls it on its worker thread.
 */
public interface ResponseParser {
    PlanResponse parseResponse(String response);
}
