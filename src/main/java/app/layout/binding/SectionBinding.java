/*
 * Binds the item_cable_section layout: a LinearLayout root with a title TextView, a LinearLayout
 * named container and a TextView named emptyView, each of which bind requires before it calls the
 * private constructor.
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

/** Binding of R.layout.item_cable_section: the views that its users read. */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyView;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout container, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; adding happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_cable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run title, container, emptyView; the first null breaks out with id naming it, so with
    // container and emptyView both absent only container is reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The root view must be a LinearLayout for this cast.
      return new SectionBinding((LinearLayout) rootView, title, container, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
