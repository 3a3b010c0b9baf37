/*
 * Inflates or wraps the dialog_variance_history layout and keeps seven of its descendants as
 * public final fields: five TextViews, an ImageView and a RecyclerView. Each inflate path ends in
 * bind, which resolves the fields by ID in a fixed order and calls the private constructor only
 * once all of them are found. The first absent ID is named in a NullPointerException, so a
 * mismatch between this class and the layout file fails at bind time.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_variance_history: the views that its users read. */
public final class DialogVarianceHistoryBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot, typed as LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVarianceTitle;

  @NonNull
  public final ImageView btnVarianceClose;

  @NonNull
  public final TextView tvVarianceValvoriaName;

  @NonNull
  public final TextView tvVariancePriceType;

  @NonNull
  public final TextView tvVariancePrice;

  @NonNull
  public final TextView tvVarianceYakjungType;

  @NonNull
  public final RecyclerView rvVarianceList;

  private DialogVarianceHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVarianceTitle, @NonNull ImageView btnVarianceClose, @NonNull TextView tvVarianceValvoriaName, @NonNull TextView tvVariancePriceType, @NonNull TextView tvVariancePrice, @NonNull TextView tvVarianceYakjungType, @NonNull RecyclerView rvVarianceList) {
    this.rootView = rootView;
    this.tvVarianceTitle = tvVarianceTitle;
    this.btnVarianceClose = btnVarianceClose;
    this.tvVarianceValvoriaName = tvVarianceValvoriaName;
    this.tvVariancePriceType = tvVariancePriceType;
    this.tvVariancePrice = tvVariancePrice;
    this.tvVarianceYakjungType = tvVarianceYakjungType;
    this.rvVarianceList = rvVarianceList;
  }

  /**
   * Returns the narrower LinearLayout type, which ViewBinding's View-typed method allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVarianceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it for layout params only; attaching happens only
   * through the addView below.
   */
  @NonNull
  public static DialogVarianceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_variance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVarianceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Break target for all seven checks; the successful path returns from inside, so code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.tvVarianceTitle;
      TextView tvVarianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceTitle == null) {
        break missingId;
      }
      id = R.id.btnVarianceClose;
      ImageView btnVarianceClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVarianceClose == null) {
        break missingId;
      }
      id = R.id.tvVarianceValvoriaName;
      TextView tvVarianceValvoriaName = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceValvoriaName == null) {
        break missingId;
      }
      id = R.id.tvVariancePriceType;
      TextView tvVariancePriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvVariancePriceType == null) {
        break missingId;
      }
      id = R.id.tvVariancePrice;
      TextView tvVariancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariancePrice == null) {
        break missingId;
      }
      id = R.id.tvVarianceYakjungType;
      TextView tvVarianceYakjungType = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianceYakjungType == null) {
        break missingId;
      }
      // Checked last, so its absence is reported only when all six earlier views were found.
      id = R.id.rvVarianceList;
      RecyclerView rvVarianceList = ViewBindings.findChildViewById(rootView, id);
      if (rvVarianceList == null) {
        break missingId;
      }
      // A ClassCastException here, rather than the NullPointerException below, signals that the
      // layout's root is not a LinearLayout.
      return new DialogVarianceHistoryBinding((LinearLayout) rootView, tvVarianceTitle, btnVarianceClose, tvVarianceValvoriaName, tvVariancePriceType, tvVariancePrice, tvVarianceYakjungType, rvVarianceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception type, so callers that inflate this layout get it without any declared
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
