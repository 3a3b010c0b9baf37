/*
 * Binds the item_mida_no_detail LinearLayout to five fields: tvItemMidaNoDetailGongsiPrice as a
 * TextView and the other four as AppCompatTextView. The inflate overloads create the layout and
 * hand it to bind, which resolves the five ids in field order and throws on the first absent one.
 * bind alone serves roots inflated elsewhere.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_mida_no_detail: the views that its users read. */
public final class ItemMidaNoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemMidaNoDetailDalmelin;

  /**
   * This is the only field typed as a plain TextView, so this id accepts any TextView, while the
   * four others need an AppCompatTextView or a subclass.
   */
  @NonNull
  public final TextView tvItemMidaNoDetailGongsiPrice;

  @NonNull
  public final AppCompatTextView tvItemMidaNoDetailConversionPrice;

  @NonNull
  public final AppCompatTextView tvItemMidaNoDetailNoticeGongsi;

  @NonNull
  public final AppCompatTextView tvItemMidaNoDetailNoticeConversion;

  private ItemMidaNoDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvItemMidaNoDetailDalmelin, @NonNull TextView tvItemMidaNoDetailGongsiPrice, @NonNull AppCompatTextView tvItemMidaNoDetailConversionPrice, @NonNull AppCompatTextView tvItemMidaNoDetailNoticeGongsi, @NonNull AppCompatTextView tvItemMidaNoDetailNoticeConversion) {
    this.rootView = rootView;
    this.tvItemMidaNoDetailDalmelin = tvItemMidaNoDetailDalmelin;
    this.tvItemMidaNoDetailGongsiPrice = tvItemMidaNoDetailGongsiPrice;
    this.tvItemMidaNoDetailConversionPrice = tvItemMidaNoDetailConversionPrice;
    this.tvItemMidaNoDetailNoticeGongsi = tvItemMidaNoDetailNoticeGongsi;
    this.tvItemMidaNoDetailNoticeConversion = tvItemMidaNoDetailNoticeConversion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without container layout
    // parameters; the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that the returned view is the layout root; with attach
    // true the inflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_mida_no_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMidaNoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break leaves the block, the exception below
      // names that step's view. For example, if only tvItemMidaNoDetailNoticeGongsi is absent, the
      // first three lookups succeed and the message names that id.
      id = R.id.tvItemMidaNoDetailDalmelin;
      AppCompatTextView tvItemMidaNoDetailDalmelin = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailDalmelin == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailGongsiPrice;
      TextView tvItemMidaNoDetailGongsiPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailGongsiPrice == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailConversionPrice;
      AppCompatTextView tvItemMidaNoDetailConversionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailConversionPrice == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailNoticeGongsi;
      AppCompatTextView tvItemMidaNoDetailNoticeGongsi = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailNoticeGongsi == null) {
        break missingId;
      }
      id = R.id.tvItemMidaNoDetailNoticeConversion;
      AppCompatTextView tvItemMidaNoDetailNoticeConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailNoticeConversion == null) {
        break missingId;
      }
      return new ItemMidaNoDetailBinding((LinearLayout) rootView, tvItemMidaNoDetailDalmelin, tvItemMidaNoDetailGongsiPrice, tvItemMidaNoDetailConversionPrice, tvItemMidaNoDetailNoticeGongsi, tvItemMidaNoDetailNoticeConversion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
