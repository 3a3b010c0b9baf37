/*
 * Supplies the page's view binding as a three-argument function object. Its invoke casts the
 * arguments and forwards them to FragmentJoinDeviceBinding.inflate, and one shared INSTANCE is
 * handed to the base fragment.
 */
package app.quaderio;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.FragmentJoinDeviceBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

// ViewBinding Inflater
final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, FragmentJoinDeviceBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/FragmentJoinDeviceBinding;", 0);
    }

    public final FragmentJoinDeviceBinding inflate3(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        return FragmentJoinDeviceBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casting the third argument to Boolean unboxes it, so a null flag throws. A null inflater
        // also throws, through the check in inflate3.
        return this.inflate3((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }
}
