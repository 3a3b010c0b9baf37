/*
 * Builds a typed handle on the additional-discount dialog layout. inflate creates the view tree,
 * then bind looks up each required child by ID and stops at the first one that is missing. Callers
 * read the public fields directly and get the root from getRoot. Every field is final and set once
 * in the private constructor, and bind is the only caller of that constructor, so each instance
 * comes from bind, either directly on an existing view or through one of the inflate overloads.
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

/** Binding of R.layout.dialog_additional_discount: the views that its users read. */
public final class AdditionalDiscountDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button noDiscountButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button applyButton;

  private AdditionalDiscountDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView discountValue, @NonNull Button resetButton, @NonNull Button noDiscountButton, @NonNull Button cancelButton, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.discountValue = discountValue;
    this.resetButton = resetButton;
    this.noDiscountButton = noDiscountButton;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalDiscountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root itself rather than
    // parent, which is what bind needs. Attaching happens separately, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_additional_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalDiscountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view in
    // this order. Views are searched under rootView via ViewBindings.findChildViewById.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.noDiscountButton;
      Button noDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (noDiscountButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AdditionalDiscountDialogBinding((LinearLayout) rootView, title, description, discountValue, resetButton, noDiscountButton, cancelButton, applyButton);
    }
    // Reached only by a break; turns the failed ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
