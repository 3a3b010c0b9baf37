/*
 * Binds the item_valvoria LinearLayout to two TextViews, tvTitle and tvValue. The inflate
 * overloads create the layout and pass it to bind, which resolves tvTitle and then tvValue and
 * throws for the first one absent. bind is also used on a root inflated elsewhere.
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

/** Binding of R.layout.item_valvoria: the views that its users read. */
public final class ItemValvoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemValvoriaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValvoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValvoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_valvoria, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; it is added by hand because the
      // inflater was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValvoriaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }
      // Reached only when both lookups return a view; the root cast needs a LinearLayout.
      return new ItemValvoriaBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    // The message uses the resource name of the last id tried, so a missing tvValue is reported
    // even though tvTitle was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
