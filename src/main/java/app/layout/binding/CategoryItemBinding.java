/*
 * Binds the category item layout, whose root view is itself the single TextView. inflate builds
 * it, and bind wraps it without any ID lookup.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Binding of R.layout.category_item: the views that its users read. */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  private CategoryItemBinding(@NonNull TextView rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the TextView root rather than parent;
    // attaching separately needs a non-null parent.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // The item is the category text itself.
    TextView tvCategory = (TextView) rootView;
    // Root and tvCategory are the same object. A root that is not a TextView throws
    // ClassCastException at the cast above, and no missing-view error can occur.
    return new CategoryItemBinding(tvCategory, tvCategory);
  }
}
