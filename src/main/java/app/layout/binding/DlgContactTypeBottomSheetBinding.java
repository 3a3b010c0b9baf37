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

/** Binding of R.layout.dlg_contact_type_bottom_sheet: the views that its users read. */
public final class DlgContactTypeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContactTypeAsk;

  @NonNull
  public final TextView tvContactTypeError;

  @NonNull
  public final TextView tvContactTypePayment;

  @NonNull
  public final TextView tvContactTypeSuggest;

  private DlgContactTypeBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContactTypeAsk, @NonNull TextView tvContactTypeError, @NonNull TextView tvContactTypePayment, @NonNull TextView tvContactTypeSuggest) {
    this.rootView = rootView;
    this.tvContactTypeAsk = tvContactTypeAsk;
    this.tvContactTypeError = tvContactTypeError;
    this.tvContactTypePayment = tvContactTypePayment;
    this.tvContactTypeSuggest = tvContactTypeSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgContactTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgContactTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_contact_type_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgContactTypeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContactTypeAsk;
      TextView tvContactTypeAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTypeAsk == null) {
        break missingId;
      }
      id = R.id.tvContactTypeError;
      TextView tvContactTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTypeError == null) {
        break missingId;
      }
      id = R.id.tvContactTypePayment;
      TextView tvContactTypePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTypePayment == null) {
        break missingId;
      }
      id = R.id.tvContactTypeSuggest;
      TextView tvContactTypeSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTypeSuggest == null) {
        break missingId;
      }
      return new DlgContactTypeBottomSheetBinding((LinearLayout) rootView, tvContactTypeAsk, tvContactTypeError, tvContactTypePayment, tvContactTypeSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
