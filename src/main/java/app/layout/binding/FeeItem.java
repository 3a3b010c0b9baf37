/*
 * Gives typed access to the seven child views of an item_fee row rooted in a LinearLayout: two
 * images, three text views, a plain divider-style View and a title with details. inflate builds
 * the tree and delegates to bind, which looks each id up in a fixed order and either constructs
 * the binding from all seven or throws for the first one not found. Fields are final and set once
 * by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_fee: the views that its users read. */
public final class FeeItem implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarrier;

  @NonNull
  public final ImageView ivTargetCarrier;

  @NonNull
  public final TextView topBadge;

  @NonNull
  public final TextView topLabel;

  /**
   * Typed only as View, so bind accepts any widget under topLine, while every other lookup here
   * demands a specific class.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDetails;

  private FeeItem(@NonNull LinearLayout rootView, @NonNull ImageView ivCarrier, @NonNull ImageView ivTargetCarrier, @NonNull TextView topBadge, @NonNull TextView topLabel, @NonNull View topLine, @NonNull TextView tvTitle, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.ivCarrier = ivCarrier;
    this.ivTargetCarrier = ivTargetCarrier;
    this.topBadge = topBadge;
    this.topLabel = topLabel;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeItem inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, nothing added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params while attachToRoot stays false;
    // attachment then happens by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeItem bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search; a null result breaks out with that id kept.
    // Example: ivCarrier and ivTargetCarrier found, topBadge absent, so id is R.id.topBadge and
    // the remaining four are never searched.
    missingId: {
      id = R.id.ivCarrier;
      ImageView ivCarrier = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrier == null) {
        break missingId;
      }
      id = R.id.ivTargetCarrier;
      ImageView ivTargetCarrier = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetCarrier == null) {
        break missingId;
      }
      id = R.id.topBadge;
      TextView topBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBadge == null) {
        break missingId;
      }
      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }
      return new FeeItem((LinearLayout) rootView, ivCarrier, ivTargetCarrier, topBadge, topLabel, topLine, tvTitle, tvDetails);
    }
    // Reached only by a break; getResourceName expands id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
