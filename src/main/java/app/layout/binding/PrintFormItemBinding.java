/*
 * Holds the four child views of print_form_item under a LinearLayout root and follows the same
 * inflate-then-bind path: inflate builds the tree, and bind finds each child by id and throws on
 * the first one missing.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.print_form_item: the views that its users read. */
public final class PrintFormItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView btnPrintFormDown;

  /**
   * The only view of this binding typed as an editable text field; the two ImageViews are looked
   * up separately, one before it and one after it.
   */
  @NonNull
  public final EditText etPrintFormCount;

  @NonNull
  public final ImageView btnPrintFormUp;

  private PrintFormItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView btnPrintFormDown, @NonNull EditText etPrintFormCount, @NonNull ImageView btnPrintFormUp) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.btnPrintFormDown = btnPrintFormDown;
    this.etPrintFormCount = etPrintFormCount;
    this.btnPrintFormUp = btnPrintFormUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; the view is added to it in the
    // next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.print_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFormItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: titleText, btnPrintFormDown, etPrintFormCount, btnPrintFormUp; if the
      // first two are both absent, the error names titleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.btnPrintFormDown;
      ImageView btnPrintFormDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintFormDown == null) {
        break missingId;
      }
      id = R.id.etPrintFormCount;
      EditText etPrintFormCount = ViewBindings.findChildViewById(rootView, id);
      if (etPrintFormCount == null) {
        break missingId;
      }
      id = R.id.btnPrintFormUp;
      ImageView btnPrintFormUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintFormUp == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all four children were found.
      return new PrintFormItemBinding((LinearLayout) rootView, titleText, btnPrintFormDown, etPrintFormCount, btnPrintFormUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the resource
    // name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
