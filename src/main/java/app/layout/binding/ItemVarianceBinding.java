/*
 * Binds the item_variance LinearLayout to five TextViews: a date, an info text, a price, tvArrow
 * and a price after. Both inflate overloads route into bind, which finds the five ids in field
 * order and returns the binding or throws a NullPointerException naming the first absent id. A
 * root inflated by other code can be handed to bind directly.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_variance: the views that its users read. */
public final class ItemVarianceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemVarianceDate;

  @NonNull
  public final TextView tvItemVarianceInfo;

  @NonNull
  public final TextView tvItemVariancePrice;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvItemVariancePriceAfter;

  /**
   * Private, so instances come only from bind after all five children were found.
   */
  private ItemVarianceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemVarianceDate, @NonNull TextView tvItemVarianceInfo, @NonNull TextView tvItemVariancePrice, @NonNull TextView tvArrow, @NonNull TextView tvItemVariancePriceAfter) {
    this.rootView = rootView;
    this.tvItemVarianceDate = tvItemVarianceDate;
    this.tvItemVarianceInfo = tvItemVarianceInfo;
    this.tvItemVariancePrice = tvItemVariancePrice;
    this.tvArrow = tvArrow;
    this.tvItemVariancePriceAfter = tvItemVariancePriceAfter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVarianceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarianceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that the returned view is the layout root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.item_variance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarianceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The steps run in field order and share id, so the first null ends the block with id set to
      // that view; for example, a missing tvArrow leaves tvItemVariancePriceAfter unsearched, and
      // the message names tvArrow.
      id = R.id.tvItemVarianceDate;
      TextView tvItemVarianceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceDate == null) {
        break missingId;
      }
      id = R.id.tvItemVarianceInfo;
      TextView tvItemVarianceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceInfo == null) {
        break missingId;
      }
      id = R.id.tvItemVariancePrice;
      TextView tvItemVariancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePrice == null) {
        break missingId;
      }
      id = R.id.tvArrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }
      id = R.id.tvItemVariancePriceAfter;
      TextView tvItemVariancePriceAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfter == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a root of another class throws ClassCastException.
      return new ItemVarianceBinding((LinearLayout) rootView, tvItemVarianceDate, tvItemVarianceInfo, tvItemVariancePrice, tvArrow, tvItemVariancePriceAfter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
