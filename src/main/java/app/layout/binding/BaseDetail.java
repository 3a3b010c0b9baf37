/*
 * Binds the penalty-compare dialog layout to typed fields. inflate creates the tree, and bind
 * resolves the close button, two containers, three text views and two included sections. The
 * included sections are found as plain views and wrapped by PenaltyCompareItemContent.bind, so
 * this binding holds two child bindings. Every lookup must succeed before the private constructor
 * runs. The first missing ID ends bind with a NullPointerException naming that ID.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_penalty_compare: the views that its users read. */
public final class BaseDetail implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGongsiCompareClose;

  @NonNull
  public final ConstraintLayout clGongsiCompareGongsiContainer;

  @NonNull
  public final ConstraintLayout clGongsiCompareChoiceContainer;

  @NonNull
  public final TextView tvGongsiCompareGongsiDiscountTitle;

  @NonNull
  public final TextView tvGongsiCompareGongsiDiscountPrice;

  @NonNull
  public final TextView tvGongsiCompareChoiceDiscountPrice;

  /**
   * Child binding over the view with ID inGongsiCompareGongsi; it is built in bind only after
   * every lookup has succeeded.
   */
  @NonNull
  public final PenaltyCompareItemContent inGongsiCompareGongsi;

  @NonNull
  public final PenaltyCompareItemContent inGongsiCompareChoice;

  /**
   * Parameter order differs from field order: the two child bindings come right after rootView,
   * matching the argument order used in bind.
   */
  private BaseDetail(@NonNull LinearLayout rootView, @NonNull PenaltyCompareItemContent inGongsiCompareGongsi, @NonNull PenaltyCompareItemContent inGongsiCompareChoice, @NonNull ImageView btnGongsiCompareClose, @NonNull ConstraintLayout clGongsiCompareGongsiContainer, @NonNull ConstraintLayout clGongsiCompareChoiceContainer, @NonNull TextView tvGongsiCompareGongsiDiscountTitle, @NonNull TextView tvGongsiCompareGongsiDiscountPrice, @NonNull TextView tvGongsiCompareChoiceDiscountPrice) {
    this.rootView = rootView;
    this.inGongsiCompareGongsi = inGongsiCompareGongsi;
    this.inGongsiCompareChoice = inGongsiCompareChoice;
    this.btnGongsiCompareClose = btnGongsiCompareClose;
    this.clGongsiCompareGongsiContainer = clGongsiCompareGongsiContainer;
    this.clGongsiCompareChoiceContainer = clGongsiCompareChoiceContainer;
    this.tvGongsiCompareGongsiDiscountTitle = tvGongsiCompareGongsiDiscountTitle;
    this.tvGongsiCompareGongsiDiscountPrice = tvGongsiCompareGongsiDiscountPrice;
    this.tvGongsiCompareChoiceDiscountPrice = tvGongsiCompareChoiceDiscountPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDetail inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root, not parent. Attaching
    // is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_penalty_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDetail bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing ID in the order
    // below. The two included sections are checked last.
    missingId: {
      id = R.id.btnGongsiCompareClose;
      ImageView btnGongsiCompareClose = ViewBindings.findChildViewById(rootView, id);
      if (btnGongsiCompareClose == null) {
        break missingId;
      }
      id = R.id.clGongsiCompareGongsiContainer;
      ConstraintLayout clGongsiCompareGongsiContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGongsiCompareGongsiContainer == null) {
        break missingId;
      }
      id = R.id.clGongsiCompareChoiceContainer;
      ConstraintLayout clGongsiCompareChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGongsiCompareChoiceContainer == null) {
        break missingId;
      }
      id = R.id.tvGongsiCompareGongsiDiscountTitle;
      TextView tvGongsiCompareGongsiDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiCompareGongsiDiscountTitle == null) {
        break missingId;
      }
      id = R.id.tvGongsiCompareGongsiDiscountPrice;
      TextView tvGongsiCompareGongsiDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiCompareGongsiDiscountPrice == null) {
        break missingId;
      }
      id = R.id.tvGongsiCompareChoiceDiscountPrice;
      TextView tvGongsiCompareChoiceDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiCompareChoiceDiscountPrice == null) {
        break missingId;
      }
      id = R.id.inGongsiCompareGongsi;
      // Typed as plain View; its own children are resolved by PenaltyCompareItemContent.bind.
      View inGongsiCompareGongsi = ViewBindings.findChildViewById(rootView, id);
      if (inGongsiCompareGongsi == null) {
        break missingId;
      }
      id = R.id.inGongsiCompareChoice;
      View inGongsiCompareChoice = ViewBindings.findChildViewById(rootView, id);
      if (inGongsiCompareChoice == null) {
        break missingId;
      }
      // The child bindings are created while the constructor arguments are built. Any exception
      // from PenaltyCompareItemContent.bind therefore propagates from here and never reaches the
      // resource-name message below. A root that is not a LinearLayout throws ClassCastException.
      return new BaseDetail((LinearLayout) rootView, PenaltyCompareItemContent.bind(inGongsiCompareGongsi), PenaltyCompareItemContent.bind(inGongsiCompareChoice), btnGongsiCompareClose, clGongsiCompareGongsiContainer, clGongsiCompareChoiceContainer, tvGongsiCompareGongsiDiscountTitle, tvGongsiCompareGongsiDiscountPrice, tvGongsiCompareChoiceDiscountPrice);
    }
    // Reached only after a break; getResourceName turns the numeric ID into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
