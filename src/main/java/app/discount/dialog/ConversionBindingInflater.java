/*
 * Wraps DialogConversionDiscountBinding.inflate as a three-argument Kotlin function object, so one
 * shared instance can be passed to code that inflates a binding from an inflater, a parent and an
 * attach flag.
 */
package app.discount.dialog;

import app.layout.binding.DialogConversionDiscountBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ConversionBindingInflater extends FunctionReferenceImpl implements Function3 {
	public static final ConversionBindingInflater INSTANCE = new ConversionBindingInflater();

	ConversionBindingInflater() {
		// The arity 3 and the JVM signature string describe the referenced inflate method and must
		// match its real parameters.
		super(3, DialogConversionDiscountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/DialogConversionDiscountBinding;", 0);
	}

	@Override
	public Object invoke(Object p0, Object viewGroup, Object z) {
		// Casts and unboxes the generic arguments, so a third argument that is not a Boolean
		// throws.
		return invoke((LayoutInflater) p0, (ViewGroup) viewGroup, ((Boolean) z).booleanValue());
	}

	public final DialogConversionDiscountBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
		return DialogConversionDiscountBinding.inflate(p0, viewGroup, z);
	}
}
