/*
 * Generic subclass of BaseBindingFragment that hands the binding inflater to its base and adds no
 * behavior of its own; concrete screens extend it with their binding type.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleBindingFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {

    public SimpleBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
