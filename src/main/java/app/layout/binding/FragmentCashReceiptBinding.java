/*
 * Binds a fragment_cash_receipt tree rooted in a LinearLayout, giving typed access to a notice
 * text, an app link text, a guide button and a close image. Both inflate overloads finish in bind,
 * which finds the four children by id in order and either returns a binding holding all of them or
 * throws naming the first id not found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_cash_receipt: the views that its users read. */
public final class FragmentCashReceiptBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; a different root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Requires an AppCompatTextView or subclass under noticeText; a view of another class there
   * fails the typed assignment in bind.
   */
  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final TextView appLinkText;

  @NonNull
  public final Button guideButton;

  /**
   * The close control is an ImageView, not a Button.
   */
  @NonNull
  public final ImageView closeButton;

  private FragmentCashReceiptBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView noticeText, @NonNull TextView appLinkText, @NonNull Button guideButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.appLinkText = appLinkText;
    this.guideButton = guideButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies the root's layout params while attachToRoot stays false;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cash_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search and left on the failed id when a null result breaks out;
    // e.g. a missing guideButton stops with id at R.id.guideButton before closeButton is searched.
    missingId: {
      id = R.id.noticeText;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }
      id = R.id.appLinkText;
      TextView appLinkText = ViewBindings.findChildViewById(rootView, id);
      if (appLinkText == null) {
        break missingId;
      }
      id = R.id.guideButton;
      Button guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new FragmentCashReceiptBinding((LinearLayout) rootView, noticeText, appLinkText, guideButton, closeButton);
    }
    // Reached only via a break, so this always names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
