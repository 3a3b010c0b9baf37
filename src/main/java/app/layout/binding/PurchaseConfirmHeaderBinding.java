/*
 * Binds the purchase_confirm_header layout, a LinearLayout root holding twelve views: four
 * ConstraintLayout boxes, two ImageViews and six TextViews. Either inflate overload inflates the
 * layout and hands the root to bind. Bind finds the twelve views in a fixed order and passes them
 * to the private constructor. A returned instance therefore holds a non-null reference in each
 * field. A layout lacking any of them yields a NullPointerException naming the first absent id
 * rather than a partial binding.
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

/** Binding of R.layout.purchase_confirm_header: the views that its users read. */
public final class PurchaseConfirmHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderStoreBox;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderCustomerBox;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderDateBox;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderSupportTypeBox;

  @NonNull
  public final ImageView ivNewPrintHeaderLogo;

  @NonNull
  public final ImageView ivNewPrintHeaderSubLogo;

  @NonNull
  public final TextView tvNewPrintHeaderTitle;

  @NonNull
  public final TextView tvNewPrintHeaderPage;

  @NonNull
  public final TextView tvNewPrintHeaderStore;

  @NonNull
  public final TextView tvNewPrintHeaderCustomer;

  @NonNull
  public final TextView tvNewPrintHeaderDate;

  @NonNull
  public final TextView tvNewPrintHeaderSupportType;

  /**
   * Private: bind is the only place that builds an instance, after each of its twelve references
   * has passed a null check.
   */
  private PurchaseConfirmHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNewPrintHeaderStoreBox, @NonNull ConstraintLayout clNewPrintHeaderCustomerBox, @NonNull ConstraintLayout clNewPrintHeaderDateBox, @NonNull ConstraintLayout clNewPrintHeaderSupportTypeBox, @NonNull ImageView ivNewPrintHeaderLogo, @NonNull ImageView ivNewPrintHeaderSubLogo, @NonNull TextView tvNewPrintHeaderTitle, @NonNull TextView tvNewPrintHeaderPage, @NonNull TextView tvNewPrintHeaderStore, @NonNull TextView tvNewPrintHeaderCustomer, @NonNull TextView tvNewPrintHeaderDate, @NonNull TextView tvNewPrintHeaderSupportType) {
    this.rootView = rootView;
    this.clNewPrintHeaderStoreBox = clNewPrintHeaderStoreBox;
    this.clNewPrintHeaderCustomerBox = clNewPrintHeaderCustomerBox;
    this.clNewPrintHeaderDateBox = clNewPrintHeaderDateBox;
    this.clNewPrintHeaderSupportTypeBox = clNewPrintHeaderSupportTypeBox;
    this.ivNewPrintHeaderLogo = ivNewPrintHeaderLogo;
    this.ivNewPrintHeaderSubLogo = ivNewPrintHeaderSubLogo;
    this.tvNewPrintHeaderTitle = tvNewPrintHeaderTitle;
    this.tvNewPrintHeaderPage = tvNewPrintHeaderPage;
    this.tvNewPrintHeaderStore = tvNewPrintHeaderStore;
    this.tvNewPrintHeaderCustomer = tvNewPrintHeaderCustomer;
    this.tvNewPrintHeaderDate = tvNewPrintHeaderDate;
    this.tvNewPrintHeaderSupportType = tvNewPrintHeaderSupportType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach, which leaves the header root detached
    // with its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent serves only to build layout params,
    // and adding the root is done below.
    View root = inflater.inflate(R.layout.purchase_confirm_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any of the twelve checks leave at once; id is assigned before each lookup, so
    // it names the view that failed.
    missingId: {
      id = R.id.clNewPrintHeaderStoreBox;
      ConstraintLayout clNewPrintHeaderStoreBox = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderStoreBox == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderCustomerBox;
      ConstraintLayout clNewPrintHeaderCustomerBox = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderCustomerBox == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderDateBox;
      ConstraintLayout clNewPrintHeaderDateBox = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderDateBox == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderSupportTypeBox;
      ConstraintLayout clNewPrintHeaderSupportTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderSupportTypeBox == null) {
        break missingId;
      }
      // Boxes are checked before the logos, and the logos before the texts; this order decides
      // which id is reported when several are absent.
      id = R.id.ivNewPrintHeaderLogo;
      ImageView ivNewPrintHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderLogo == null) {
        break missingId;
      }
      id = R.id.ivNewPrintHeaderSubLogo;
      ImageView ivNewPrintHeaderSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderSubLogo == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderTitle;
      TextView tvNewPrintHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderTitle == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderPage;
      TextView tvNewPrintHeaderPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPage == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderStore;
      TextView tvNewPrintHeaderStore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderStore == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderCustomer;
      TextView tvNewPrintHeaderCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderCustomer == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderDate;
      TextView tvNewPrintHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderDate == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderSupportType;
      TextView tvNewPrintHeaderSupportType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderSupportType == null) {
        break missingId;
      }
      // Arguments follow the constructor's order; the cast needs the root to be a LinearLayout, or
      // a ClassCastException results.
      return new PurchaseConfirmHeaderBinding((LinearLayout) rootView, clNewPrintHeaderStoreBox, clNewPrintHeaderCustomerBox, clNewPrintHeaderDateBox, clNewPrintHeaderSupportTypeBox, ivNewPrintHeaderLogo, ivNewPrintHeaderSubLogo, tvNewPrintHeaderTitle, tvNewPrintHeaderPage, tvNewPrintHeaderStore, tvNewPrintHeaderCustomer, tvNewPrintHeaderDate, tvNewPrintHeaderSupportType);
    }
    // Example: with both ivNewPrintHeaderSubLogo and tvNewPrintHeaderDate absent, the sub logo
    // check breaks first, so id holds R.id.ivNewPrintHeaderSubLogo and only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name, such as package:id/ivNewPrintHeaderSubLogo, rather
    // than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
