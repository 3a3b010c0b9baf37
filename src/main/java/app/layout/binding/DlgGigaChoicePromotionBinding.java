/*
 * Inflates or wraps the dlg_giga_choice_promotion layout and exposes a TextView and five Buttons
 * as public final fields. bind fetches each view by ID in field order and builds the binding only
 * if every lookup succeeds; otherwise the first missing ID is thrown back by name in a
 * NullPointerException.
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

/** Binding of R.layout.dlg_giga_choice_promotion: the views that its users read. */
public final class DlgGigaChoicePromotionBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; keeping the field private leaves getRoot as the only way for
   * callers to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnWingsExemption;

  @NonNull
  public final Button btnInstallExemption;

  @NonNull
  public final Button btnNoExemption;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  /**
   * Only bind calls this, so every argument has already passed a null check.
   */
  private DlgGigaChoicePromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription, @NonNull Button btnWingsExemption, @NonNull Button btnInstallExemption, @NonNull Button btnNoExemption, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.btnWingsExemption = btnWingsExemption;
    this.btnInstallExemption = btnInstallExemption;
    this.btnNoExemption = btnNoExemption;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent-derived layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static DlgGigaChoicePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgGigaChoicePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false regardless of the flag; the flag is honoured by the
    // explicit addView.
    View root = inflater.inflate(R.layout.dlg_giga_choice_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgGigaChoicePromotionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it is the first one missing.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.btnWingsExemption;
      Button btnWingsExemption = ViewBindings.findChildViewById(rootView, id);
      if (btnWingsExemption == null) {
        break missingId;
      }
      id = R.id.btnInstallExemption;
      Button btnInstallExemption = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallExemption == null) {
        break missingId;
      }
      id = R.id.btnNoExemption;
      Button btnNoExemption = ViewBindings.findChildViewById(rootView, id);
      if (btnNoExemption == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      // Runs only when all six lookups returned views.
      return new DlgGigaChoicePromotionBinding((LinearLayout) rootView, tvDescription, btnWingsExemption, btnInstallExemption, btnNoExemption, btnConfirm, btnCancel);
    }
    // The name comes from the view's Resources, so it reflects the package that defines the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
