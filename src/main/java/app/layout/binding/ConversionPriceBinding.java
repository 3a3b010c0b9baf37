/*
 * Binds the conversion price layout, a LinearLayout with four text views, into typed fields.
 * Inflation goes through bind, which searches the four ids in order and throws
 * NullPointerException naming the first missing one, so every public field of a built binding is
 * set.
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

/** Binding of R.layout.conversion_price: the views that its users read. */
public final class ConversionPriceBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConversionUp;

  @NonNull
  public final TextView tvConversionDown;

  @NonNull
  public final TextView tvConversionSupport;

  @NonNull
  public final TextView tvConversionNotSupport;

  private ConversionPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConversionUp, @NonNull TextView tvConversionDown, @NonNull TextView tvConversionSupport, @NonNull TextView tvConversionNotSupport) {
    this.rootView = rootView;
    this.tvConversionUp = tvConversionUp;
    this.tvConversionDown = tvConversionDown;
    this.tvConversionSupport = tvConversionSupport;
    this.tvConversionNotSupport = tvConversionNotSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversionPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_price, parent, false);
    // Passing attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionPriceBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the error path; only the final return leaves the block normally.
    missingId: {
      id = R.id.tvConversionUp;
      TextView tvConversionUp = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionUp == null) {
        break missingId;
      }
      id = R.id.tvConversionDown;
      TextView tvConversionDown = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionDown == null) {
        break missingId;
      }
      id = R.id.tvConversionSupport;
      TextView tvConversionSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionSupport == null) {
        break missingId;
      }
      id = R.id.tvConversionNotSupport;
      TextView tvConversionNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionNotSupport == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new ConversionPriceBinding((LinearLayout) rootView, tvConversionUp, tvConversionDown, tvConversionSupport, tvConversionNotSupport);
    }
    // id still holds the last id searched, which is the missing one, e.g. tvConversionSupport when
    // the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
