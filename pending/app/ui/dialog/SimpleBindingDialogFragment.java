package app.ui.dialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleBindingDialogFragment extends BaseBindingDialogFragment {

    /**
     * Passes inflate through. The parent rejects null before this check.
     */
    public SimpleBindingDialogFragment(Function3 inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
