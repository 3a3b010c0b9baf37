/*
 * A value holder that is also a print callback and hands out its value through a no-argument get.
 */
package app.samsung.contract;

import function.PrintCallback;

public interface Source extends ValueHolder, PrintCallback {
    Object get();
}
