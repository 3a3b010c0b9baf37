/*
 * Binds the item_cable_summary layout, a LinearLayout holding labelText and valueText. Callers get
 * an instance from either inflate overload, or from bind on a view they already have. bind finds
 * both children by id, in that order, and only then calls the private constructor, so both fields
 * are non-null.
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

/** Binding of R.layout.item_cable_summary: the views that its users read. */
public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private SummaryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, since it is the receiver of addView.
   */
  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cable_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // Reached only after labelText was found; if valueText is absent, id now holds
      // R.id.valueText and that name goes into the exception.
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new SummaryRowBinding((LinearLayout) rootView, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
