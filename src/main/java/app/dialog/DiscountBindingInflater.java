/*
 * Wraps DialogFreeSettopDiscountBinding.inflate as a three-argument Kotlin function object; the
 * shared INSTANCE is what FreeSettopDiscountDialog passes to its superclass.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.layout.binding.DialogFreeSettopDiscountBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DiscountBindingInflater extends FunctionReferenceImpl implements Function3 {
   public static final DiscountBindingInflater INSTANCE = new DiscountBindingInflater();

   DiscountBindingInflater() {
      // Describes the referenced method: arity 3, owner class, name and JVM signature.
      super(3, DialogFreeSettopDiscountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/DialogFreeSettopDiscountBinding;", 0);
   }

   public final DialogFreeSettopDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Throws Kotlin's null-parameter error when no inflater is given.
      Intrinsics.checkNotNullParameter(inflater, "p0");
      return DialogFreeSettopDiscountBinding.inflate(inflater, parent, attachToParent);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // Casts the untyped arguments; the third must be a non-null Boolean, since it is unboxed.
      return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }
}
