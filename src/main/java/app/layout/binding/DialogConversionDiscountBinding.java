/*
 * Binds the conversion discount dialog: a LinearLayout root holding a close image, three text
 * lines and five buttons. inflate passes the new tree to bind, which searches the nine ids in
 * field order and throws NullPointerException naming the first absent one, so each field of a
 * returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_conversion_discount: the views that its users read. */
public final class DialogConversionDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is an ImageView, not a Button; the view with this id must be an ImageView,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final Button btnConversionHistory;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnNone;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnApply;

  /**
   * Private, with bind as the only caller, so instances exist only for trees in which all nine
   * views were found.
   */
  private DialogConversionDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvGuide, @NonNull TextView tvDiscountInfo, @NonNull Button btnConversionHistory, @NonNull TextView tvDiscountAmount, @NonNull Button btnReset, @NonNull Button btnNone, @NonNull Button btnClear, @NonNull Button btnApply) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvGuide = tvGuide;
    this.tvDiscountInfo = tvDiscountInfo;
    this.btnConversionHistory = btnConversionHistory;
    this.tvDiscountAmount = tvDiscountAmount;
    this.btnReset = btnReset;
    this.btnNone = btnNone;
    this.btnClear = btnClear;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversionDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays unattached and gets no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversionDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root itself; when
    // attachToParent is true the root is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_conversion_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversionDiscountBinding bind(@NonNull View rootView) {
    // Updated before every lookup; on a break it still holds the id that produced null.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }
      id = R.id.tvDiscountInfo;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }
      id = R.id.btnConversionHistory;
      Button btnConversionHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnConversionHistory == null) {
        break missingId;
      }
      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      // Reset, none, clear and apply are four separate buttons, each looked up by its own id, and
      // each must be present.
      id = R.id.btnNone;
      Button btnNone = ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      // Throws ClassCastException if the given view is not a LinearLayout.
      return new DialogConversionDiscountBinding((LinearLayout) rootView, btnClose, tvGuide, tvDiscountInfo, btnConversionHistory, tvDiscountAmount, btnReset, btnNone, btnClear, btnApply);
    }
    // For example, if btnNone is the first id not found, id holds R.id.btnNone here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
