/*
 * Binds the IoT cable choice dialog: a LinearLayout root with eight plain views (title lines,
 * three buttons, a container, a list area and an empty-list text) and seven sub-layouts that other
 * binding classes wrap. bind searches all fifteen ids in field order. A plain view is stored as
 * found, while a sub-layout view is handed to its class's bind and the resulting binding is
 * stored. The first id that is not found ends the search and is reported by resource name in a
 * NullPointerException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_cable_choice_iot: the views that its users read. */
public final class DialogCableChoiceIotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  /**
   * llFooter and llRateInfo are both bound with CableFooterBinding, so each of those two views
   * must have the structure that class's bind expects.
   */
  @NonNull
  public final CableFooterBinding llFooter;

  @NonNull
  public final CableFooterBinding llRateInfo;

  @NonNull
  public final RelativeLayout rlIotContainer;

  @NonNull
  public final LinearLayout llIotlistMode;

  @NonNull
  public final TextView tvIotlistInfoEmpty;

  /**
   * The CCTV and hub summaries share SummaryRowBinding, and the three list sections below share
   * SectionBinding; each instance wraps a different view found by its own id.
   */
  @NonNull
  public final SummaryRowBinding layoutCctvSummary;

  @NonNull
  public final SummaryRowBinding layoutHubSummary;

  @NonNull
  public final SectionBinding llIotlistDalmelin;

  @NonNull
  public final SectionBinding llIotlistHub;

  @NonNull
  public final SectionBinding llIotlistTerminal;

  /**
   * Receives nested bindings that are already built, so by this point all fifteen lookups and the
   * seven nested binds have succeeded.
   */
  private DialogCableChoiceIotBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull CableFooterBinding llFooter, @NonNull CableFooterBinding llRateInfo, @NonNull RelativeLayout rlIotContainer, @NonNull LinearLayout llIotlistMode, @NonNull TextView tvIotlistInfoEmpty, @NonNull SummaryRowBinding layoutCctvSummary, @NonNull SummaryRowBinding layoutHubSummary, @NonNull SectionBinding llIotlistDalmelin, @NonNull SectionBinding llIotlistHub, @NonNull SectionBinding llIotlistTerminal) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.llFooter = llFooter;
    this.llRateInfo = llRateInfo;
    this.rlIotContainer = rlIotContainer;
    this.llIotlistMode = llIotlistMode;
    this.tvIotlistInfoEmpty = tvIotlistInfoEmpty;
    this.layoutCctvSummary = layoutCctvSummary;
    this.layoutHubSummary = layoutHubSummary;
    this.llIotlistDalmelin = llIotlistDalmelin;
    this.llIotlistHub = llIotlistHub;
    this.llIotlistTerminal = llIotlistTerminal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCableChoiceIotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCableChoiceIotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so that bind receives the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_cable_choice_iot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCableChoiceIotBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; a null result breaks out with it still set, which names the
    // failure.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.llFooter;
      // Found as a plain View because the nested binding, not this class, decides what the
      // sub-layout's children must be.
      View llFooterView = ViewBindings.findChildViewById(rootView, id);
      if (llFooterView == null) {
        break missingId;
      }
      // Runs only after the null check; if CableFooterBinding.bind throws, its exception
      // propagates as it is and the error path here is skipped.
      CableFooterBinding llFooter = CableFooterBinding.bind(llFooterView);
      id = R.id.llRateInfo;
      View llRateInfoView = ViewBindings.findChildViewById(rootView, id);
      if (llRateInfoView == null) {
        break missingId;
      }
      CableFooterBinding llRateInfo = CableFooterBinding.bind(llRateInfoView);
      id = R.id.rlIotContainer;
      RelativeLayout rlIotContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIotContainer == null) {
        break missingId;
      }
      id = R.id.llIotlistMode;
      LinearLayout llIotlistMode = ViewBindings.findChildViewById(rootView, id);
      if (llIotlistMode == null) {
        break missingId;
      }
      id = R.id.tvIotlistInfoEmpty;
      TextView tvIotlistInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvIotlistInfoEmpty == null) {
        break missingId;
      }
      id = R.id.layoutCctvSummary;
      View layoutCctvSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCctvSummaryView == null) {
        break missingId;
      }
      SummaryRowBinding layoutCctvSummary = SummaryRowBinding.bind(layoutCctvSummaryView);
      id = R.id.layoutHubSummary;
      View layoutHubSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubSummaryView == null) {
        break missingId;
      }
      SummaryRowBinding layoutHubSummary = SummaryRowBinding.bind(layoutHubSummaryView);
      id = R.id.llIotlistDalmelin;
      View llIotlistDalmelinView = ViewBindings.findChildViewById(rootView, id);
      if (llIotlistDalmelinView == null) {
        break missingId;
      }
      SectionBinding llIotlistDalmelin = SectionBinding.bind(llIotlistDalmelinView);
      id = R.id.llIotlistHub;
      View llIotlistHubView = ViewBindings.findChildViewById(rootView, id);
      if (llIotlistHubView == null) {
        break missingId;
      }
      SectionBinding llIotlistHub = SectionBinding.bind(llIotlistHubView);
      id = R.id.llIotlistTerminal;
      View llIotlistTerminalView = ViewBindings.findChildViewById(rootView, id);
      if (llIotlistTerminalView == null) {
        break missingId;
      }
      SectionBinding llIotlistTerminal = SectionBinding.bind(llIotlistTerminalView);
      // The root cast requires a LinearLayout; with any other root type this throws
      // ClassCastException after all lookups have run.
      return new DialogCableChoiceIotBinding((LinearLayout) rootView, tvTitle, tvSubtitle, btnCancel, btnConfirm, btnReset, llFooter, llRateInfo, rlIotContainer, llIotlistMode, tvIotlistInfoEmpty, layoutCctvSummary, layoutHubSummary, llIotlistDalmelin, llIotlistHub, llIotlistTerminal);
    }
    // Lookups run top to bottom, so with both llRateInfo and layoutHubSummary absent the message
    // names llRateInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
