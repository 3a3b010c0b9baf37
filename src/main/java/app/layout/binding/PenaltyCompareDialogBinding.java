/*
 * Holds the close ImageView and the RecyclerView of a dialog_penalty_compare_monthly tree under a
 * ConstraintLayout root. Only the three-argument inflate exists, so callers choose the parent and
 * attach flag explicitly. It passes the tree to bind, which finds both children in order or throws
 * NullPointerException with the missing id's name.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_penalty_compare_monthly: the views that its users read. */
public final class PenaltyCompareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDlgClose;

  @NonNull
  public final RecyclerView rvPenaltyCompare;

  private PenaltyCompareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDlgClose, @NonNull RecyclerView rvPenaltyCompare) {
    this.rootView = rootView;
    this.btnDlgClose = btnDlgClose;
    this.rvPenaltyCompare = rvPenaltyCompare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenaltyCompareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params to the root. The root is attached only through
    // the addView call below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_penalty_compare_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenaltyCompareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDlgClose;
      ImageView btnDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgClose == null) {
        break missingId;
      }
      id = R.id.rvPenaltyCompare;
      RecyclerView rvPenaltyCompare = ViewBindings.findChildViewById(rootView, id);
      if (rvPenaltyCompare == null) {
        break missingId;
      }
      // Reached only when both lookups succeeded. The root must be a ConstraintLayout or the cast
      // throws.
      return new PenaltyCompareDialogBinding((ConstraintLayout) rootView, btnDlgClose, rvPenaltyCompare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
