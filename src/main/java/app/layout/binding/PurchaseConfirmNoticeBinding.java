/*
 * Gives typed access to the purchase_confirm_notice layout, a LinearLayout root and the
 * tvPurchaseConfirmNotice TextView inside it; inflate leads to bind, and only bind calls the
 * constructor.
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

/** Binding of R.layout.purchase_confirm_notice: the views that its users read. */
public final class PurchaseConfirmNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPurchaseConfirmNotice;

  private PurchaseConfirmNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPurchaseConfirmNotice) {
    this.rootView = rootView;
    this.tvPurchaseConfirmNotice = tvPurchaseConfirmNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.purchase_confirm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the notice view is absent, the break keeps id on it, so its resolved name lands in the
      // exception message.
      id = R.id.tvPurchaseConfirmNotice;
      TextView tvPurchaseConfirmNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmNotice == null) {
        break missingId;
      }
      // Needs the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new PurchaseConfirmNoticeBinding((LinearLayout) rootView, tvPurchaseConfirmNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
