/*
 * Function object that inflates a DlgGigaChoicePromotionBinding from an inflater, an optional
 * parent and an attach flag; its single instance is handed to the dialog's base class.
 */
package promotion;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.DlgGigaChoicePromotionBinding;

import kotlin.jvm.functions.Function3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
	public static final BindingInflater INSTANCE = new BindingInflater();

	BindingInflater() {
		// Arity 3, the owner class, and the method name and JVM signature identify the static
		// inflate method this reference stands for.
		super(3, DlgGigaChoicePromotionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/DlgGigaChoicePromotionBinding;", 0);
	}

	public final DlgGigaChoicePromotionBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean attachToParent) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		// Only the inflater is null-checked; viewGroup is passed on unchecked.
		return DlgGigaChoicePromotionBinding.inflate(p0, viewGroup, attachToParent);
	}

	@Override
	public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
		return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) attachToParent).booleanValue());
	}
}
