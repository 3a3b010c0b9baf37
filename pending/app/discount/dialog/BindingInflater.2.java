package app.discount.dialog;

import app.layout.binding.DialogConversionDiscountBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin function reference to DialogConversionDiscountBinding.inflate, handed to the base dialog
 * so it can create the binding.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, DialogConversionDiscountBinding> {
	public static final BindingInflater INSTANCE = new BindingInflater();

	BindingInflater() {
		super(3, DialogConversionDiscountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogConversionDiscountBinding;", 0);
	}

	@Override
	public DialogConversionDiscountBinding invoke(LayoutInflater p0, ViewGroup viewGroup, Boolean z) {
		// Unboxes the flag; a null Boolean would throw here.
		return invoke(p0, viewGroup, z.booleanValue());
	}

	public final DialogConversionDiscountBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
		return DialogConversionDiscountBinding.inflate(p0, viewGroup, z);
	}
}
