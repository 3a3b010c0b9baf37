/*
 * Generic subclass of BaseDialogFragment that hands the binding inflater to that base's
 * constructor and adds nothing else; concrete dialogs extend it with their binding type.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> {

    public SimpleDialogFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
