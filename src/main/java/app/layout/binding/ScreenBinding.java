/*
 * Binds the dialog_standard_dalmelin layout: a LinearLayout root with three Buttons and nine
 * included rows, each row wrapped in its own StandardRowBinding. Bind finds the buttons first. For
 * each row it then finds the row's view by id and at once passes it to StandardRowBinding.bind, so
 * rows are bound in the order listed. The returned instance holds a non-null binding for each row.
 * Either inflate overload ends in bind, and any absent button or row view ends it with a
 * NullPointerException naming that id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_standard_dalmelin: the views that its users read. */
public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Unlike the buttons, the rows are exposed as StandardRowBinding objects, so callers reach a
   * row's own views through that binding.
   */
  @NonNull
  public final StandardRowBinding clStandardSkt;

  @NonNull
  public final StandardRowBinding clStandardKt;

  @NonNull
  public final StandardRowBinding clStandardLg;

  @NonNull
  public final StandardRowBinding clStandard7m;

  @NonNull
  public final StandardRowBinding clStandardMm;

  @NonNull
  public final StandardRowBinding clStandardUm;

  @NonNull
  public final StandardRowBinding clStandardHelloKt;

  @NonNull
  public final StandardRowBinding clStandardHelloLg;

  @NonNull
  public final StandardRowBinding clStandardSkylife;

  /**
   * Private; only bind calls it, with each of the twelve references already checked.
   */
  private ScreenBinding(@NonNull LinearLayout rootView, @NonNull Button saveButton, @NonNull Button resetButton, @NonNull Button cancelButton, @NonNull StandardRowBinding clStandardSkt, @NonNull StandardRowBinding clStandardKt, @NonNull StandardRowBinding clStandardLg, @NonNull StandardRowBinding clStandard7m, @NonNull StandardRowBinding clStandardMm, @NonNull StandardRowBinding clStandardUm, @NonNull StandardRowBinding clStandardHelloKt, @NonNull StandardRowBinding clStandardHelloLg, @NonNull StandardRowBinding clStandardSkylife) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.resetButton = resetButton;
    this.cancelButton = cancelButton;
    this.clStandardSkt = clStandardSkt;
    this.clStandardKt = clStandardKt;
    this.clStandardLg = clStandardLg;
    this.clStandard7m = clStandard7m;
    this.clStandardMm = clStandardMm;
    this.clStandardUm = clStandardUm;
    this.clStandardHelloKt = clStandardHelloKt;
    this.clStandardHelloLg = clStandardHelloLg;
    this.clStandardSkylife = clStandardSkylife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout params, and it
    // must be non-null when addView runs below.
    View root = inflater.inflate(R.layout.dialog_standard_dalmelin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.clStandardSkt;
      // Row lookups ask only for a plain View; the row's typed binding comes from
      // StandardRowBinding.bind in the next step.
      View clStandardSktView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardSktView == null) {
        break missingId;
      }
      // Runs right after the lookup, so anything StandardRowBinding.bind throws for this row
      // surfaces before the later row ids are looked up.
      StandardRowBinding clStandardSkt = StandardRowBinding.bind(clStandardSktView);
      id = R.id.clStandardKt;
      View clStandardKtView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardKtView == null) {
        break missingId;
      }
      StandardRowBinding clStandardKt = StandardRowBinding.bind(clStandardKtView);
      id = R.id.clStandardLg;
      View clStandardLgView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardLgView == null) {
        break missingId;
      }
      StandardRowBinding clStandardLg = StandardRowBinding.bind(clStandardLgView);
      id = R.id.clStandard7m;
      View clStandard7mView = ViewBindings.findChildViewById(rootView, id);
      if (clStandard7mView == null) {
        break missingId;
      }
      StandardRowBinding clStandard7m = StandardRowBinding.bind(clStandard7mView);
      id = R.id.clStandardMm;
      View clStandardMmView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardMmView == null) {
        break missingId;
      }
      StandardRowBinding clStandardMm = StandardRowBinding.bind(clStandardMmView);
      id = R.id.clStandardUm;
      View clStandardUmView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardUmView == null) {
        break missingId;
      }
      StandardRowBinding clStandardUm = StandardRowBinding.bind(clStandardUmView);
      id = R.id.clStandardHelloKt;
      View clStandardHelloKtView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardHelloKtView == null) {
        break missingId;
      }
      StandardRowBinding clStandardHelloKt = StandardRowBinding.bind(clStandardHelloKtView);
      id = R.id.clStandardHelloLg;
      View clStandardHelloLgView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardHelloLgView == null) {
        break missingId;
      }
      StandardRowBinding clStandardHelloLg = StandardRowBinding.bind(clStandardHelloLgView);
      id = R.id.clStandardSkylife;
      View clStandardSkylifeView = ViewBindings.findChildViewById(rootView, id);
      if (clStandardSkylifeView == null) {
        break missingId;
      }
      StandardRowBinding clStandardSkylife = StandardRowBinding.bind(clStandardSkylifeView);
      // Reached only when all twelve lookups and nine row bindings have returned; the root must be
      // a LinearLayout for the cast.
      return new ScreenBinding((LinearLayout) rootView, saveButton, resetButton, cancelButton, clStandardSkt, clStandardKt, clStandardLg, clStandard7m, clStandardMm, clStandardUm, clStandardHelloKt, clStandardHelloLg, clStandardSkylife);
    }
    // Example: if the buttons and the first three rows are found but clStandard7m is not, id is
    // R.id.clStandard7m and the message names id/clStandard7m. An exception thrown inside a row's
    // own bind leaves before reaching here, so it is not reported through this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
