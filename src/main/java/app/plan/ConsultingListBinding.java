package app.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;
import app.layout.binding.TabItemBinding;

/** Binding of R.layout.dialog_receipt_forms: the views that its users read. */
public final class ConsultingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout panelRow;

  @NonNull
  public final TabItemBinding mainCard;

  @NonNull
  public final TextView mainHint;

  @NonNull
  public final TextView mainTag;

  @NonNull
  public final TabItemBinding secondCard;

  @NonNull
  public final TextView secondHint;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TabItemBinding requestCard;

  @NonNull
  public final TextView requestHint;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button confirmButton;

  private ConsultingListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull LinearLayout panelRow, @NonNull TabItemBinding mainCard, @NonNull TextView mainHint, @NonNull TextView mainTag, @NonNull TabItemBinding secondCard, @NonNull TextView secondHint, @NonNull TextView secondTag, @NonNull TabItemBinding requestCard, @NonNull TextView requestHint, @NonNull Button resetButton, @NonNull Button restoreButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.panelRow = panelRow;
    this.mainCard = mainCard;
    this.mainHint = mainHint;
    this.mainTag = mainTag;
    this.secondCard = secondCard;
    this.secondHint = secondHint;
    this.secondTag = secondTag;
    this.requestCard = requestCard;
    this.requestHint = requestHint;
    this.resetButton = resetButton;
    this.restoreButton = restoreButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receipt_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.panelRow;
      LinearLayout panelRow = ViewBindings.findChildViewById(rootView, id);
      if (panelRow == null) {
        break missingId;
      }
      id = R.id.mainCard;
      View mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }
      TabItemBinding mainCard = TabItemBinding.bind(mainCardView);
      id = R.id.mainHint;
      TextView mainHint = ViewBindings.findChildViewById(rootView, id);
      if (mainHint == null) {
        break missingId;
      }
      id = R.id.mainTag;
      TextView mainTag = ViewBindings.findChildViewById(rootView, id);
      if (mainTag == null) {
        break missingId;
      }
      id = R.id.secondCard;
      View secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }
      TabItemBinding secondCard = TabItemBinding.bind(secondCardView);
      id = R.id.secondHint;
      TextView secondHint = ViewBindings.findChildViewById(rootView, id);
      if (secondHint == null) {
        break missingId;
      }
      id = R.id.secondTag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }
      id = R.id.requestCard;
      View requestCardView = ViewBindings.findChildViewById(rootView, id);
      if (requestCardView == null) {
        break missingId;
      }
      TabItemBinding requestCard = TabItemBinding.bind(requestCardView);
      id = R.id.requestHint;
      TextView requestHint = ViewBindings.findChildViewById(rootView, id);
      if (requestHint == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.restoreButton;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new ConsultingListBinding((ConstraintLayout) rootView, guideline, panelRow, mainCard, mainHint, mainTag, secondCard, secondHint, secondTag, requestCard, requestHint, resetButton, restoreButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
