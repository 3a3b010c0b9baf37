/*
 * Binds fragment_register, a LinearLayout holding two EditText inputs and three buttons, to typed
 * final fields. inflate creates the tree and passes its root to bind. bind finds each view by id
 * in field order and throws on the first one it cannot find, so a returned binding has every field
 * set.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_register: the views that its users read. */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button guideButton;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText idInput, @NonNull EditText passwordInput, @NonNull Button registerButton, @NonNull Button cancelButton, @NonNull Button guideButton) {
    this.rootView = rootView;
    this.idInput = idInput;
    this.passwordInput = passwordInput;
    this.registerButton = registerButton;
    this.cancelButton = cancelButton;
    this.guideButton = guideButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent. Attaching happens
    // below, only when asked, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; when the block is left by break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.idInput;
      // findChildViewById returns null when no child has this id. Its generic result is assigned
      // straight to EditText, so a view of another class under this id fails with
      // ClassCastException.
      EditText idInput = ViewBindings.findChildViewById(rootView, id);
      if (idInput == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.guideButton;
      Button guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }
      return new FragmentRegisterBinding((LinearLayout) rootView, idInput, passwordInput, registerButton, cancelButton, guideButton);
    }
    // Example: with idInput and passwordInput present but no registerButton, id is
    // R.id.registerButton here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
