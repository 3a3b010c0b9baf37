/*
 * Gives typed references to the six labels of the text row layout, whose root is a LinearLayout.
 * inflate builds the tree from R.layout.text_row and optionally attaches it to a parent. bind then
 * resolves each label by id and either constructs the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/**
 * Typed references to the labels of the text row layout. Instances are built only through
 * bind, so every field is non-null.
 */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleLabel and descriptionLabel are AppCompatTextView and the other four are TextView; the
   * lookups in bind cast to these exact types, so any change to a label's class in the layout must
   * stay compatible.
   */
  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final TextView tvItemBugaLabel;

  @NonNull
  public final TextView tvItemBugaName;

  @NonNull
  public final TextView tvItemBugaPrice;

  private TextRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleLabel,
      @NonNull TextView valueLabel, @NonNull AppCompatTextView descriptionLabel,
      @NonNull TextView tvItemBugaLabel, @NonNull TextView tvItemBugaName,
      @NonNull TextView tvItemBugaPrice) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
    this.descriptionLabel = descriptionLabel;
    this.tvItemBugaLabel = tvItemBugaLabel;
    this.tvItemBugaName = tvItemBugaName;
    this.tvItemBugaPrice = tvItemBugaPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done by the
    // addView below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing label leaves the row already added to parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the one that returned null; if
    // only tvItemBugaName is absent, the first four lookups succeed and the message names
    // tvItemBugaName.
    missingId: {
      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvItemBugaLabel;
      TextView tvItemBugaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBugaLabel == null) {
        break missingId;
      }

      id = R.id.tvItemBugaName;
      TextView tvItemBugaName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBugaName == null) {
        break missingId;
      }

      id = R.id.tvItemBugaPrice;
      TextView tvItemBugaPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBugaPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after all the labels
      // are found.
      return new TextRowBinding((LinearLayout) rootView, titleLabel, valueLabel, descriptionLabel,
          tvItemBugaLabel, tvItemBugaName, tvItemBugaPrice);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
