/*
 * Binds the urgent_notice layout, a LinearLayout with a confirm button and a RecyclerView. bind
 * finds confirmButton first and recyclerView second, so when both are absent only confirmButton is
 * named in the exception. The private constructor runs only after both are found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.urgent_notice: the views that its users read. */
public final class UrgentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Declared as RecyclerView, so the view behind R.id.recyclerView must be a RecyclerView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private UrgentNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrgentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrgentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.urgent_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrgentNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new UrgentNoticeBinding((LinearLayout) rootView, confirmButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
