package app.print;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A print page laid out off screen: it is told its page number and the page count for its header,
 * and calls the print callback once its first layout is done.
 */
public interface DataReceiver {
    void setCurrentCount(int index);

    void setTotalCount(int count);

    void setPrintCallback(Function0<Unit> listener);
}
