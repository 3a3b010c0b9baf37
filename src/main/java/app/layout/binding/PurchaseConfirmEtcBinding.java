/*
 * Wraps the root LinearLayout of the purchase_confirm_etc layout with four views inside it: a
 * ConstraintLayout, two LinearLayouts and a RecyclerView. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. An instance therefore exists only once all
 * four lookups have succeeded. A failed lookup ends binding with a NullPointerException that names
 * the missing id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.purchase_confirm_etc: the views that its users read. */
public final class PurchaseConfirmEtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseConfirmEtcDetailBorder;

  @NonNull
  public final LinearLayout clPurchaseConfirmEtcDetailContainer;

  @NonNull
  public final LinearLayout llPurchaseConfirmEtcDetail;

  @NonNull
  public final RecyclerView rvPurchaseConfirmEtc;

  private PurchaseConfirmEtcBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clPurchaseConfirmEtcDetailBorder, @NonNull LinearLayout clPurchaseConfirmEtcDetailContainer, @NonNull LinearLayout llPurchaseConfirmEtcDetail, @NonNull RecyclerView rvPurchaseConfirmEtc) {
    this.rootView = rootView;
    this.clPurchaseConfirmEtcDetailBorder = clPurchaseConfirmEtcDetailBorder;
    this.clPurchaseConfirmEtcDetailContainer = clPurchaseConfirmEtcDetailContainer;
    this.llPurchaseConfirmEtcDetail = llPurchaseConfirmEtcDetail;
    this.rvPurchaseConfirmEtc = rvPurchaseConfirmEtc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the inflater has no parent to resolve the
    // root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmEtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params are built. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_confirm_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmEtcBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view being
    // sought, so the code after the block knows which one was missing.
    missingId: {
      id = R.id.clPurchaseConfirmEtcDetailBorder;
      ConstraintLayout clPurchaseConfirmEtcDetailBorder = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmEtcDetailBorder == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmEtcDetailContainer;
      LinearLayout clPurchaseConfirmEtcDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmEtcDetailContainer == null) {
        break missingId;
      }
      id = R.id.llPurchaseConfirmEtcDetail;
      LinearLayout llPurchaseConfirmEtcDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseConfirmEtcDetail == null) {
        break missingId;
      }
      id = R.id.rvPurchaseConfirmEtc;
      RecyclerView rvPurchaseConfirmEtc = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseConfirmEtc == null) {
        break missingId;
      }
      // The cast requires the bound root itself to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new PurchaseConfirmEtcBinding((LinearLayout) rootView, clPurchaseConfirmEtcDetailBorder, clPurchaseConfirmEtcDetailContainer, llPurchaseConfirmEtcDetail, rvPurchaseConfirmEtc);
    }
    // If the border and container are found but llPurchaseConfirmEtcDetail is not, id is
    // R.id.llPurchaseConfirmEtcDetail here, and the message ends with its
    // package:id/llPurchaseConfirmEtcDetail name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
