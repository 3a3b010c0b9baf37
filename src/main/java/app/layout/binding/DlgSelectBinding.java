/*
 * Inflates or wraps the dlg_select layout and exposes two descendants, a LinearLayout and a
 * Button, through a binding whose root is also a LinearLayout. bind looks both up by ID and throws
 * a NullPointerException naming the first one missing.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dlg_select: the views that its users read. */
public final class DlgSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from the private root even though both are LinearLayouts; this one is found by ID
   * below the root.
   */
  @NonNull
  public final LinearLayout llDlgSelectone;

  @NonNull
  public final Button button;

  private DlgSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDlgSelectone, @NonNull Button button) {
    this.rootView = rootView;
    this.llDlgSelectone = llDlgSelectone;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both IDs are missing only this one is named in the exception.
      id = R.id.llDlgSelectone;
      LinearLayout llDlgSelectone = ViewBindings.findChildViewById(rootView, id);
      if (llDlgSelectone == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The root is cast, not looked up; a layout with another top element type fails here with a
      // ClassCastException.
      return new DlgSelectBinding((LinearLayout) rootView, llDlgSelectone, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
