/*
 * Wraps DlgContactTypeBottomSheetBinding.inflate as a Kotlin three-argument function object, so it
 * can be passed as a value. ContactTypeBottomSheet hands the shared INSTANCE to its base dialog
 * class.
 */
package app.contact.inquiry;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import sjw.core.monkeysphone.databinding.DlgContactTypeBottomSheetBinding;

final class InflateFunction extends FunctionReferenceImpl implements Function3 {
    public static final InflateFunction INSTANCE = new InflateFunction();

    InflateFunction() {
        // Arity 3, owner class, name and JVM signature identify the referenced function for
        // reflection and for equality between references.
        super(3, DlgContactTypeBottomSheetBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DlgContactTypeBottomSheetBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the untyped arguments; a third argument that is not a Boolean throws
        // ClassCastException.
        return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
    }

    public final DlgContactTypeBottomSheetBinding inflate(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DlgContactTypeBottomSheetBinding.inflate(p0, viewGroup, z);
    }
}
