/*
 * Wraps an inflated dialog_gulhab_list tree so callers get its close image, RecyclerView and
 * button as typed fields. Both inflate overloads end in bind, and callers that already hold a root
 * can call bind directly. bind resolves the three views in a fixed order and throws as soon as one
 * is missing.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_gulhab_list: the views that its users read. */
public final class DialogGulhabListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvGulhabList;

  @NonNull
  public final Button none;

  private DialogGulhabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull RecyclerView rvGulhabList, @NonNull Button none) {
    this.rootView = rootView;
    this.close = close;
    this.rvGulhabList = rvGulhabList;
    this.none = none;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGulhabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGulhabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params for the root
    // from parent, while adding to parent stays with this method. When attachToParent is true,
    // parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.dialog_gulhab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGulhabListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A null result breaks out of the labelled block with id still
    // naming that first missing view. For example, a root with close but no rvGulhabList reports
    // the resource name of R.id.rvGulhabList.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.rvGulhabList;
      RecyclerView rvGulhabList = ViewBindings.findChildViewById(rootView, id);
      if (rvGulhabList == null) {
        break missingId;
      }
      id = R.id.none;
      Button none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }
      return new DialogGulhabListBinding((LinearLayout) rootView, close, rvGulhabList, none);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
