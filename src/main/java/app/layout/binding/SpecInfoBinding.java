/*
 * Binds the spec_info layout, whose root is a ConstraintLayout, to ten views inside it: a
 * Guideline, a Button and eight TextViews. Both inflate overloads lead to bind, which looks each
 * view up in a fixed order and constructs the binding only when all ten exist. getRoot returns the
 * ConstraintLayout type itself, so callers can use it without casting.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.spec_info: the views that its users read. */
public final class SpecInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up and held like any other view, so the layout must still give it this
   * id.
   */
  @NonNull
  public final Guideline guidelineSpec;

  @NonNull
  public final Button btnSpecAction;

  @NonNull
  public final TextView tvSpecDisplay;

  @NonNull
  public final TextView tvSpecProcessor;

  @NonNull
  public final TextView tvSpecMemory;

  @NonNull
  public final TextView tvSpecCamera;

  @NonNull
  public final TextView tvSpecBattery;

  @NonNull
  public final TextView tvSpecWeight;

  @NonNull
  public final TextView tvSpecSize;

  @NonNull
  public final TextView tvSpecNetwork;

  /**
   * Private; bind supplies it with ten references that have each passed a null check.
   */
  private SpecInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineSpec, @NonNull Button btnSpecAction, @NonNull TextView tvSpecDisplay, @NonNull TextView tvSpecProcessor, @NonNull TextView tvSpecMemory, @NonNull TextView tvSpecCamera, @NonNull TextView tvSpecBattery, @NonNull TextView tvSpecWeight, @NonNull TextView tvSpecSize, @NonNull TextView tvSpecNetwork) {
    this.rootView = rootView;
    this.guidelineSpec = guidelineSpec;
    this.btnSpecAction = btnSpecAction;
    this.tvSpecDisplay = tvSpecDisplay;
    this.tvSpecProcessor = tvSpecProcessor;
    this.tvSpecMemory = tvSpecMemory;
    this.tvSpecCamera = tvSpecCamera;
    this.tvSpecBattery = tvSpecBattery;
    this.tvSpecWeight = tvSpecWeight;
    this.tvSpecSize = tvSpecSize;
    this.tvSpecNetwork = tvSpecNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params, and addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline and button are checked before the eight text views; this order fixes which
      // id is reported when several are absent.
      id = R.id.guidelineSpec;
      Guideline guidelineSpec = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSpec == null) {
        break missingId;
      }
      id = R.id.btnSpecAction;
      Button btnSpecAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecAction == null) {
        break missingId;
      }
      id = R.id.tvSpecDisplay;
      TextView tvSpecDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecDisplay == null) {
        break missingId;
      }
      id = R.id.tvSpecProcessor;
      TextView tvSpecProcessor = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecProcessor == null) {
        break missingId;
      }
      id = R.id.tvSpecMemory;
      TextView tvSpecMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecMemory == null) {
        break missingId;
      }
      id = R.id.tvSpecCamera;
      TextView tvSpecCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecCamera == null) {
        break missingId;
      }
      id = R.id.tvSpecBattery;
      TextView tvSpecBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecBattery == null) {
        break missingId;
      }
      id = R.id.tvSpecWeight;
      TextView tvSpecWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecWeight == null) {
        break missingId;
      }
      id = R.id.tvSpecSize;
      TextView tvSpecSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecSize == null) {
        break missingId;
      }
      id = R.id.tvSpecNetwork;
      TextView tvSpecNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNetwork == null) {
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout; a LinearLayout or any other root throws
      // ClassCastException.
      return new SpecInfoBinding((ConstraintLayout) rootView, guidelineSpec, btnSpecAction, tvSpecDisplay, tvSpecProcessor, tvSpecMemory, tvSpecCamera, tvSpecBattery, tvSpecWeight, tvSpecSize, tvSpecNetwork);
    }
    // Example: if every view up to tvSpecBattery is found but tvSpecWeight is not, id is
    // R.id.tvSpecWeight and the message ends with id/tvSpecWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
