/*
 * Gives typed access to the benefit sheet: inflate builds the view tree and bind resolves eight
 * text views by ID under the LinearLayout root. The binding is immutable once built. bind refuses
 * to build one unless all eight views are present, and reports the first absent ID in lookup
 * order.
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

/** Binding of R.layout.benefit_sheet: the views that its users read. */
public final class BenefitSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView baseDateText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView primaryBenefitText;

  @NonNull
  public final TextView secondaryBenefitText;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView thirdOption;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private BenefitSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView baseDateText, @NonNull TextView noticeText, @NonNull TextView primaryBenefitText, @NonNull TextView secondaryBenefitText, @NonNull TextView firstOption, @NonNull TextView secondOption, @NonNull TextView thirdOption) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.baseDateText = baseDateText;
    this.noticeText = noticeText;
    this.primaryBenefitText = primaryBenefitText;
    this.secondaryBenefitText = secondaryBenefitText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation rather than by inflate, so the returned View is always
    // the sheet root, which bind requires. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.benefit_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still set to that view's ID.
    // Lookups run top to bottom, so when several views are absent only the first in this order is
    // named.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.baseDateText;
      TextView baseDateText = ViewBindings.findChildViewById(rootView, id);
      if (baseDateText == null) {
        break missingId;
      }
      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }
      id = R.id.primaryBenefitText;
      TextView primaryBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (primaryBenefitText == null) {
        break missingId;
      }
      id = R.id.secondaryBenefitText;
      TextView secondaryBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBenefitText == null) {
        break missingId;
      }
      id = R.id.firstOption;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }
      id = R.id.secondOption;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }
      id = R.id.thirdOption;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new BenefitSheetBinding((LinearLayout) rootView, titleText, baseDateText, noticeText, primaryBenefitText, secondaryBenefitText, firstOption, secondOption, thirdOption);
    }
    // getResourceName yields the package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
