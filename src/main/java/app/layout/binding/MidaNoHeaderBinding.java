/*
 * Gives typed access to a mida_no_header tree: a nested LinearLayout container and a
 * category-detail TextView under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind finds both children or stops with a NullPointerException naming the missing id.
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

/** Binding of R.layout.mida_no_header: the views that its users read. */
public final class MidaNoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by its id, so it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout clMidaNoHeaderContainer;

  @NonNull
  public final TextView tvMidaNoHeaderCategoryDetail;

  private MidaNoHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMidaNoHeaderContainer, @NonNull TextView tvMidaNoHeaderCategoryDetail) {
    this.rootView = rootView;
    this.clMidaNoHeaderContainer = clMidaNoHeaderContainer;
    this.tvMidaNoHeaderCategoryDetail = tvMidaNoHeaderCategoryDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mida_no_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked first, so if both views are absent the exception names
      // clMidaNoHeaderContainer.
      id = R.id.clMidaNoHeaderContainer;
      LinearLayout clMidaNoHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMidaNoHeaderContainer == null) {
        break missingId;
      }
      id = R.id.tvMidaNoHeaderCategoryDetail;
      TextView tvMidaNoHeaderCategoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoHeaderCategoryDetail == null) {
        break missingId;
      }
      // Only the root is cast here. The child types are checked where each generic
      // findChildViewById result is assigned to its typed local, which throws ClassCastException
      // on a mismatch.
      return new MidaNoHeaderBinding((LinearLayout) rootView, clMidaNoHeaderContainer, tvMidaNoHeaderCategoryDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
