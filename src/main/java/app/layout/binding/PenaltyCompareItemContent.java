/*
 * Gives typed access to the thirteen child views of a penalty_compare_item_content tree under a
 * LinearLayout root, used on its own or nested inside PenaltyCompareItemBinding. inflate builds
 * the tree and delegates to bind. bind looks up thirteen distinct ids in a fixed order and passes
 * them to the private constructor, which sets all fifteen final fields, one of them a second name
 * for an existing view. A missing id stops bind with a NullPointerException naming it, so no
 * holder exists with a null field.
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
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.penalty_compare_item_content: the views that its users read. */
public final class PenaltyCompareItemContent implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its TextView with tvPenaltyCompareTotal. A write through one name overwrites what the
   * other set, so the two cannot show different values.
   */
  @NonNull
  public final TextView tvPenaltyCompareMonthPrice;

  /** The same view, under the name the monthly compare's rows read. */
  @NonNull
  public final TextView tvPenaltyCompareTotal;

  @NonNull
  public final TextView tvPenaltyCompareDetailPrice1;

  @NonNull
  public final TextView tvPenaltyCompareDetailPrice2;

  @NonNull
  public final TextView tvPenaltyCompareDetailTitle3;

  @NonNull
  public final TextView tvPenaltyCompareDetailPrice3;

  @NonNull
  public final TextView tvPenaltyCompareDetailTitle4;

  @NonNull
  public final TextView tvPenaltyCompareDetailPrice4;

  @NonNull
  public final TextView tvPenaltyCompareDetailTitle5;

  @NonNull
  public final TextView tvPenaltyCompareDetailPrice5;

  @NonNull
  public final ImageView ivPenaltyCompareCoin;

  @NonNull
  public final TextView tvPenaltyCompareMonth;

  @NonNull
  public final TextView tvPenaltyCompareDetailTitle1;

  @NonNull
  public final TextView tvPenaltyCompareDetailTitle2;

  /**
   * The parameter order matches the call in bind, not the order in which the fields are declared
   * or assigned. A new parameter must be added at the same position in both this signature and
   * that call.
   */
  private PenaltyCompareItemContent(@NonNull LinearLayout rootView, @NonNull TextView tvPenaltyCompareMonthPrice, @NonNull TextView tvPenaltyCompareDetailPrice1, @NonNull TextView tvPenaltyCompareDetailPrice2, @NonNull TextView tvPenaltyCompareDetailTitle3, @NonNull TextView tvPenaltyCompareDetailPrice3, @NonNull TextView tvPenaltyCompareDetailTitle4, @NonNull TextView tvPenaltyCompareDetailPrice4, @NonNull TextView tvPenaltyCompareDetailTitle5, @NonNull TextView tvPenaltyCompareDetailPrice5, @NonNull ImageView ivPenaltyCompareCoin, @NonNull TextView tvPenaltyCompareMonth, @NonNull TextView tvPenaltyCompareDetailTitle1, @NonNull TextView tvPenaltyCompareDetailTitle2) {
    this.ivPenaltyCompareCoin = ivPenaltyCompareCoin;
    this.tvPenaltyCompareMonth = tvPenaltyCompareMonth;
    this.tvPenaltyCompareDetailTitle1 = tvPenaltyCompareDetailTitle1;
    this.tvPenaltyCompareDetailTitle2 = tvPenaltyCompareDetailTitle2;
    this.rootView = rootView;
    this.tvPenaltyCompareMonthPrice = tvPenaltyCompareMonthPrice;
    // tvPenaltyCompareTotal gets no lookup of its own and is filled from the month-price
    // parameter.
    this.tvPenaltyCompareTotal = tvPenaltyCompareMonthPrice;
    this.tvPenaltyCompareDetailPrice1 = tvPenaltyCompareDetailPrice1;
    this.tvPenaltyCompareDetailPrice2 = tvPenaltyCompareDetailPrice2;
    this.tvPenaltyCompareDetailTitle3 = tvPenaltyCompareDetailTitle3;
    this.tvPenaltyCompareDetailPrice3 = tvPenaltyCompareDetailPrice3;
    this.tvPenaltyCompareDetailTitle4 = tvPenaltyCompareDetailTitle4;
    this.tvPenaltyCompareDetailPrice4 = tvPenaltyCompareDetailPrice4;
    this.tvPenaltyCompareDetailTitle5 = tvPenaltyCompareDetailTitle5;
    this.tvPenaltyCompareDetailPrice5 = tvPenaltyCompareDetailPrice5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a standalone, unattached content tree. PenaltyCompareItemBinding instead binds a
   * content view that already sits inside its card tree.
   */
  @NonNull
  public static PenaltyCompareItemContent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenaltyCompareItemContent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching is done below through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.penalty_compare_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenaltyCompareItemContent bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the first view that
    // came back null.
    int id;
    missingId: {
      id = R.id.tvPenaltyCompareMonthPrice;
      TextView tvPenaltyCompareMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareMonthPrice == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailPrice1;
      TextView tvPenaltyCompareDetailPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailPrice1 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailPrice2;
      TextView tvPenaltyCompareDetailPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailPrice2 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailTitle3;
      TextView tvPenaltyCompareDetailTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailTitle3 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailPrice3;
      TextView tvPenaltyCompareDetailPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailPrice3 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailTitle4;
      TextView tvPenaltyCompareDetailTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailTitle4 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailPrice4;
      TextView tvPenaltyCompareDetailPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailPrice4 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailTitle5;
      TextView tvPenaltyCompareDetailTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailTitle5 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailPrice5;
      TextView tvPenaltyCompareDetailPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailPrice5 == null) {
        break missingId;
      }
      // The coin image, month label and first two titles are checked after all the prices. If both
      // tvPenaltyCompareDetailTitle1 and tvPenaltyCompareDetailPrice1 are absent, the exception
      // names the price, because it is checked first.
      id = R.id.ivPenaltyCompareCoin;
      ImageView ivPenaltyCompareCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivPenaltyCompareCoin == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareMonth;
      TextView tvPenaltyCompareMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareMonth == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailTitle1;
      TextView tvPenaltyCompareDetailTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailTitle1 == null) {
        break missingId;
      }
      id = R.id.tvPenaltyCompareDetailTitle2;
      TextView tvPenaltyCompareDetailTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyCompareDetailTitle2 == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout top view. PenaltyCompareItemBinding passes its
      // layoutContent view here, so that view must be a LinearLayout too.
      return new PenaltyCompareItemContent((LinearLayout) rootView, tvPenaltyCompareMonthPrice, tvPenaltyCompareDetailPrice1, tvPenaltyCompareDetailPrice2, tvPenaltyCompareDetailTitle3, tvPenaltyCompareDetailPrice3, tvPenaltyCompareDetailTitle4, tvPenaltyCompareDetailPrice4, tvPenaltyCompareDetailTitle5, tvPenaltyCompareDetailPrice5, ivPenaltyCompareCoin, tvPenaltyCompareMonth, tvPenaltyCompareDetailTitle1, tvPenaltyCompareDetailTitle2);
    }
    // getResourceName gives the full resource name of the id, so the message identifies the
    // missing view by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
