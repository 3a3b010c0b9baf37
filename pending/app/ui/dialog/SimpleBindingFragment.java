package app.ui.dialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleBindingFragment extends BaseBindingFragment {

    /**
     * Passes inflate through. The parent rejects null before this check.
     */
    public SimpleBindingFragment(Function3 inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
