/*
 * Wraps AdditionalDiscountDialogBinding.inflate as a Kotlin three-argument function object; the
 * dialog passes the shared INSTANCE to its superclass.
 */
package app.discount.dialog;

import app.layout.binding.AdditionalDiscountDialogBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        // Describes the wrapped function to FunctionReferenceImpl: arity 3, owner class, name and
        // JVM signature.
        super(3, AdditionalDiscountDialogBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/AdditionalDiscountDialogBinding;", 0);
    }

    public final AdditionalDiscountDialogBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdditionalDiscountDialogBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casts the untyped arguments in order; the third is unboxed, so it must be a non-null
        // Boolean.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }
}
