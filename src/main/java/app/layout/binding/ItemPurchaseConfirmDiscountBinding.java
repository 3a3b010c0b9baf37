/*
 * Gives typed access to the item_purchase_confirm_discount row, a LinearLayout holding four
 * TextViews for title, info, price and total price. Both inflate overloads finish in bind, which
 * looks the four ids up in order and either constructs the binding or throws for the first one
 * missing. A root inflated by other code can be passed to bind directly.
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

/** Binding of R.layout.item_purchase_confirm_discount: the views that its users read. */
public final class ItemPurchaseConfirmDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountTitle;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountInfo;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountPrice;

  @NonNull
  public final TextView tvItemPurchaseConfirmDiscountTotalPrice;

  /**
   * Private, so an instance exists only after bind has found every child; each field is final and
   * set once here.
   */
  private ItemPurchaseConfirmDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemPurchaseConfirmDiscountTitle, @NonNull TextView tvItemPurchaseConfirmDiscountInfo, @NonNull TextView tvItemPurchaseConfirmDiscountPrice, @NonNull TextView tvItemPurchaseConfirmDiscountTotalPrice) {
    this.rootView = rootView;
    this.tvItemPurchaseConfirmDiscountTitle = tvItemPurchaseConfirmDiscountTitle;
    this.tvItemPurchaseConfirmDiscountInfo = tvItemPurchaseConfirmDiscountInfo;
    this.tvItemPurchaseConfirmDiscountPrice = tvItemPurchaseConfirmDiscountPrice;
    this.tvItemPurchaseConfirmDiscountTotalPrice = tvItemPurchaseConfirmDiscountTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseConfirmDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseConfirmDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_confirm_discount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseConfirmDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order matches the fields, and only the first absent id is reported: if both
      // Info and Price are missing, the message names tvItemPurchaseConfirmDiscountInfo because
      // the block is left at that step.
      id = R.id.tvItemPurchaseConfirmDiscountTitle;
      TextView tvItemPurchaseConfirmDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountTitle == null) {
        break missingId;
      }
      id = R.id.tvItemPurchaseConfirmDiscountInfo;
      TextView tvItemPurchaseConfirmDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountInfo == null) {
        break missingId;
      }
      id = R.id.tvItemPurchaseConfirmDiscountPrice;
      TextView tvItemPurchaseConfirmDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountPrice == null) {
        break missingId;
      }
      id = R.id.tvItemPurchaseConfirmDiscountTotalPrice;
      TextView tvItemPurchaseConfirmDiscountTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseConfirmDiscountTotalPrice == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new ItemPurchaseConfirmDiscountBinding((LinearLayout) rootView, tvItemPurchaseConfirmDiscountTitle, tvItemPurchaseConfirmDiscountInfo, tvItemPurchaseConfirmDiscountPrice, tvItemPurchaseConfirmDiscountTotalPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
