/*
 * Gives typed access to the compare card layout. inflate builds the tree, and bind resolves two
 * images, five text views, the LinearLayout llCompareThumb, three buttons and one included
 * section. That section is then wrapped in its own SpecInfoBinding, so the result holds a child
 * binding reachable through layoutSpecInfo. Construction succeeds only when every ID is found, and
 * the first missing one, in lookup order, ends bind with a NullPointerException naming it.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.compare_card: the views that its users read. */
public final class CompareCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompareImg;

  @NonNull
  public final ImageView ivCompareEmpty;

  @NonNull
  public final TextView tvCompareManufacturer;

  @NonNull
  public final TextView tvCompareName;

  @NonNull
  public final TextView tvCompareColorname;

  @NonNull
  public final TextView tvCompareReleasePrice;

  @NonNull
  public final TextView tvCompareSpecSummary;

  @NonNull
  public final LinearLayout llCompareThumb;

  @NonNull
  public final Button btnCompareDetail;

  @NonNull
  public final Button btnCompareMore;

  @NonNull
  public final Button btnCompareResetItem;

  /**
   * Child binding built from the view with ID layoutSpecInfo; it is created in bind before the
   * constructor runs.
   */
  @NonNull
  public final SpecInfoBinding layoutSpecInfo;

  /**
   * Private and called only from bind after all lookups pass, so no argument is null.
   */
  private CompareCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompareImg, @NonNull ImageView ivCompareEmpty, @NonNull TextView tvCompareManufacturer, @NonNull TextView tvCompareName, @NonNull TextView tvCompareColorname, @NonNull TextView tvCompareReleasePrice, @NonNull TextView tvCompareSpecSummary, @NonNull LinearLayout llCompareThumb, @NonNull Button btnCompareDetail, @NonNull Button btnCompareMore, @NonNull Button btnCompareResetItem, @NonNull SpecInfoBinding layoutSpecInfo) {
    this.rootView = rootView;
    this.ivCompareImg = ivCompareImg;
    this.ivCompareEmpty = ivCompareEmpty;
    this.tvCompareManufacturer = tvCompareManufacturer;
    this.tvCompareName = tvCompareName;
    this.tvCompareColorname = tvCompareColorname;
    this.tvCompareReleasePrice = tvCompareReleasePrice;
    this.tvCompareSpecSummary = tvCompareSpecSummary;
    this.llCompareThumb = llCompareThumb;
    this.btnCompareDetail = btnCompareDetail;
    this.btnCompareMore = btnCompareMore;
    this.btnCompareResetItem = btnCompareResetItem;
    this.layoutSpecInfo = layoutSpecInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the card root. Attaching is done by hand below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.compare_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before looking it up, so breaking out leaves id on the first absent
    // view; the order below decides which ID the error names.
    missingId: {
      id = R.id.ivCompareImg;
      ImageView ivCompareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareImg == null) {
        break missingId;
      }
      id = R.id.ivCompareEmpty;
      ImageView ivCompareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareEmpty == null) {
        break missingId;
      }
      id = R.id.tvCompareManufacturer;
      TextView tvCompareManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareManufacturer == null) {
        break missingId;
      }
      id = R.id.tvCompareName;
      TextView tvCompareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareName == null) {
        break missingId;
      }
      id = R.id.tvCompareColorname;
      TextView tvCompareColorname = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareColorname == null) {
        break missingId;
      }
      id = R.id.tvCompareReleasePrice;
      TextView tvCompareReleasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareReleasePrice == null) {
        break missingId;
      }
      id = R.id.tvCompareSpecSummary;
      TextView tvCompareSpecSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareSpecSummary == null) {
        break missingId;
      }
      id = R.id.llCompareThumb;
      // Typed as LinearLayout, so this ID must resolve to a LinearLayout or a subclass, or the
      // assignment throws ClassCastException.
      LinearLayout llCompareThumb = ViewBindings.findChildViewById(rootView, id);
      if (llCompareThumb == null) {
        break missingId;
      }
      id = R.id.btnCompareDetail;
      Button btnCompareDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareDetail == null) {
        break missingId;
      }
      id = R.id.btnCompareMore;
      Button btnCompareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareMore == null) {
        break missingId;
      }
      id = R.id.btnCompareResetItem;
      Button btnCompareResetItem = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareResetItem == null) {
        break missingId;
      }
      id = R.id.layoutSpecInfo;
      // Found as plain View because its children are resolved by SpecInfoBinding.bind, not here.
      View layoutSpecInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecInfoView == null) {
        break missingId;
      }
      // Called inside the labeled block but after every lookup, so an exception from
      // SpecInfoBinding.bind propagates unchanged and skips the missingId message below.
      SpecInfoBinding layoutSpecInfo = SpecInfoBinding.bind(layoutSpecInfoView);
      // Throws ClassCastException if the root is not a LinearLayout.
      return new CompareCardBinding((LinearLayout) rootView, ivCompareImg, ivCompareEmpty, tvCompareManufacturer, tvCompareName, tvCompareColorname, tvCompareReleasePrice, tvCompareSpecSummary, llCompareThumb, btnCompareDetail, btnCompareMore, btnCompareResetItem, layoutSpecInfo);
    }
    // Reached only via break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
