package app.result;

/**
 * A result as kotlin.Result keeps it, for Java: the value itself on success, a ResultFailure on
 * failure.
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static boolean isSuccess(Object result) {
        return !(result instanceof ResultFailure);
    }

    public static Throwable getThrowableOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
