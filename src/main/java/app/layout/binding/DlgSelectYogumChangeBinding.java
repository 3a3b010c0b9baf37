/*
 * Wraps an inflated dlg_select_yogum_change tree and exposes its three buttons and two text views
 * as final fields, so callers read them without their own lookups. Both inflate overloads end in
 * bind, and bind can also be called on a tree the caller already has. bind searches for each
 * required child in a fixed order and stops at the first one that is absent, so a returned binding
 * has all five fields filled.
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

/** Binding of R.layout.dlg_select_yogum_change: the views that its users read. */
public final class DlgSelectYogumChangeBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout; a root of another type fails with
   * ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView tvChangeDate;

  @NonNull
  public final TextView tvChangeMethod;

  private DlgSelectYogumChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull TextView tvChangeDate, @NonNull TextView tvChangeMethod) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.tvChangeDate = tvChangeDate;
    this.tvChangeMethod = tvChangeMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSelectYogumChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no container layout params and is added
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSelectYogumChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the parent build layout params for the root
    // without adding it; the add, when asked for, is the next step. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dlg_select_yogum_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSelectYogumChangeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so a break out of this block leaves id naming the
    // view that was not found; e.g. a tree without btnReset leaves id at R.id.btnReset, and
    // tvChangeDate and tvChangeMethod are never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.tvChangeDate;
      TextView tvChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDate == null) {
        break missingId;
      }
      id = R.id.tvChangeMethod;
      TextView tvChangeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMethod == null) {
        break missingId;
      }
      return new DlgSelectYogumChangeBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnReset, tvChangeDate, tvChangeMethod);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
