/*
 * Inflates or wraps the dialog_support_price_simple_setting layout and exposes its views as
 * fields, combining ten direct widgets with five nested bindings for included sub-layouts. bind
 * looks up each ID in field order. For the five nested ones, it first finds the container view by
 * ID, then passes it to that sub-binding's own bind and stores the returned binding instead of the
 * raw view. The first ID that yields no view ends the sequence with a NullPointerException naming
 * that resource, and any exception thrown inside a nested bind propagates out of this one
 * unchanged.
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

/** Binding of R.layout.dialog_support_price_simple_setting: the views that its users read. */
public final class DialogSupportPriceSimpleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnLoadHistory;

  @NonNull
  public final TextView tvMidaNoSimpleDateTab;

  @NonNull
  public final TextView tvMidaNoSimpleTelTab;

  @NonNull
  public final TextView tvMidaNoSimpleValvoriaTab;

  @NonNull
  public final TextView tvMidaNoSimpleChangeTab;

  /**
   * Held as the binding of the included layout rather than as a View; that layout's inner views
   * are reached through this object.
   */
  @NonNull
  public final MidaNoDateBinding date;

  @NonNull
  public final TelPriceBinding tel;

  @NonNull
  public final GongsiPriceBinding gongsi;

  @NonNull
  public final ConversionPriceBinding conversion;

  @NonNull
  public final MidaNoChangeTabBinding changeTab;

  @NonNull
  public final TextView tvMidaNoSimpleRecentOneYear;

  @NonNull
  public final TextView tvMidaNoSimpleValvoriaName;

  @NonNull
  public final TextView tvMidaNoSimpleValvoriaNotice;

  @NonNull
  public final TextView tvMidaNoNotice;

  /**
   * Sixteen arguments: the root, ten direct widgets and five nested bindings, in the same order
   * bind resolves them.
   */
  private DialogSupportPriceSimpleSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnLoadHistory, @NonNull TextView tvMidaNoSimpleDateTab, @NonNull TextView tvMidaNoSimpleTelTab, @NonNull TextView tvMidaNoSimpleValvoriaTab, @NonNull TextView tvMidaNoSimpleChangeTab, @NonNull MidaNoDateBinding date, @NonNull TelPriceBinding tel, @NonNull GongsiPriceBinding gongsi, @NonNull ConversionPriceBinding conversion, @NonNull MidaNoChangeTabBinding changeTab, @NonNull TextView tvMidaNoSimpleRecentOneYear, @NonNull TextView tvMidaNoSimpleValvoriaName, @NonNull TextView tvMidaNoSimpleValvoriaNotice, @NonNull TextView tvMidaNoNotice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLoadHistory = btnLoadHistory;
    this.tvMidaNoSimpleDateTab = tvMidaNoSimpleDateTab;
    this.tvMidaNoSimpleTelTab = tvMidaNoSimpleTelTab;
    this.tvMidaNoSimpleValvoriaTab = tvMidaNoSimpleValvoriaTab;
    this.tvMidaNoSimpleChangeTab = tvMidaNoSimpleChangeTab;
    this.date = date;
    this.tel = tel;
    this.gongsi = gongsi;
    this.conversion = conversion;
    this.changeTab = changeTab;
    this.tvMidaNoSimpleRecentOneYear = tvMidaNoSimpleRecentOneYear;
    this.tvMidaNoSimpleValvoriaName = tvMidaNoSimpleValvoriaName;
    this.tvMidaNoSimpleValvoriaNotice = tvMidaNoSimpleValvoriaNotice;
    this.tvMidaNoNotice = tvMidaNoNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportPriceSimpleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches afterwards only when asked; attachToParent true with
   * a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static DialogSupportPriceSimpleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_support_price_simple_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any LinearLayout-rooted view holding these IDs; lookups search rootView's descendants.
   */
  @NonNull
  public static DialogSupportPriceSimpleSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break below jumps past the return to the error code, leaving id on the ID of the failed
    // lookup.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnLoadHistory;
      Button btnLoadHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadHistory == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleDateTab;
      TextView tvMidaNoSimpleDateTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleDateTab == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleTelTab;
      TextView tvMidaNoSimpleTelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleTelTab == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleValvoriaTab;
      TextView tvMidaNoSimpleValvoriaTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleValvoriaTab == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleChangeTab;
      TextView tvMidaNoSimpleChangeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleChangeTab == null) {
        break missingId;
      }
      // The view found here is only the container; its children are resolved by the nested bind on
      // the next step.
      id = R.id.date;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }
      // Called before the remaining lookups, so whatever this nested bind checks is checked before
      // tel and the later IDs are looked up.
      MidaNoDateBinding date = MidaNoDateBinding.bind(dateView);
      // id is reassigned only after the nested bind returns, so if that call throws, this method's
      // own missing-ID message is not reached.
      id = R.id.tel;
      View telView = ViewBindings.findChildViewById(rootView, id);
      if (telView == null) {
        break missingId;
      }
      TelPriceBinding tel = TelPriceBinding.bind(telView);
      id = R.id.gongsi;
      View gongsiView = ViewBindings.findChildViewById(rootView, id);
      if (gongsiView == null) {
        break missingId;
      }
      GongsiPriceBinding gongsi = GongsiPriceBinding.bind(gongsiView);
      id = R.id.conversion;
      View conversionView = ViewBindings.findChildViewById(rootView, id);
      if (conversionView == null) {
        break missingId;
      }
      ConversionPriceBinding conversion = ConversionPriceBinding.bind(conversionView);
      id = R.id.changeTab;
      View changeTabView = ViewBindings.findChildViewById(rootView, id);
      if (changeTabView == null) {
        break missingId;
      }
      // Last nested binding; the four TextViews after it are plain lookups again.
      MidaNoChangeTabBinding changeTab = MidaNoChangeTabBinding.bind(changeTabView);
      id = R.id.tvMidaNoSimpleRecentOneYear;
      TextView tvMidaNoSimpleRecentOneYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleRecentOneYear == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleValvoriaName;
      TextView tvMidaNoSimpleValvoriaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleValvoriaName == null) {
        break missingId;
      }
      id = R.id.tvMidaNoSimpleValvoriaNotice;
      TextView tvMidaNoSimpleValvoriaNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoSimpleValvoriaNotice == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotice;
      TextView tvMidaNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotice == null) {
        break missingId;
      }
      // All sixteen values are non-null here; the root cast requires the layout's top element to
      // be a LinearLayout.
      return new DialogSupportPriceSimpleSettingBinding((LinearLayout) rootView, btnClose, btnLoadHistory, tvMidaNoSimpleDateTab, tvMidaNoSimpleTelTab, tvMidaNoSimpleValvoriaTab, tvMidaNoSimpleChangeTab, date, tel, gongsi, conversion, changeTab, tvMidaNoSimpleRecentOneYear, tvMidaNoSimpleValvoriaName, tvMidaNoSimpleValvoriaNotice, tvMidaNoNotice);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, used only to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
