/*
 * Wraps the cable footer layout, whose LinearLayout root holds a single required text view,
 * footerText. inflate creates the view, and bind checks its ID before building the immutable
 * binding.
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

/** Binding of R.layout.item_cable_footer: the views that its users read. */
public final class CableFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerText;

  private CableFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CableFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CableFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the footer root;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cable_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CableFooterBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means footerText is absent, and id still holds its ID
    // for the message below.
    missingId: {
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new CableFooterBinding((LinearLayout) rootView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
