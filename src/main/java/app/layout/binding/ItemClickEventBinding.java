/*
 * Holds typed references to the two child views of the item_click_event layout, so callers need
 * not look them up again. Either inflate overload creates the layout and hands its root to bind,
 * which resolves tvTitle and then clickArea and builds the instance. bind can also wrap a root
 * that was inflated elsewhere.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_click_event: an event row: its title and the heart tapped to mark it. */
public final class ItemClickEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView clickArea;

  private ItemClickEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView clickArea) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClickEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters. Attaching
    // is done by hand below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_click_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickEventBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block reports exactly the first
    // view that was not found.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.clickArea;
      ImageView clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      return new ItemClickEventBinding((LinearLayout) rootView, tvTitle, clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
