/*
 * Binds dialog_mida_no_detail_setting into eleven typed references: two image views, four nested
 * bindings of four different classes, and five text views. Callers obtain it through inflate or by
 * calling bind directly. bind resolves views strictly in field declaration order and wraps each
 * section view in its own binding class as soon as it is found. It reaches the private constructor
 * only once every lookup has succeeded. A failed lookup stops the sequence and throws with the
 * resource name of that view.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_mida_no_detail_setting: the views that its users read. */
public final class DialogMidaNoDetailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGongsiDetaillClose;

  @NonNull
  public final ImageView ivGongsiDetailClear;

  @NonNull
  public final MidaNoDateBinding layoutMidaNoDate;

  @NonNull
  public final TelPriceBinding layoutMidaNoTel;

  @NonNull
  public final GongsiPriceBinding layoutMidaNoGongsi;

  @NonNull
  public final ConversionPriceBinding layoutMidaNoConversion;

  @NonNull
  public final TextView tvGongsiDetailValvoriaAll;

  @NonNull
  public final TextView tvGongsiDetailValvoriaChoice;

  @NonNull
  public final TextView tvGongsiDetailValvoriaName;

  @NonNull
  public final TextView tvGongsiDetailRecentOneYear;

  @NonNull
  public final TextView tvGongsiDetailApply;

  /**
   * Reached only from bind once all eleven lookups have passed. It just stores them, so every
   * field refers to a view found under rootView.
   */
  private DialogMidaNoDetailSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGongsiDetaillClose, @NonNull ImageView ivGongsiDetailClear, @NonNull MidaNoDateBinding layoutMidaNoDate, @NonNull TelPriceBinding layoutMidaNoTel, @NonNull GongsiPriceBinding layoutMidaNoGongsi, @NonNull ConversionPriceBinding layoutMidaNoConversion, @NonNull TextView tvGongsiDetailValvoriaAll, @NonNull TextView tvGongsiDetailValvoriaChoice, @NonNull TextView tvGongsiDetailValvoriaName, @NonNull TextView tvGongsiDetailRecentOneYear, @NonNull TextView tvGongsiDetailApply) {
    this.rootView = rootView;
    this.ivGongsiDetaillClose = ivGongsiDetaillClose;
    this.ivGongsiDetailClear = ivGongsiDetailClear;
    this.layoutMidaNoDate = layoutMidaNoDate;
    this.layoutMidaNoTel = layoutMidaNoTel;
    this.layoutMidaNoGongsi = layoutMidaNoGongsi;
    this.layoutMidaNoConversion = layoutMidaNoConversion;
    this.tvGongsiDetailValvoriaAll = tvGongsiDetailValvoriaAll;
    this.tvGongsiDetailValvoriaChoice = tvGongsiDetailValvoriaChoice;
    this.tvGongsiDetailValvoriaName = tvGongsiDetailValvoriaName;
    this.tvGongsiDetailRecentOneYear = tvGongsiDetailRecentOneYear;
    this.tvGongsiDetailApply = tvGongsiDetailApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMidaNoDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params can be generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMidaNoDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done separately below.
    // When attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_mida_no_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMidaNoDetailSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block and the id variable replace error handling for each view. Each lookup
    // sets id, and any null result jumps past the return to the shared throw. For example, with
    // every view present except tvGongsiDetailValvoriaName, eight lookups succeed, the four nested
    // bindings among them. The ninth then breaks, and the message names that ID.
    missingId: {
      id = R.id.ivGongsiDetaillClose;
      ImageView ivGongsiDetaillClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGongsiDetaillClose == null) {
        break missingId;
      }
      id = R.id.ivGongsiDetailClear;
      ImageView ivGongsiDetailClear = ViewBindings.findChildViewById(rootView, id);
      if (ivGongsiDetailClear == null) {
        break missingId;
      }
      id = R.id.layoutMidaNoDate;
      // Each section is fetched as a plain View first. Its absence is therefore caught here with
      // this method's message before the section's binding class is involved.
      View layoutMidaNoDateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoDateView == null) {
        break missingId;
      }
      // Each section binding is created immediately. By the time the text views are looked up, all
      // four nested bindings already exist, and they are dropped if a later lookup fails.
      MidaNoDateBinding layoutMidaNoDate = MidaNoDateBinding.bind(layoutMidaNoDateView);
      id = R.id.layoutMidaNoTel;
      View layoutMidaNoTelView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoTelView == null) {
        break missingId;
      }
      TelPriceBinding layoutMidaNoTel = TelPriceBinding.bind(layoutMidaNoTelView);
      id = R.id.layoutMidaNoGongsi;
      View layoutMidaNoGongsiView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoGongsiView == null) {
        break missingId;
      }
      GongsiPriceBinding layoutMidaNoGongsi = GongsiPriceBinding.bind(layoutMidaNoGongsiView);
      id = R.id.layoutMidaNoConversion;
      View layoutMidaNoConversionView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoConversionView == null) {
        break missingId;
      }
      ConversionPriceBinding layoutMidaNoConversion = ConversionPriceBinding.bind(layoutMidaNoConversionView);
      // The five text views come last in lookup order. A missing text view is reported only when
      // every image and section view before it was found.
      id = R.id.tvGongsiDetailValvoriaAll;
      TextView tvGongsiDetailValvoriaAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDetailValvoriaAll == null) {
        break missingId;
      }
      id = R.id.tvGongsiDetailValvoriaChoice;
      TextView tvGongsiDetailValvoriaChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDetailValvoriaChoice == null) {
        break missingId;
      }
      id = R.id.tvGongsiDetailValvoriaName;
      TextView tvGongsiDetailValvoriaName = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDetailValvoriaName == null) {
        break missingId;
      }
      id = R.id.tvGongsiDetailRecentOneYear;
      TextView tvGongsiDetailRecentOneYear = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDetailRecentOneYear == null) {
        break missingId;
      }
      id = R.id.tvGongsiDetailApply;
      TextView tvGongsiDetailApply = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiDetailApply == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast. The argument order matches the
      // constructor's parameters, which follow field declaration order.
      return new DialogMidaNoDetailSettingBinding((LinearLayout) rootView, ivGongsiDetaillClose, ivGongsiDetailClear, layoutMidaNoDate, layoutMidaNoTel, layoutMidaNoGongsi, layoutMidaNoConversion, tvGongsiDetailValvoriaAll, tvGongsiDetailValvoriaChoice, tvGongsiDetailValvoriaName, tvGongsiDetailRecentOneYear, tvGongsiDetailApply);
    }
    // id still holds the ID whose lookup returned null. getResourceName converts it to a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
