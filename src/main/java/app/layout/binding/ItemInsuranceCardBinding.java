/*
 * Wraps the item_insurance_card root, a LinearLayout, with fields for title, loading and empty
 * text views and a RecyclerView. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_insurance_card (one phone family's card): the views its users read. */
public final class ItemInsuranceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView tvInsuranceTitle;
  @NonNull public final TextView tvInsuranceLoading;
  @NonNull public final TextView tvInsuranceEmpty;
  @NonNull public final RecyclerView lvInsurance;

  /**
   * Plain findViewById on the root returns null for an absent id and no check follows, so
   * construction does not fail for a missing view; the affected field is then null.
   */
  private ItemInsuranceCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvInsuranceTitle = rootView.findViewById(R.id.tv_insurance_title);
    this.tvInsuranceLoading = rootView.findViewById(R.id.tv_insurance_loading);
    this.tvInsuranceEmpty = rootView.findViewById(R.id.tv_insurance_empty);
    this.lvInsurance = rootView.findViewById(R.id.lv_insurance);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceCardBinding bind(@NonNull View rootView) {
    return new ItemInsuranceCardBinding((LinearLayout) rootView);
  }
}
