/*
 * Gives typed access to the item_sort_list row: three ImageViews named dragHandle, carrierIcon and
 * targetCarrierIcon, plus a titleText TextView, inside a LinearLayout root. Inflation goes through
 * bind, which checks the four ids in that order and builds the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_sort_list: the views that its users read. */
public final class ItemSortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView carrierIcon;

  @NonNull
  public final ImageView targetCarrierIcon;

  @NonNull
  public final TextView titleText;

  private ItemSortListBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle, @NonNull ImageView carrierIcon, @NonNull ImageView targetCarrierIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.carrierIcon = carrierIcon;
    this.targetCarrierIcon = targetCarrierIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root without container layout parameters; the three-argument form with a
    // parent keeps those parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each view is looked up below the root, and the first null stops the remaining lookups; for
      // example, a missing carrierIcon means targetCarrierIcon and titleText are never searched.
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }
      id = R.id.carrierIcon;
      ImageView carrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrierIcon == null) {
        break missingId;
      }
      id = R.id.targetCarrierIcon;
      ImageView targetCarrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetCarrierIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new ItemSortListBinding((LinearLayout) rootView, dragHandle, carrierIcon, targetCarrierIcon, titleText);
    }
    // id still holds the failed lookup's id here, giving messages such as "Missing required view
    // with ID:" followed by the package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
