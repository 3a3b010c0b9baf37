/*
 * Binds layout_list_item_product_item to eight typed fields through an id array instead of one
 * local per view. bind looks up every id in order into a parallel View array and throws on the
 * first one it cannot find. The constructor then reads the array by index and casts each entry to
 * its field's type.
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

/** Binding of R.layout.layout_list_item_product_item: the views that its users read. */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutModel;

  @NonNull
  public final TextView textNetwork;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textFactoryPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutHalfPrice;

  /**
   * views must follow the order of ids in bind, from index 0 (layout_model) through index 7
   * (layout_half_price). If the array is reordered, the wrong view is cast and a
   * ClassCastException can follow.
   */
  private ItemBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.layoutModel = (LinearLayout) views[0];
    this.textNetwork = (TextView) views[1];
    this.textModel = (TextView) views[2];
    this.textBrand = (TextView) views[3];
    this.textFactoryPrice = (TextView) views[4];
    this.textTitle = (TextView) views[5];
    this.layoutDiscount = (LinearLayout) views[6];
    this.layoutHalfPrice = (LinearLayout) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_item_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // The order of this array fixes the indexes the constructor reads. Adding a view means adding
    // its id here and its index there together.
    int[] ids = {R.id.layout_model, R.id.text_network, R.id.text_model, R.id.text_brand, R.id.text_factory_price,
        R.id.text_title, R.id.layout_discount, R.id.layout_half_price};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Example: if text_brand (index 3) is not found, indexes 0 to 2 are already filled, the loop
      // throws at i = 3, and the remaining ids are never looked up.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ItemBinding((LinearLayout) rootView, views);
  }
}
