/*
 * Collects the six TextViews of a mida_no_chulgo tree into final fields, so the code that shows
 * the row can fill them without repeated lookups. Control runs from either inflate overload into
 * bind. bind searches the tree's descendants for each id in declaration order and builds the
 * holder only after all six are found. A missing view ends the search at once and surfaces as a
 * NullPointerException carrying that view's resource name.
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

/** Binding of R.layout.mida_no_chulgo: the support-price detail's release-price row (plan label, price before and after, notice, error). */
public final class MidaNoChulgoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemMidaNoChangeDetailChulgoDalmelin;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoBeforePrice;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoArrow;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoChangePrice;

  @NonNull
  public final TextView tvItemMidaNoDetailNoticeChulgo;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoErrorMessage;

  private MidaNoChulgoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemMidaNoChangeDetailChulgoDalmelin, @NonNull TextView tvItemMidaNoDetailChulgoBeforePrice, @NonNull TextView tvItemMidaNoDetailChulgoArrow, @NonNull TextView tvItemMidaNoDetailChulgoChangePrice, @NonNull TextView tvItemMidaNoDetailNoticeChulgo, @NonNull TextView tvItemMidaNoDetailChulgoErrorMessage) {
    this.rootView = rootView;
    this.tvItemMidaNoChangeDetailChulgoDalmelin = tvItemMidaNoChangeDetailChulgoDalmelin;
    this.tvItemMidaNoDetailChulgoBeforePrice = tvItemMidaNoDetailChulgoBeforePrice;
    this.tvItemMidaNoDetailChulgoArrow = tvItemMidaNoDetailChulgoArrow;
    this.tvItemMidaNoDetailChulgoChangePrice = tvItemMidaNoDetailChulgoChangePrice;
    this.tvItemMidaNoDetailNoticeChulgo = tvItemMidaNoDetailNoticeChulgo;
    this.tvItemMidaNoDetailChulgoErrorMessage = tvItemMidaNoDetailChulgoErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * unattached until a caller adds it.
   */
  @NonNull
  public static MidaNoChulgoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoChulgoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The root is added with addView afterwards,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mida_no_chulgo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoChulgoBinding bind(@NonNull View rootView) {
    // The labeled block gives all six checks a single exit. Each failed lookup breaks out with id
    // still set to the missing view's id, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.tvItemMidaNoChangeDetailChulgoDalmelin;
      TextView tvItemMidaNoChangeDetailChulgoDalmelin = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoChangeDetailChulgoDalmelin == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailChulgoBeforePrice;
      TextView tvItemMidaNoDetailChulgoBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoBeforePrice == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailChulgoArrow;
      TextView tvItemMidaNoDetailChulgoArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoArrow == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailChulgoChangePrice;
      TextView tvItemMidaNoDetailChulgoChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoChangePrice == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailNoticeChulgo;
      TextView tvItemMidaNoDetailNoticeChulgo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailNoticeChulgo == null) {
        break missingId;
      }
      // This is the last check. If only the error-message view is absent, the first five lookups
      // succeed and the exception names tvItemMidaNoDetailChulgoErrorMessage.
      id = R.id.tvItemMidaNoDetailChulgoErrorMessage;
      TextView tvItemMidaNoDetailChulgoErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoErrorMessage == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a tree whose top view is of another type
      // throws ClassCastException even when all six children exist.
      return new MidaNoChulgoBinding((LinearLayout) rootView, tvItemMidaNoChangeDetailChulgoDalmelin, tvItemMidaNoDetailChulgoBeforePrice, tvItemMidaNoDetailChulgoArrow, tvItemMidaNoDetailChulgoChangePrice, tvItemMidaNoDetailNoticeChulgo, tvItemMidaNoDetailChulgoErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
