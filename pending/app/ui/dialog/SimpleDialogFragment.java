package app.ui.dialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleDialogFragment extends BaseDialogFragment {

    /**
     * Passes inflate through. The null check here runs after the parent has it.
     */
    public SimpleDialogFragment(Function3 inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
