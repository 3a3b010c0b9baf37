/*
 * Binds the item_print_share_tab layout: a LinearLayout root with a plain View named selectedMark,
 * an ImageView and a TextView. bind resolves the three children in declaration order and stops at
 * the first one absent, reporting its resource name in a NullPointerException. inflate just builds
 * the tree and hands it to bind.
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

/** Binding of R.layout.item_print_share_tab: the views that its users read. */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View selectedMark;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull View selectedMark, @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.selectedMark = selectedMark;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added to the parent below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_print_share_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants, so an id placed on
      // the root itself would not be found.
      id = R.id.selectedMark;
      View selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new TabItemBinding((LinearLayout) rootView, selectedMark, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
