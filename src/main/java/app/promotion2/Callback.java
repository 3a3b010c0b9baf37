/*
 * Reports the outcome of an operation: onSuccess carries no value, onError carries the exception.
 */
package app.promotion2;

public interface Callback {
    void onSuccess();
    void onError(Exception exception);
}
