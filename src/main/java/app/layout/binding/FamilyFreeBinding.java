/*
 * Holds typed references to the ten child views of a dialog_family_free tree, whose root is a
 * ConstraintLayout, so callers can set the texts and icon and handle the two option rows without
 * searching for them. Both inflate overloads hand the new tree to bind. bind checks the ids one
 * after another, from titleText through noOption, and either builds the binding from all ten or
 * throws an exception naming the first id it could not find. Every field is final, so a binding
 * never changes after construction.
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

/** Binding of R.layout.dialog_family_free: the family-free choice: internet discount (yes) or free home calls (no). */
public final class FamilyFreeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout, which throws
   * ClassCastException if the root is any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView internetText;

  @NonNull
  public final TextView phoneText;

  /**
   * Each lookup is assigned to a typed local, so the view under extraView must be a TextView or a
   * subclass; another widget type there fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final TextView extraView;

  @NonNull
  public final ImageView extraIcon;

  /**
   * Both option rows are typed as LinearLayout, so the layout must give them that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout yesOption;

  @NonNull
  public final LinearLayout noOption;

  private FamilyFreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView noticeText, @NonNull TextView speedText, @NonNull TextView feeText, @NonNull TextView internetText, @NonNull TextView phoneText, @NonNull TextView extraView, @NonNull ImageView extraIcon, @NonNull LinearLayout yesOption, @NonNull LinearLayout noOption) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.noticeText = noticeText;
    this.speedText = speedText;
    this.feeText = feeText;
    this.internetText = internetText;
    this.phoneText = phoneText;
    this.extraView = extraView;
    this.extraIcon = extraIcon;
    this.yesOption = yesOption;
    this.noOption = noOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller adds the root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root while attachToRoot stays false;
    // a true attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_family_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyFreeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a null result and break leave it holding the failed id.
    // Example: if titleText and noticeText are found but speedText is not, id stays R.id.speedText
    // and control jumps past the return to the throw below.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }
      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }
      id = R.id.feeText;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }
      id = R.id.internetText;
      TextView internetText = ViewBindings.findChildViewById(rootView, id);
      if (internetText == null) {
        break missingId;
      }
      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.extraView;
      TextView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }
      id = R.id.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }
      id = R.id.yesOption;
      LinearLayout yesOption = ViewBindings.findChildViewById(rootView, id);
      if (yesOption == null) {
        break missingId;
      }
      id = R.id.noOption;
      LinearLayout noOption = ViewBindings.findChildViewById(rootView, id);
      if (noOption == null) {
        break missingId;
      }
      return new FamilyFreeBinding((ConstraintLayout) rootView, titleText, noticeText, speedText, feeText, internetText, phoneText, extraView, extraIcon, yesOption, noOption);
    }
    // Only a break reaches this point, so the message always names the one lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
