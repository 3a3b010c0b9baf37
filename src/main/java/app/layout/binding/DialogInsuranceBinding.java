/*
 * Holds the views of dialog_insurance, including two nested ItemInsuranceCardBinding objects bound
 * from the card_tab_ios and card_tab_android views. Unlike the other bindings here, it has only
 * the three-argument inflate and no bind method. The private constructor performs every lookup
 * itself on the inflated LinearLayout root.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_insurance (InsuranceDialog): the views its users read. */
public final class DialogInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView btnBohumToggle;
  @NonNull public final View btnInsuranceClose;
  @NonNull public final View btnInsuranceReset;
  @NonNull public final TextView cbInsuranceExtra;
  @NonNull public final ImageView ivInsuranceRecommendation;
  @NonNull public final LinearLayout llInsuranceCategory;
  @NonNull public final ItemInsuranceCardBinding cardTabIos;
  @NonNull public final ItemInsuranceCardBinding cardTabAndroid;

  /**
   * Each field comes from View.findViewById on rootView and is stored as returned, with no
   * missing-ID check. The two card fields pass the found card view to
   * ItemInsuranceCardBinding.bind to build their nested bindings.
   */
  private DialogInsuranceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.btnBohumToggle = rootView.findViewById(R.id.btn_bohum_toggle);
    this.btnInsuranceClose = rootView.findViewById(R.id.btn_insurance_close);
    this.btnInsuranceReset = rootView.findViewById(R.id.btn_insurance_reset);
    this.cbInsuranceExtra = rootView.findViewById(R.id.cb_insurance_extra);
    this.ivInsuranceRecommendation = rootView.findViewById(R.id.iv_insurance_recommendation);
    this.llInsuranceCategory = rootView.findViewById(R.id.ll_insurance_category);
    this.cardTabIos = ItemInsuranceCardBinding.bind(rootView.findViewById(R.id.card_tab_ios));
    this.cardTabAndroid = ItemInsuranceCardBinding.bind(rootView.findViewById(R.id.card_tab_android));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a LinearLayout for the cast below to succeed. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogInsuranceBinding((LinearLayout) root);
  }
}
