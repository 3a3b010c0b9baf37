/*
 * Inflates or wraps the dialog_rental_dalmelin_detail layout and exposes nine of its descendant
 * views as final fields, with the LinearLayout root kept private behind getRoot. Both inflate
 * overloads funnel into bind, which looks up each required view by ID in a fixed order and builds
 * the object only when all nine are found. The first ID that finds nothing ends the search and is
 * reported by resource name in a NullPointerException. A layout edit that drops or renames one of
 * these IDs therefore fails at bind time rather than later, when a field is used.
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

/** Binding of R.layout.dialog_rental_dalmelin_detail: the views that its users read. */
public final class DialogRentalDalmelinDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView basicPriceText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView discountHeader;

  @NonNull
  public final TextView priceHeader;

  @NonNull
  public final TextView paymentHeader;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final ConstraintLayout paymentContainer;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private DialogRentalDalmelinDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView planNameText, @NonNull TextView basicPriceText, @NonNull TextView monthText, @NonNull TextView discountHeader, @NonNull TextView priceHeader, @NonNull TextView paymentHeader, @NonNull ConstraintLayout optionContainer, @NonNull ConstraintLayout paymentContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.planNameText = planNameText;
    this.basicPriceText = basicPriceText;
    this.monthText = monthText;
    this.discountHeader = discountHeader;
    this.priceHeader = priceHeader;
    this.paymentHeader = paymentHeader;
    this.optionContainer = optionContainer;
    this.paymentContainer = paymentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogRentalDalmelinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRentalDalmelinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent only supplies layout params here, and
    // attaching is done by the addView below, so the inflater returns the inflated layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_rental_dalmelin_detail, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentalDalmelinDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the ID it tried, and the
    // code after the block turns that ID into the error.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }
      id = R.id.basicPriceText;
      TextView basicPriceText = ViewBindings.findChildViewById(rootView, id);
      if (basicPriceText == null) {
        break missingId;
      }
      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }
      id = R.id.discountHeader;
      TextView discountHeader = ViewBindings.findChildViewById(rootView, id);
      if (discountHeader == null) {
        break missingId;
      }
      id = R.id.priceHeader;
      TextView priceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHeader == null) {
        break missingId;
      }
      id = R.id.paymentHeader;
      TextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }
      id = R.id.optionContainer;
      ConstraintLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }
      id = R.id.paymentContainer;
      ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }
      return new DialogRentalDalmelinDetailBinding((LinearLayout) rootView, closeButton, planNameText, basicPriceText, monthText, discountHeader, priceHeader, paymentHeader, optionContainer, paymentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
