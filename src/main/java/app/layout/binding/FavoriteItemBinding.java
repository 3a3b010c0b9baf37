/*
 * Binds one item_favorite row, whose root is a PassTouchCustomConstraintLayout, exposing a
 * favourite icon, four text views and a nested RecyclerView. inflate creates the tree and passes
 * it to bind; bind finds the six child views by id in order and stops with an exception at the
 * first that is absent. The root itself fills two fields, rootView and compareItemLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.widget.PassTouchCustomConstraintLayout;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_favorite: the views that its users read. */
public final class FavoriteItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as compareItemLayout.
   */
  @NonNull
  private final PassTouchCustomConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root for this parameter as well, so compareItemLayout is
   * the row's top view itself.
   */
  @NonNull
  public final PassTouchCustomConstraintLayout compareItemLayout;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView specButton;

  @NonNull
  public final TextView tvEventBtn;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvSubName;

  /**
   * Only its presence and type are checked here; an adapter or layout manager for it comes from
   * elsewhere.
   */
  @NonNull
  public final RecyclerView rvHashTagItem;

  private FavoriteItemBinding(@NonNull PassTouchCustomConstraintLayout rootView, @NonNull PassTouchCustomConstraintLayout compareItemLayout, @NonNull ImageView favoriteButton, @NonNull TextView specButton, @NonNull TextView tvEventBtn, @NonNull TextView tvModelName, @NonNull TextView tvSubName, @NonNull RecyclerView rvHashTagItem) {
    this.rootView = rootView;
    this.compareItemLayout = compareItemLayout;
    this.favoriteButton = favoriteButton;
    this.specButton = specButton;
    this.tvEventBtn = tvEventBtn;
    this.tvModelName = tvModelName;
    this.tvSubName = tvSubName;
    this.rvHashTagItem = rvHashTagItem;
  }

  @Override
  @NonNull
  public PassTouchCustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id takes that view's id, so a break leaves it on the failed one; e.g. a
    // missing tvSubName stops the chain with id at R.id.tvSubName and rvHashTagItem unsearched.
    missingId: {
      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.specButton;
      TextView specButton = ViewBindings.findChildViewById(rootView, id);
      if (specButton == null) {
        break missingId;
      }
      id = R.id.tvEventBtn;
      TextView tvEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEventBtn == null) {
        break missingId;
      }
      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }
      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }
      id = R.id.rvHashTagItem;
      RecyclerView rvHashTagItem = ViewBindings.findChildViewById(rootView, id);
      if (rvHashTagItem == null) {
        break missingId;
      }
      // The same root is cast twice; if it is not a PassTouchCustomConstraintLayout the first cast
      // throws ClassCastException.
      return new FavoriteItemBinding((PassTouchCustomConstraintLayout) rootView, (PassTouchCustomConstraintLayout) rootView, favoriteButton, specButton, tvEventBtn, tvModelName, tvSubName, rvHashTagItem);
    }
    // Only reached after a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
