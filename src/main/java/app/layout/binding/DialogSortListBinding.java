/*
 * Inflates or wraps the dialog_sort_list layout and exposes seven of its descendants, among them a
 * RecyclerView and a Button, as final fields beside a private LinearLayout root. The inflate
 * overloads build the tree and pass the root to bind, which fetches the views by ID one after
 * another and constructs the binding only if none is missing. A missing view aborts with a
 * NullPointerException carrying the resource name of the first ID that failed.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_sort_list: the views that its users read. */
public final class DialogSortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView carrierIcon;

  @NonNull
  public final ImageView targetCarrierIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyView;

  /**
   * The same ID is used in DialogSangyongguBinding, but each binding searches only under its own
   * root, so the shared ID does not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogSortListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnSave, @NonNull ImageView carrierIcon, @NonNull ImageView targetCarrierIcon, @NonNull TextView titleText, @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.carrierIcon = carrierIcon;
    this.targetCarrierIcon = targetCarrierIcon;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort_list, parent, false);
    // Attaching is left to this explicit addView, so the method returns the binding for the
    // inflated root, not for the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as its root is a LinearLayout holding all
   * seven IDs below it.
   */
  @NonNull
  public static DialogSortListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the field order; when several views are missing, only the first in
      // this sequence is named in the exception.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.carrierIcon;
      ImageView carrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrierIcon == null) {
        break missingId;
      }
      id = R.id.targetCarrierIcon;
      ImageView targetCarrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetCarrierIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new DialogSortListBinding((LinearLayout) rootView, btnClose, btnSave, carrierIcon, targetCarrierIcon, titleText, emptyView, recyclerView);
    }
    // Reached only through a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
