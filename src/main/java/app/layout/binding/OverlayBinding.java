/*
 * Gives typed references to the children of the overlay layout, whose root is a ConstraintLayout.
 * inflate builds the view tree from R.layout.overlay, optionally adds it to a parent, and hands
 * the root to bind. bind looks up the ten required children in order and passes them to the
 * private constructor, or throws a NullPointerException naming the first id it could not find.
 * getRoot returns the root.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * A ConstraintLayout child distinct from the root ConstraintLayout; bind looks it up by id like
   * the other children.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The guidelines are found like any other view, so a layout that drops either one makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  private OverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false while still passing parent, so the inflater can
    // create layout params suited to it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id first, so a break leaves id holding the one that came back null; if only
    // titleText is absent, seven lookups succeed and the message names titleText.
    missingId: {
      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new OverlayBinding((ConstraintLayout) rootView, firstImage, secondImage, container,
          guidelineStart, guidelineEnd, firstIcon, secondIcon, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
