/*
 * Binds gongsi_price, a LinearLayout of five text views, to typed final fields. inflate builds the
 * tree and passes its root to bind. bind looks up the five ids in declaration order and throws at
 * the first one with no matching child; otherwise it passes all five to the private constructor.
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

/** Binding of R.layout.gongsi_price: the views that its users read. */
public final class GongsiPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoGongsiChangeAll;

  @NonNull
  public final TextView tvGongsiUp;

  @NonNull
  public final TextView tvGongsiDown;

  @NonNull
  public final TextView tvGongsiChulgoDown;

  @NonNull
  public final TextView tvGongsiNew;

  private GongsiPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoGongsiChangeAll, @NonNull TextView tvGongsiUp, @NonNull TextView tvGongsiDown, @NonNull TextView tvGongsiChulgoDown, @NonNull TextView tvGongsiNew) {
    this.rootView = rootView;
    this.tvMidaNoGongsiChangeAll = tvMidaNoGongsiChangeAll;
    this.tvGongsiUp = tvGongsiUp;
    this.tvGongsiDown = tvGongsiDown;
    this.tvGongsiChulgoDown = tvGongsiChulgoDown;
    this.tvGongsiNew = tvGongsiNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongsiPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongsiPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gongsi_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongsiPriceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tvMidaNoGongsiChangeAll;
      // The result is assigned to TextView, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      TextView tvMidaNoGongsiChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoGongsiChangeAll == null) {
        break missingId;
      }
      id = R.id.tvGongsiUp;
      TextView tvGongsiUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiUp == null) {
        break missingId;
      }
      id = R.id.tvGongsiDown;
      TextView tvGongsiDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDown == null) {
        break missingId;
      }
      id = R.id.tvGongsiChulgoDown;
      TextView tvGongsiChulgoDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiChulgoDown == null) {
        break missingId;
      }
      id = R.id.tvGongsiNew;
      TextView tvGongsiNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiNew == null) {
        break missingId;
      }
      return new GongsiPriceBinding((LinearLayout) rootView, tvMidaNoGongsiChangeAll, tvGongsiUp, tvGongsiDown, tvGongsiChulgoDown, tvGongsiNew);
    }
    // Example: if tvGongsiUp and tvGongsiDown are found but tvGongsiChulgoDown is not, the walk
    // stops there, tvGongsiNew is never looked up, and the message carries the resource name of
    // tvGongsiChulgoDown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
