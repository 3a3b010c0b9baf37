/*
 * Wraps an item_penalty_compare_monthly tree whose FrameLayout root holds one content view. bind
 * finds that view by id and binds it through PenaltyCompareItemContent, so the card's views are
 * reached as layoutContent's fields.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_penalty_compare_monthly: one month's card of the monthly compare. */
public final class PenaltyCompareItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PenaltyCompareItemContent layoutContent;

  private PenaltyCompareItemBinding(@NonNull FrameLayout rootView, @NonNull PenaltyCompareItemContent layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenaltyCompareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_penalty_compare_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenaltyCompareItemBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so this bind skips the labeled block and throws in place.
    int id = R.id.layoutContent;
    View layoutContent = ViewBindings.findChildViewById(rootView, id);
    if (layoutContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // PenaltyCompareItemContent.bind runs its own checks on the content view. A missing inner
    // view, or a content view that is not a LinearLayout, therefore also makes this call fail.
    return new PenaltyCompareItemBinding((FrameLayout) rootView, PenaltyCompareItemContent.bind(layoutContent));
  }
}
