/*
 * Binds a fragment_dual_button tree rooted in a LinearLayout, exposing a close image and confirm
 * and cancel buttons. The inflate overloads end in bind, which searches the three ids in order and
 * throws for the first missing one, so a returned binding has all three views.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_dual_button: the views that its users read. */
public final class FragmentDualButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is an ImageView, while confirmButton and cancelButton must be Buttons or
   * subclasses.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private FragmentDualButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDualButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params while attachToRoot stays false; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dual_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDualButtonBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break keeps it; e.g. a missing confirmButton stops the
    // chain with id at R.id.confirmButton.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new FragmentDualButtonBinding((LinearLayout) rootView, closeButton, confirmButton, cancelButton);
    }
    // Reached only through a break; the message names the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
