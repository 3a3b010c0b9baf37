/*
 * Collects the views of the purchase_confirm_footer layout: two ConstraintLayouts, an ImageView
 * and four TextViews under a LinearLayout root. Inflating goes through bind, which looks the seven
 * views up one by one in a fixed order and builds the binding only when none is absent. The fields
 * are final and public, so holders read and change the views directly but cannot swap them for
 * others.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.purchase_confirm_footer: the views that its users read. */
public final class PurchaseConfirmFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseConfirmFooterBorder;

  @NonNull
  public final ConstraintLayout clPurchaseConfirmFooterContent;

  @NonNull
  public final ImageView ivPurchaseConfirmFooterSignature;

  @NonNull
  public final TextView tvPurchaseConfirmFooterCustomerName;

  @NonNull
  public final TextView tvPurchaseConfirmFooterCustomerInfo;

  @NonNull
  public final TextView tvPurchaseConfirmFooterAgreement;

  @NonNull
  public final TextView tvPurchaseConfirmFooterHandWrite;

  /**
   * Private so that no instance can hold a null view; bind passes only references it has already
   * checked.
   */
  private PurchaseConfirmFooterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clPurchaseConfirmFooterBorder, @NonNull ConstraintLayout clPurchaseConfirmFooterContent, @NonNull ImageView ivPurchaseConfirmFooterSignature, @NonNull TextView tvPurchaseConfirmFooterCustomerName, @NonNull TextView tvPurchaseConfirmFooterCustomerInfo, @NonNull TextView tvPurchaseConfirmFooterAgreement, @NonNull TextView tvPurchaseConfirmFooterHandWrite) {
    this.rootView = rootView;
    this.clPurchaseConfirmFooterBorder = clPurchaseConfirmFooterBorder;
    this.clPurchaseConfirmFooterContent = clPurchaseConfirmFooterContent;
    this.ivPurchaseConfirmFooterSignature = ivPurchaseConfirmFooterSignature;
    this.tvPurchaseConfirmFooterCustomerName = tvPurchaseConfirmFooterCustomerName;
    this.tvPurchaseConfirmFooterCustomerInfo = tvPurchaseConfirmFooterCustomerInfo;
    this.tvPurchaseConfirmFooterAgreement = tvPurchaseConfirmFooterAgreement;
    this.tvPurchaseConfirmFooterHandWrite = tvPurchaseConfirmFooterHandWrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot() to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent still lets the inflater derive the root's
    // layout params from it.
    View root = inflater.inflate(R.layout.purchase_confirm_footer, parent, false);
    // When this is true, parent must be non-null, because it receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor takes its arguments; the first null breaks out of
    // the block with id left on that view.
    missingId: {
      id = R.id.clPurchaseConfirmFooterBorder;
      ConstraintLayout clPurchaseConfirmFooterBorder = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmFooterBorder == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmFooterContent;
      ConstraintLayout clPurchaseConfirmFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmFooterContent == null) {
        break missingId;
      }
      id = R.id.ivPurchaseConfirmFooterSignature;
      ImageView ivPurchaseConfirmFooterSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseConfirmFooterSignature == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFooterCustomerName;
      TextView tvPurchaseConfirmFooterCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterCustomerName == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFooterCustomerInfo;
      TextView tvPurchaseConfirmFooterCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterCustomerInfo == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFooterAgreement;
      TextView tvPurchaseConfirmFooterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterAgreement == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFooterHandWrite;
      TextView tvPurchaseConfirmFooterHandWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFooterHandWrite == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the cast needs the root view to be a
      // LinearLayout.
      return new PurchaseConfirmFooterBinding((LinearLayout) rootView, clPurchaseConfirmFooterBorder, clPurchaseConfirmFooterContent, ivPurchaseConfirmFooterSignature, tvPurchaseConfirmFooterCustomerName, tvPurchaseConfirmFooterCustomerInfo, tvPurchaseConfirmFooterAgreement, tvPurchaseConfirmFooterHandWrite);
    }
    // getResourceName turns the id into its package:type/name form. For example, if the first five
    // views are found and tvPurchaseConfirmFooterAgreement is missing, the message ends in
    // id/tvPurchaseConfirmFooterAgreement.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported even when later ones are missing too, because the
    // lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
