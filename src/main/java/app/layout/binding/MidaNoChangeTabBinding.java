/*
 * Gives typed access to the single title TextView of a mida_no_change_tab tree. inflate creates
 * the tree and hands it to bind, which finds the title under the LinearLayout root or throws
 * NullPointerException with the id's resource name.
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

/** Binding of R.layout.mida_no_change_tab: the views that its users read. */
public final class MidaNoChangeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoChangeTabTitle;

  private MidaNoChangeTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoChangeTabTitle) {
    this.rootView = rootView;
    this.tvMidaNoChangeTabTitle = tvMidaNoChangeTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MidaNoChangeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoChangeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view. The add happens below only if asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.mida_no_change_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoChangeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMidaNoChangeTabTitle;
      TextView tvMidaNoChangeTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoChangeTabTitle == null) {
        break missingId;
      }
      // rootView must itself be a LinearLayout, since any other root type makes this cast throw.
      return new MidaNoChangeTabBinding((LinearLayout) rootView, tvMidaNoChangeTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
