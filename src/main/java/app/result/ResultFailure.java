package app.result;

/**
 * The failed value of a result (kotlin.Result's Failure, which Java can't reach): it carries the
 * exception that ended the computation.
 */
public final class ResultFailure {
    final Throwable exception;

    private ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    public static ResultFailure createFailure(Throwable exception) {
        return new ResultFailure(exception);
    }
}
