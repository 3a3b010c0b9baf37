/*
 * Binds the spec dialog layout: a LinearLayout root with a close ImageView and a FrameLayout
 * container, both required. inflate builds the tree, and bind checks both IDs before constructing
 * the immutable binding.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_spec: the views that its users read. */
public final class CartMode implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout container;

  private CartMode(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartMode inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartMode inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached separately, so bind always gets this layout's root; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartMode bind(@NonNull View rootView) {
    int id;
    // btnClose is checked before container, so if both are absent the error names btnClose.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CartMode((LinearLayout) rootView, btnClose, container);
    }
    // Reached only by a break, with id holding the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
