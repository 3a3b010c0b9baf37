/*
 * Inflates or wraps the dialog_sangyonggu layout and holds seven of its views as final public
 * fields: three Buttons, a LinearLayout, a RecyclerView, a TextView and a plain View. inflate
 * creates the view tree and hands its root to bind, which resolves every field by ID in
 * declaration order before the private constructor runs. A missing ID stops the lookups at that
 * point and surfaces as a NullPointerException naming the resource, so callers never see a partly
 * filled binding.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_sangyonggu: the views that its users read. */
public final class DialogSangyongguBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSangyongguAdd;

  @NonNull
  public final Button btnSangyongguApply;

  @NonNull
  public final Button btnSangyongguInterval;

  @NonNull
  public final LinearLayout flSangyongguCloseContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSangyongguEmpty;

  /**
   * Typed as plain View, so any widget class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewSangyongguBarrier;

  private DialogSangyongguBinding(@NonNull LinearLayout rootView, @NonNull Button btnSangyongguAdd, @NonNull Button btnSangyongguApply, @NonNull Button btnSangyongguInterval, @NonNull LinearLayout flSangyongguCloseContainer, @NonNull RecyclerView recyclerView, @NonNull TextView tvSangyongguEmpty, @NonNull View viewSangyongguBarrier) {
    this.rootView = rootView;
    this.btnSangyongguAdd = btnSangyongguAdd;
    this.btnSangyongguApply = btnSangyongguApply;
    this.btnSangyongguInterval = btnSangyongguInterval;
    this.flSangyongguCloseContainer = flSangyongguCloseContainer;
    this.recyclerView = recyclerView;
    this.tvSangyongguEmpty = tvSangyongguEmpty;
    this.viewSangyongguBarrier = viewSangyongguBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSangyongguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false and a non-null parent, the root gets the parent's layout params but
   * stays detached until the caller adds it.
   */
  @NonNull
  public static DialogSangyongguBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sangyonggu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSangyongguBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it still holds the ID that found nothing.
    int id;
    missingId: {
      id = R.id.btnSangyongguAdd;
      Button btnSangyongguAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguAdd == null) {
        break missingId;
      }
      id = R.id.btnSangyongguApply;
      Button btnSangyongguApply = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguApply == null) {
        break missingId;
      }
      id = R.id.btnSangyongguInterval;
      Button btnSangyongguInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguInterval == null) {
        break missingId;
      }
      id = R.id.flSangyongguCloseContainer;
      LinearLayout flSangyongguCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSangyongguCloseContainer == null) {
        break missingId;
      }
      // Matched by ID only; the RecyclerView is found here, but this class sets no adapter or
      // layout manager on it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvSangyongguEmpty;
      TextView tvSangyongguEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSangyongguEmpty == null) {
        break missingId;
      }
      id = R.id.viewSangyongguBarrier;
      View viewSangyongguBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewSangyongguBarrier == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the cast assumes the layout's root element
      // is a LinearLayout.
      return new DialogSangyongguBinding((LinearLayout) rootView, btnSangyongguAdd, btnSangyongguApply, btnSangyongguInterval, flSangyongguCloseContainer, recyclerView, tvSangyongguEmpty, viewSangyongguBarrier);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
