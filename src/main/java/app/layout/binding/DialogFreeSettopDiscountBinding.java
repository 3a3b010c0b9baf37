/*
 * Binds the free set-top discount dialog: a LinearLayout root with a title, a content text and a
 * close button. bind looks them up in that order and throws NullPointerException with the resource
 * name of the first one not found, so a returned binding always has all three.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_free_settop_discount: the views that its users read. */
public final class DialogFreeSettopDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Button closeButton;

  /**
   * Called only from bind, once all three lookups have returned non-null.
   */
  private DialogFreeSettopDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView contentView, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; a given parent still decides the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_free_settop_discount, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFreeSettopDiscountBinding((LinearLayout) rootView, titleView, contentView, closeButton);
    }
    // id holds the last id tried, e.g. R.id.contentView when titleView was found but contentView
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
