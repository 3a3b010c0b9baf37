/*
 * Binds the purchase_confirm_memo layout, a LinearLayout root holding one TextView; either inflate
 * overload leads to bind, which finds that view and hands it to the private constructor.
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

/** Binding of R.layout.purchase_confirm_memo: the views that its users read. */
public final class PurchaseConfirmMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPurchaseConfirmMemo;

  private PurchaseConfirmMemoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPurchaseConfirmMemo) {
    this.rootView = rootView;
    this.tvPurchaseConfirmMemo = tvPurchaseConfirmMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.purchase_confirm_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmMemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup either yields the TextView or breaks out with id set, which leads to the
      // NullPointerException below naming it.
      id = R.id.tvPurchaseConfirmMemo;
      TextView tvPurchaseConfirmMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmMemo == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout for this cast to succeed.
      return new PurchaseConfirmMemoBinding((LinearLayout) rootView, tvPurchaseConfirmMemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
