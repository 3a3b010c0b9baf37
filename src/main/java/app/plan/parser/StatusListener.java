package app.plan.parser;

/**
 * Receives the upload progress of an HttpRequest in percent (0 to 100), off the main thread.
 */
public interface StatusListener {
    void onProgress(int percent);
}
