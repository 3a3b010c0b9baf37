/*
 * A singleton three-argument function object that is given to RentalPlanDetailDialog's base-class
 * constructor. It turns a generic invoke(inflater, parent, attach flag) into a call to
 * DialogRentalDalmelinDetailBinding.inflate. invoke casts its arguments, so a null or non-Boolean
 * third argument fails before inflating, and inflate rejects a null inflater.
 */
package app.rental;

import app.layout.binding.DialogRentalDalmelinDetailBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {

  public static final BindingInflater INSTANCE = new BindingInflater();

  BindingInflater() {
    super(3, DialogRentalDalmelinDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/layout/binding/DialogRentalDalmelinDetailBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
  }

  public final DialogRentalDalmelinDetailBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return DialogRentalDalmelinDetailBinding.inflate(p0, p1, p2);
  }
}
