/*
 * Binds fragment_support_price_detail to typed fields: two images, a LinearLayout container, two
 * text views, a RecyclerView and two nested bindings for included layouts. bind walks the ids in
 * the order the fields are declared. Plain views are kept as found, while the two included views
 * are wrapped by MidaNoChulgoBinding.bind and CompareCardBinding.bind as soon as they are found.
 * The first id with no matching child stops the walk with an exception, so bind never returns a
 * partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_support_price_detail: the views that its users read. */
public final class FragmentSupportPriceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMidaNoDetailTel;

  @NonNull
  public final ImageView ivMidaNoDetailSubtel;

  /**
   * bind assigns the found view to LinearLayout, so the view with this id must be one, or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clMidaNoDetailCalendarContainer;

  @NonNull
  public final TextView tvMidaNoChangeDate;

  /**
   * Holds the nested binding of an included layout rather than the raw view found under
   * layoutMidaNoDetailChulgo.
   */
  @NonNull
  public final MidaNoChulgoBinding layoutMidaNoDetailChulgo;

  @NonNull
  public final TextView tvMidaNoDetailNothing;

  @NonNull
  public final RecyclerView rvMidaNoDetail;

  @NonNull
  public final CompareCardBinding cvCompare;

  private FragmentSupportPriceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMidaNoDetailTel, @NonNull ImageView ivMidaNoDetailSubtel, @NonNull LinearLayout clMidaNoDetailCalendarContainer, @NonNull TextView tvMidaNoChangeDate, @NonNull MidaNoChulgoBinding layoutMidaNoDetailChulgo, @NonNull TextView tvMidaNoDetailNothing, @NonNull RecyclerView rvMidaNoDetail, @NonNull CompareCardBinding cvCompare) {
    this.rootView = rootView;
    this.ivMidaNoDetailTel = ivMidaNoDetailTel;
    this.ivMidaNoDetailSubtel = ivMidaNoDetailSubtel;
    this.clMidaNoDetailCalendarContainer = clMidaNoDetailCalendarContainer;
    this.tvMidaNoChangeDate = tvMidaNoChangeDate;
    this.layoutMidaNoDetailChulgo = layoutMidaNoDetailChulgo;
    this.tvMidaNoDetailNothing = tvMidaNoDetailNothing;
    this.rvMidaNoDetail = rvMidaNoDetail;
    this.cvCompare = cvCompare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. Parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_support_price_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportPriceDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that had no matching child.
    int id;
    missingId: {
      id = R.id.ivMidaNoDetailTel;
      ImageView ivMidaNoDetailTel = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoDetailTel == null) {
        break missingId;
      }
      id = R.id.ivMidaNoDetailSubtel;
      ImageView ivMidaNoDetailSubtel = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoDetailSubtel == null) {
        break missingId;
      }
      id = R.id.clMidaNoDetailCalendarContainer;
      LinearLayout clMidaNoDetailCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMidaNoDetailCalendarContainer == null) {
        break missingId;
      }
      id = R.id.tvMidaNoChangeDate;
      TextView tvMidaNoChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoChangeDate == null) {
        break missingId;
      }
      id = R.id.layoutMidaNoDetailChulgo;
      // Included layouts are found as a plain View and handed to their own binding class, which
      // reads the children. This lookup only checks that the include's root exists.
      View layoutMidaNoDetailChulgoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoDetailChulgoView == null) {
        break missingId;
      }
      MidaNoChulgoBinding layoutMidaNoDetailChulgo = MidaNoChulgoBinding.bind(layoutMidaNoDetailChulgoView);
      id = R.id.tvMidaNoDetailNothing;
      TextView tvMidaNoDetailNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoDetailNothing == null) {
        break missingId;
      }
      id = R.id.rvMidaNoDetail;
      RecyclerView rvMidaNoDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvMidaNoDetail == null) {
        break missingId;
      }
      id = R.id.cvCompare;
      // cvCompare is found as a plain View; CompareCardBinding.bind turns it into the binding
      // stored in the field.
      View cvCompareView = ViewBindings.findChildViewById(rootView, id);
      if (cvCompareView == null) {
        break missingId;
      }
      CompareCardBinding cvCompare = CompareCardBinding.bind(cvCompareView);
      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentSupportPriceDetailBinding((LinearLayout) rootView, ivMidaNoDetailTel, ivMidaNoDetailSubtel, clMidaNoDetailCalendarContainer, tvMidaNoChangeDate, layoutMidaNoDetailChulgo, tvMidaNoDetailNothing, rvMidaNoDetail, cvCompare);
    }
    // Example: if every view up to rvMidaNoDetail is present but cvCompare is not, id is
    // R.id.cvCompare and the exception names it. Lookups after the first failed id never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
