/*
 * Binds item_cable, a LinearLayout of two text views and three buttons, to typed final fields.
 * inflate creates the tree and hands its root to bind. bind looks up nameText, extraText,
 * detailButton, btnIotlistItemCount and btnIotlistItemType in that order and throws on the first
 * id it cannot find, so a returned binding has no null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_cable: the views that its users read. */
public final class ItemCableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final Button btnIotlistItemCount;

  @NonNull
  public final Button btnIotlistItemType;

  private ItemCableBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView extraText, @NonNull Button detailButton, @NonNull Button btnIotlistItemCount, @NonNull Button btnIotlistItemType) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.extraText = extraText;
    this.detailButton = detailButton;
    this.btnIotlistItemCount = btnIotlistItemCount;
    this.btnIotlistItemType = btnIotlistItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects.
    View root = inflater.inflate(R.layout.item_cable, parent, false);
    // Attaching is done by hand only when asked, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCableBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below can name the one that was not found.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }
      id = R.id.detailButton;
      // Assigned to Button, so the view found under each button id must be a Button or a subclass.
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }
      id = R.id.btnIotlistItemCount;
      Button btnIotlistItemCount = ViewBindings.findChildViewById(rootView, id);
      if (btnIotlistItemCount == null) {
        break missingId;
      }
      id = R.id.btnIotlistItemType;
      Button btnIotlistItemType = ViewBindings.findChildViewById(rootView, id);
      if (btnIotlistItemType == null) {
        break missingId;
      }
      return new ItemCableBinding((LinearLayout) rootView, nameText, extraText, detailButton, btnIotlistItemCount, btnIotlistItemType);
    }
    // Example: if every view except btnIotlistItemType is found, id holds R.id.btnIotlistItemType
    // here, and getResourceName gives the package:id/entry string placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
