/*
 * Wraps the item_string layout, a LinearLayout root with one required text view, tvItemText.
 * inflate builds the tree, and bind checks that child before the private constructor stores it.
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

/** Binding of R.layout.item_string: the views that its users read. */
public final class StringItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemText;

  private StringItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means the parent only provides layout params
    // unless attachToParent is true, in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvItemText is absent, the break leaves id set to R.id.tvItemText, and the exception
      // message reads "Missing required view with ID:" followed by its resource name.
      id = R.id.tvItemText;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }
      return new StringItemBinding((LinearLayout) rootView, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
