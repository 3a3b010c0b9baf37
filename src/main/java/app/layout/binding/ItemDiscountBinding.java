/*
 * Wraps the item_discount row, a LinearLayout, with direct fields for its three text views:
 * nameText, periodText and unitText. Inflating goes through bind, which looks the three up in that
 * order and stops at the first one absent. bind is also the entry point when a root was inflated
 * elsewhere.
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

/** Binding of R.layout.item_discount: the views that its users read. */
public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView unitText;

  private ItemDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView periodText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.periodText = periodText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so its XML
    // layout_width and layout_height are not applied until a parent assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }
      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; binding a view of another class throws
      // ClassCastException even after all three children were found.
      return new ItemDiscountBinding((LinearLayout) rootView, nameText, periodText, unitText);
    }
    // Reached only through a break, with id naming the missing view; for example, a layout lacking
    // periodText yields that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
