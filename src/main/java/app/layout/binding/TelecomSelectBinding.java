/*
 * Binds the telecom_select layout, whose root is a ConstraintLayout, to four buttons, three image
 * views and a nested binding for an included list layout. bind checks the eight ids in field
 * order. For the last one it wraps the found view with PrintFormListBinding.bind, so the outer
 * binding exposes the inner binding as a field rather than its raw view. A missing id ends in a
 * NullPointerException naming it; otherwise the private constructor receives all nine values.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.telecom_select: the views that its users read. */
public final class TelecomSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnApplyNone;

  /**
   * Named like the buttons but declared as an ImageView, so it offers no Button API, and the view
   * with R.id.btnClose must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnLoadHistory;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivReferencePrintTelecom;

  @NonNull
  public final ImageView ivReferencePrintSubtelecom;

  /**
   * Holds the binding built from the view found under R.id.layoutList rather than that view
   * itself.
   */
  @NonNull
  public final PrintFormListBinding layoutList;

  private TelecomSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply, @NonNull Button btnApplyNone, @NonNull ImageView btnClose, @NonNull Button btnLoadHistory, @NonNull Button btnReset, @NonNull ImageView ivReferencePrintTelecom, @NonNull ImageView ivReferencePrintSubtelecom, @NonNull PrintFormListBinding layoutList) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnApplyNone = btnApplyNone;
    this.btnClose = btnClose;
    this.btnLoadHistory = btnLoadHistory;
    this.btnReset = btnReset;
    this.ivReferencePrintTelecom = ivReferencePrintTelecom;
    this.ivReferencePrintSubtelecom = ivReferencePrintSubtelecom;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelecomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelecomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView below does that when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.telecom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelecomSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.btnApplyNone;
      Button btnApplyNone = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyNone == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnLoadHistory;
      Button btnLoadHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadHistory == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.ivReferencePrintTelecom;
      ImageView ivReferencePrintTelecom = ViewBindings.findChildViewById(rootView, id);
      if (ivReferencePrintTelecom == null) {
        break missingId;
      }
      id = R.id.ivReferencePrintSubtelecom;
      ImageView ivReferencePrintSubtelecom = ViewBindings.findChildViewById(rootView, id);
      if (ivReferencePrintSubtelecom == null) {
        break missingId;
      }
      // This lookup only needs some View with this id; checking the views inside it is left to
      // PrintFormListBinding.bind.
      id = R.id.layoutList;
      View layoutListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutListView == null) {
        break missingId;
      }
      // Runs only after all seven outer lookups succeeded, so an absent outer view is reported
      // before anything in the included layout is examined.
      PrintFormListBinding layoutList = PrintFormListBinding.bind(layoutListView);
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TelecomSelectBinding((ConstraintLayout) rootView, btnApply, btnApplyNone, btnClose, btnLoadHistory, btnReset, ivReferencePrintTelecom, ivReferencePrintSubtelecom, layoutList);
    }
    // id still holds the id of the failed lookup, so getResourceName yields, for example,
    // package:id/btnReset when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
