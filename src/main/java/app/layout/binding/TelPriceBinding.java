/*
 * Binds the tel_price layout, a LinearLayout root holding nine text views whose ids share the
 * tvMidaNoTel prefix. bind looks them up one by one in the order the fields are declared, keeping
 * the id of the current lookup. On the first null it leaves the labeled block and throws a
 * NullPointerException naming that id; only when all nine are found does it call the private
 * constructor. Both inflate overloads end in bind, so every path to an instance goes through the
 * same checks.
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

/** Binding of R.layout.tel_price: the views that its users read. */
public final class TelPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoTelAll;

  @NonNull
  public final TextView tvMidaNoTelSk;

  @NonNull
  public final TextView tvMidaNoTelKt;

  @NonNull
  public final TextView tvMidaNoTelLg;

  @NonNull
  public final TextView tvMidaNoTel7m;

  @NonNull
  public final TextView tvMidaNoTelMm;

  @NonNull
  public final TextView tvMidaNoTelUm;

  @NonNull
  public final TextView tvMidaNoTelHkt;

  @NonNull
  public final TextView tvMidaNoTelHlg;

  /**
   * Stores the nine text views in parameter order, and bind passes them by position. Since all
   * share the TextView type, reordering the parameters without reordering the call in bind would
   * swap fields without a compile error.
   */
  private TelPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoTelAll, @NonNull TextView tvMidaNoTelSk, @NonNull TextView tvMidaNoTelKt, @NonNull TextView tvMidaNoTelLg, @NonNull TextView tvMidaNoTel7m, @NonNull TextView tvMidaNoTelMm, @NonNull TextView tvMidaNoTelUm, @NonNull TextView tvMidaNoTelHkt, @NonNull TextView tvMidaNoTelHlg) {
    this.rootView = rootView;
    this.tvMidaNoTelAll = tvMidaNoTelAll;
    this.tvMidaNoTelSk = tvMidaNoTelSk;
    this.tvMidaNoTelKt = tvMidaNoTelKt;
    this.tvMidaNoTelLg = tvMidaNoTelLg;
    this.tvMidaNoTel7m = tvMidaNoTel7m;
    this.tvMidaNoTelMm = tvMidaNoTelMm;
    this.tvMidaNoTelUm = tvMidaNoTelUm;
    this.tvMidaNoTelHkt = tvMidaNoTelHkt;
    this.tvMidaNoTelHlg = tvMidaNoTelHlg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attachment happens only through
    // addView below.
    View root = inflater.inflate(R.layout.tel_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if tvMidaNoTelLg is absent, the first three lookups succeed and id becomes
      // R.id.tvMidaNoTelLg. The break then skips the other five lookups, and the message ends with
      // that id's resource name.
      id = R.id.tvMidaNoTelAll;
      TextView tvMidaNoTelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelAll == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelSk;
      TextView tvMidaNoTelSk = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelSk == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelKt;
      TextView tvMidaNoTelKt = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelKt == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelLg;
      TextView tvMidaNoTelLg = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelLg == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTel7m;
      TextView tvMidaNoTel7m = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTel7m == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelMm;
      TextView tvMidaNoTelMm = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelMm == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelUm;
      TextView tvMidaNoTelUm = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelUm == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelHkt;
      TextView tvMidaNoTelHkt = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelHkt == null) {
        break missingId;
      }
      id = R.id.tvMidaNoTelHlg;
      TextView tvMidaNoTelHlg = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoTelHlg == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException even though all children were found.
      return new TelPriceBinding((LinearLayout) rootView, tvMidaNoTelAll, tvMidaNoTelSk, tvMidaNoTelKt, tvMidaNoTelLg, tvMidaNoTel7m, tvMidaNoTelMm, tvMidaNoTelUm, tvMidaNoTelHkt, tvMidaNoTelHlg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
