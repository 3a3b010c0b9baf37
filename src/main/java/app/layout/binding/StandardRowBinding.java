/*
 * Holds typed references to the five child views of the standard_row layout under its LinearLayout
 * root. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by id and throws on the first one it cannot find. The private constructor runs
 * only after every lookup succeeds, so no field of an instance is null.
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

/** Binding of R.layout.standard_row: the views that its users read. */
public final class StandardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView telecomIcon;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final ImageView rowResetButton;

  @NonNull
  public final TextView tvStandardDalmelin4G;

  @NonNull
  public final TextView tvStandardDalmelin5G;

  /**
   * Called only from bind, after all five lookups have returned non-null.
   */
  private StandardRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView telecomIcon, @NonNull ImageView subIcon, @NonNull ImageView rowResetButton, @NonNull TextView tvStandardDalmelin4G, @NonNull TextView tvStandardDalmelin5G) {
    this.rootView = rootView;
    this.telecomIcon = telecomIcon;
    this.subIcon = subIcon;
    this.rowResetButton = rowResetButton;
    this.tvStandardDalmelin4G = tvStandardDalmelin4G;
    this.tvStandardDalmelin5G = tvStandardDalmelin5G;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params. addView
    // below attaches the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; e.g.
    // with subIcon absent, telecomIcon was found and id is R.id.subIcon.
    missingId: {
      id = R.id.telecomIcon;
      ImageView telecomIcon = ViewBindings.findChildViewById(rootView, id);
      if (telecomIcon == null) {
        break missingId;
      }
      id = R.id.subIcon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }
      id = R.id.rowResetButton;
      ImageView rowResetButton = ViewBindings.findChildViewById(rootView, id);
      if (rowResetButton == null) {
        break missingId;
      }
      id = R.id.tvStandardDalmelin4G;
      TextView tvStandardDalmelin4G = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardDalmelin4G == null) {
        break missingId;
      }
      id = R.id.tvStandardDalmelin5G;
      TextView tvStandardDalmelin5G = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardDalmelin5G == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here.
      return new StandardRowBinding((LinearLayout) rootView, telecomIcon, subIcon, rowResetButton, tvStandardDalmelin4G, tvStandardDalmelin5G);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
