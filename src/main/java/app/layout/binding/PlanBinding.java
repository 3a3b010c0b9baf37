/*
 * Binds a dialog_print_share tree under a LinearLayout root in two tiers. bind checks eleven ids
 * in order and throws NullPointerException naming the first missing one, so those fields are
 * always set. The two tab views among them are bound through TabItemBinding. The constructor then
 * looks up nine more views and three cards with findViewById on the same root. Those lookups are
 * not checked, so any of those fields is null when the tree has no view with its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_print_share: the views that its users read. */
public final class PlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button manualButton;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final Button frameworkButton;

  @NonNull
  public final Button pcButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * Holds the nested binding that TabItemBinding.bind builds from the view found under the formTab
   * id.
   */
  @NonNull
  public final TabItemBinding formTab;

  @NonNull
  public final TabItemBinding dataRoomTab;

  /** ReceiptFragment's panels: its cards sit in the same row as the tabs (panelRow is tabContainer). */
  @NonNull
  public final LinearLayout panelRow;

  /**
   * This field and every field below it, down to confirmButton, is looked up in the constructor
   * rather than in bind. Each holds null when the tree has no view with that id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TabItemBinding mainCard;

  @NonNull
  public final TabItemBinding secondCard;

  @NonNull
  public final TabItemBinding requestCard;

  @NonNull
  public final TextView mainHint;

  @NonNull
  public final TextView mainTag;

  @NonNull
  public final TextView secondHint;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView requestHint;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button confirmButton;

  /**
   * rootView2 receives the same view that bind passes as rootView, uncast. It is used only for the
   * optional lookups that follow the direct assignments.
   */
  private PlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Button manualButton, @NonNull Button previewButton, @NonNull Button frameworkButton, @NonNull Button pcButton, @NonNull Button shareButton, @NonNull TextView headerText, @NonNull TextView summaryText, @NonNull LinearLayout tabContainer, @NonNull TabItemBinding formTab, @NonNull TabItemBinding dataRoomTab, View rootView2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.manualButton = manualButton;
    this.previewButton = previewButton;
    this.frameworkButton = frameworkButton;
    this.pcButton = pcButton;
    this.shareButton = shareButton;
    this.headerText = headerText;
    this.summaryText = summaryText;
    this.tabContainer = tabContainer;
    this.formTab = formTab;
    this.dataRoomTab = dataRoomTab;
    this.panelRow = tabContainer;
    // Unlike findChildViewById in bind, findViewById also tests the root view itself before
    // searching its descendants.
    this.guideline = rootView2.findViewById(R.id.guideline);
    // bindCard turns a missing card into null instead of throwing, so the three cards are optional
    // while formTab and dataRoomTab are required.
    this.mainCard = bindCard(rootView2, R.id.mainCard);
    this.secondCard = bindCard(rootView2, R.id.secondCard);
    this.requestCard = bindCard(rootView2, R.id.requestCard);
    this.mainHint = rootView2.findViewById(R.id.mainHint);
    this.mainTag = rootView2.findViewById(R.id.mainTag);
    this.secondHint = rootView2.findViewById(R.id.secondHint);
    this.secondTag = rootView2.findViewById(R.id.secondTag);
    this.requestHint = rootView2.findViewById(R.id.requestHint);
    this.resetButton = rootView2.findViewById(R.id.resetButton);
    this.restoreButton = rootView2.findViewById(R.id.restoreButton);
    this.confirmButton = rootView2.findViewById(R.id.confirmButton);
  }

  /**
   * Returns null when no view has the id. Otherwise the found view is bound with
   * TabItemBinding.bind, so whatever that call does on an unsuitable card view happens here,
   * during construction.
   */
  private static TabItemBinding bindCard(View root, int id) {
    View card = root.findViewById(id);
    return card == null ? null : TabItemBinding.bind(card);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_print_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.manualButton;
      Button manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }
      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }
      id = R.id.frameworkButton;
      Button frameworkButton = ViewBindings.findChildViewById(rootView, id);
      if (frameworkButton == null) {
        break missingId;
      }
      id = R.id.pcButton;
      Button pcButton = ViewBindings.findChildViewById(rootView, id);
      if (pcButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }
      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }
      // The tab views are found as plain View because they are bound through TabItemBinding rather
      // than used directly.
      id = R.id.formTab;
      View formTabView = ViewBindings.findChildViewById(rootView, id);
      if (formTabView == null) {
        break missingId;
      }
      // formTab is bound before dataRoomTab is looked up. A failure inside TabItemBinding.bind for
      // formTab therefore happens even if dataRoomTab is also missing.
      TabItemBinding formTab = TabItemBinding.bind(formTabView);
      id = R.id.dataRoomTab;
      View dataRoomTabView = ViewBindings.findChildViewById(rootView, id);
      if (dataRoomTabView == null) {
        break missingId;
      }
      TabItemBinding dataRoomTab = TabItemBinding.bind(dataRoomTabView);
      // Only the eleven required lookups have passed at this point. The constructor's optional
      // lookups can still leave fields null, and the root cast throws if the top view is not a
      // LinearLayout.
      return new PlanBinding((LinearLayout) rootView, closeButton, manualButton, previewButton, frameworkButton, pcButton, shareButton, headerText, summaryText, tabContainer, formTab, dataRoomTab, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
