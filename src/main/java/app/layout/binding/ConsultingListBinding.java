/*
 * Wraps an inflated consulting list layout and holds typed references to its three buttons, its
 * list container frame and its three text lines. The inflate overloads build the view tree and
 * pass it to bind. bind looks up every child by id, stops at the first one that is absent and
 * throws with that id's resource name, so a returned binding never holds a missing view.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.consulting_list: the views that its users read. */
public final class ConsultingListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it must be a LinearLayout, because bind casts the given view to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView tvPrintConsultingTonghabList;

  @NonNull
  public final TextView tvPrintConsultingBunhalList;

  @NonNull
  public final TextView tvPrintConsultingNotice;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ConsultingListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnClear, @NonNull Button btnConfirm, @NonNull FrameLayout listContainer, @NonNull TextView tvPrintConsultingTonghabList, @NonNull TextView tvPrintConsultingBunhalList, @NonNull TextView tvPrintConsultingNotice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.listContainer = listContainer;
    this.tvPrintConsultingTonghabList = tvPrintConsultingTonghabList;
    this.tvPrintConsultingBunhalList = tvPrintConsultingBunhalList;
    this.tvPrintConsultingNotice = tvPrintConsultingNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout root rather
    // than the parent; a given parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.consulting_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultingListBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each step stores it before the lookup, so after a break it
    // names the view that was not found.
    int id;
    // Breaking out of this labelled block jumps to the throw below; the block itself can only end
    // in the return.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      id = R.id.tvPrintConsultingTonghabList;
      TextView tvPrintConsultingTonghabList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingTonghabList == null) {
        break missingId;
      }
      id = R.id.tvPrintConsultingBunhalList;
      TextView tvPrintConsultingBunhalList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingBunhalList == null) {
        break missingId;
      }
      id = R.id.tvPrintConsultingNotice;
      TextView tvPrintConsultingNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingNotice == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ConsultingListBinding((LinearLayout) rootView, btnCancel, btnClear, btnConfirm, listContainer, tvPrintConsultingTonghabList, tvPrintConsultingBunhalList, tvPrintConsultingNotice);
    }
    // Checks run in field order, so with btnClear and listContainer both absent the message names
    // btnClear only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
