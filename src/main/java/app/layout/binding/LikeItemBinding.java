/*
 * Wraps an item_like view tree. Either inflate overload builds the tree and hands it to bind. bind
 * looks up the two required children and builds the holder, and getRoot returns the tree's top
 * view. bind throws a NullPointerException naming the first missing id, so a holder exists only
 * when both child views were found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_like: the views that its users read. */
public final class LikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root view for both. It is the
   * ConstraintLayout at the top of the tree, not a child of it.
   */
  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final ImageView ivListItemLike;

  @NonNull
  public final TextView tvListItemName;

  private LikeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout listItemLayout, @NonNull ImageView ivListItemLike, @NonNull TextView tvListItemName) {
    this.rootView = rootView;
    this.listItemLayout = listItemLayout;
    this.ivListItemLike = ivListItemLike;
    this.tvListItemName = tvListItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The root is added
    // by hand below when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivListItemLike;
      ImageView ivListItemLike = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemLike == null) {
        break missingId;
      }
      id = R.id.tvListItemName;
      TextView tvListItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemName == null) {
        break missingId;
      }
      return new LikeItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivListItemLike, tvListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
