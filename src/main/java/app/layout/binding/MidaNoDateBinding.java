/*
 * Binds the start-date, end-date and date-choice TextViews of a mida_no_date tree to final fields.
 * inflate creates the tree and delegates to bind. bind checks the three ids in that order and
 * either builds the holder around the LinearLayout root or throws NullPointerException naming the
 * first id not found.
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

/** Binding of R.layout.mida_no_date: the views that its users read. */
public final class MidaNoDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoStartDate;

  @NonNull
  public final TextView tvMidaNoEndDate;

  @NonNull
  public final TextView tvMidaNoDateChoice;

  private MidaNoDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoStartDate, @NonNull TextView tvMidaNoEndDate, @NonNull TextView tvMidaNoDateChoice) {
    this.rootView = rootView;
    this.tvMidaNoStartDate = tvMidaNoStartDate;
    this.tvMidaNoEndDate = tvMidaNoEndDate;
    this.tvMidaNoDateChoice = tvMidaNoDateChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, which returns an unattached tree.
   */
  @NonNull
  public static MidaNoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mida_no_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoDateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path after the block knows which view was
    // absent. With the start and end dates present and the choice view absent, id ends as
    // tvMidaNoDateChoice.
    int id;
    missingId: {
      id = R.id.tvMidaNoStartDate;
      TextView tvMidaNoStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoStartDate == null) {
        break missingId;
      }
      id = R.id.tvMidaNoEndDate;
      TextView tvMidaNoEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoEndDate == null) {
        break missingId;
      }
      id = R.id.tvMidaNoDateChoice;
      TextView tvMidaNoDateChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoDateChoice == null) {
        break missingId;
      }
      return new MidaNoDateBinding((LinearLayout) rootView, tvMidaNoStartDate, tvMidaNoEndDate, tvMidaNoDateChoice);
    }
    // Resolving the name uses the root view's Resources, which throws Resources.NotFoundException
    // if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
