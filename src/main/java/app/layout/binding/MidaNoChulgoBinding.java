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

/** Binding of R.layout.mida_no_chulgo: the views that its users read. */
public final class MidaNoChulgoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoChulgo;

  private MidaNoChulgoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoChulgo) {
    this.rootView = rootView;
    this.tvMidaNoChulgo = tvMidaNoChulgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MidaNoChulgoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoChulgoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mida_no_chulgo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoChulgoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMidaNoChulgo;
      TextView tvMidaNoChulgo = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoChulgo == null) {
        break missingId;
      }
      return new MidaNoChulgoBinding((LinearLayout) rootView, tvMidaNoChulgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
