/*
 * Binds the bullet text dialog layout: a LinearLayout root holding one text view and a close
 * button. bind checks the text view first and then the button, and throws NullPointerException
 * with the missing id's resource name if either is absent.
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

/** Binding of R.layout.dialog_bullet_text: the views that its users read. */
public final class DialogBulletTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bulletText;

  @NonNull
  public final Button closeButton;

  /**
   * Only bind calls this, and only after both views were found.
   */
  private DialogBulletTextBinding(@NonNull LinearLayout rootView, @NonNull TextView bulletText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.bulletText = bulletText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBulletTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBulletTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; attaching is done separately, so this
    // call returns the inflated root.
    View root = inflater.inflate(R.layout.dialog_bullet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBulletTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each search so that the error path below can report which id failed.
      id = R.id.bulletText;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBulletTextBinding((LinearLayout) rootView, bulletText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
