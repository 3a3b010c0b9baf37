/*
 * Binds the join_discount_item LinearLayout to a nested LinearLayout, llItemJoinDiscountContent,
 * and a title TextView. Inflation goes through bind, which resolves the content container before
 * the title and throws naming the first missing id. bind also accepts a root inflated elsewhere.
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

/** Binding of R.layout.join_discount_item: the views that its users read. */
public final class JoinDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout under the root; because of its type, the view with this id must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llItemJoinDiscountContent;

  @NonNull
  public final TextView tvItemJoinDiscountTitle;

  private JoinDiscountItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemJoinDiscountContent, @NonNull TextView tvItemJoinDiscountTitle) {
    this.rootView = rootView;
    this.llItemJoinDiscountContent = llItemJoinDiscountContent;
    this.tvItemJoinDiscountTitle = tvItemJoinDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinDiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.join_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinDiscountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llItemJoinDiscountContent;
      LinearLayout llItemJoinDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemJoinDiscountContent == null) {
        break missingId;
      }
      id = R.id.tvItemJoinDiscountTitle;
      TextView tvItemJoinDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinDiscountTitle == null) {
        break missingId;
      }
      // Both children exist; the root itself must also be a LinearLayout for this cast.
      return new JoinDiscountItemBinding((LinearLayout) rootView, llItemJoinDiscountContent, tvItemJoinDiscountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
