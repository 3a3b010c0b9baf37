/*
 * Binds the item_purchase_confirm_etc_detail LinearLayout to three TextViews named for title, info
 * and price. Both inflate overloads inflate into a detached root and pass it to bind, which
 * resolves the three ids in order and throws a NullPointerException naming the first one absent.
 * bind can also wrap a root that was inflated elsewhere.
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

/** Binding of R.layout.item_purchase_confirm_etc_detail: the views that its users read. */
public final class ItemPurchaseConfirmEtcDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPurchaseConfirmEtcDetailTitle;

  @NonNull
  public final TextView tvItemPurchaseConfirmEtcDetailInfo;

  @NonNull
  public final TextView tvItemPurchaseConfirmEtcDetailPrice;

  private ItemPurchaseConfirmEtcDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemPurchaseConfirmEtcDetailTitle, @NonNull TextView tvItemPurchaseConfirmEtcDetailInfo, @NonNull TextView tvItemPurchaseConfirmEtcDetailPrice) {
    this.rootView = rootView;
    this.tvItemPurchaseConfirmEtcDetailTitle = tvItemPurchaseConfirmEtcDetailTitle;
    this.tvItemPurchaseConfirmEtcDetailInfo = tvItemPurchaseConfirmEtcDetailInfo;
    this.tvItemPurchaseConfirmEtcDetailPrice = tvItemPurchaseConfirmEtcDetailPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseConfirmEtcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent means the root's layout_* attributes are not turned into layout parameters
    // until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseConfirmEtcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout parameters of parent are used here; the view is attached below when
    // requested, so the return value is the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_purchase_confirm_etc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseConfirmEtcDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path instead of repeating
    // the throw for each view.
    missingId: {
      id = R.id.tvItemPurchaseConfirmEtcDetailTitle;
      TextView tvItemPurchaseConfirmEtcDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmEtcDetailTitle == null) {
        break missingId;
      }
      id = R.id.tvItemPurchaseConfirmEtcDetailInfo;
      TextView tvItemPurchaseConfirmEtcDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmEtcDetailInfo == null) {
        break missingId;
      }
      id = R.id.tvItemPurchaseConfirmEtcDetailPrice;
      TextView tvItemPurchaseConfirmEtcDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmEtcDetailPrice == null) {
        break missingId;
      }
      // All three children were found; the root is cast to LinearLayout, which throws for a root
      // of another class.
      return new ItemPurchaseConfirmEtcDetailBinding((LinearLayout) rootView, tvItemPurchaseConfirmEtcDetailTitle, tvItemPurchaseConfirmEtcDetailInfo, tvItemPurchaseConfirmEtcDetailPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
