/*
 * Binds a fragment_insurance tree rooted in a LinearLayout, but unlike a bind-style binding the
 * private constructor does all lookups with findViewById on the root. The single entry point is
 * the three-argument inflate, which builds the tree and calls that constructor. Two views are
 * wrapped as InsurancePanelBinding sub-bindings and seven are kept as direct references; no result
 * is compared with null before it is stored.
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

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_insurance (PhoneInsuranceFragment): the views its users read. */
public final class FragmentInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each panel is a sub-binding made by InsurancePanelBinding.bind on the view with the ios_panel
   * or android_panel id.
   */
  @NonNull public final InsurancePanelBinding iosPanel;
  @NonNull public final InsurancePanelBinding androidPanel;
  /**
   * clearButton, closeButton and lgOnlyView are typed as plain View, so any widget is accepted for
   * them.
   */
  @NonNull public final View clearButton;
  @NonNull public final View closeButton;
  @NonNull public final TextView discountButton;
  @NonNull public final TextView discountDescription;
  @NonNull public final TextView filterButton;
  @NonNull public final View lgOnlyView;
  @NonNull public final LinearLayout tabContainer;

  private FragmentInsuranceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.iosPanel = InsurancePanelBinding.bind(rootView.findViewById(R.id.ios_panel));
    this.androidPanel = InsurancePanelBinding.bind(rootView.findViewById(R.id.android_panel));
    this.clearButton = rootView.findViewById(R.id.clear_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.discountButton = rootView.findViewById(R.id.discount_button);
    this.discountDescription = rootView.findViewById(R.id.discount_description);
    this.filterButton = rootView.findViewById(R.id.filter_button);
    this.lgOnlyView = rootView.findViewById(R.id.lg_only_view);
    this.tabContainer = rootView.findViewById(R.id.tab_container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast to LinearLayout runs before any lookup, so a different root type fails before the
    // constructor searches anything.
    return new FragmentInsuranceBinding((LinearLayout) root);
  }
}
