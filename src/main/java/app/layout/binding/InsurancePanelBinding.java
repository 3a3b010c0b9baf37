/*
 * Wraps an already inflated LinearLayout and keeps the title_text view found in it. There is no
 * inflate method, so callers build the tree themselves and pass its root to bind.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Binding of R.layout.insurance_panel (one phone family's plan list): the views its users read. */
public final class InsurancePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private InsurancePanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancePanelBinding bind(@NonNull View rootView) {
    // findViewById checks the root and its descendants for title_text. The root must be a
    // LinearLayout for the cast to succeed.
    return new InsurancePanelBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_text));
  }
}
