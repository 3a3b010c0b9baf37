/*
 * Declares a five-method contract over handlers, Throwable causes and elements, one method
 * suspending through a Continuation; the nested helper resolves a default-argument mask before
 * delegating to n.
 */
package U5;

import kotlin.coroutines.Continuation;

public interface w_2 {
    void m(H5.l_2 handler);

    boolean n(Throwable cause);

    Object o(Object element, Continuation continuation);

    Object r(Object element);

    boolean v();

    // Nested class for default implementations
    abstract class a_2 {
        public static boolean a(w_2 channel, Throwable cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // Mask bit 1 marks an omitted cause, so the default null is used: mask 1 passes null
            // to n, mask 0 passes the given cause.
            if ((mask & 1) != 0) cause = null;
            return channel.n(cause);
        }
    }
}
