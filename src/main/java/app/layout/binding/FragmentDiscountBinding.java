/*
 * Wraps a fragment_discount tree rooted in a LinearLayout and exposes a title, a RecyclerView and
 * two text views used as left and right buttons. inflate creates the tree and passes it to bind;
 * bind finds the four children by id in order and throws for the first that is absent, otherwise
 * returning a binding with every field filled.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_discount: the views that its users read. */
public final class FragmentDiscountBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both buttons are looked up as TextView, so any TextView subclass in the layout satisfies bind.
   */
  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final TextView buttonRight;

  private FragmentDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull TextView buttonLeft, @NonNull TextView buttonRight) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; attachment happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. Example: titleText and
    // recyclerView found, buttonLeft absent, so id is R.id.buttonLeft and buttonRight is never
    // searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.buttonLeft;
      TextView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }
      id = R.id.buttonRight;
      TextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }
      return new FragmentDiscountBinding((LinearLayout) rootView, titleText, recyclerView, buttonLeft, buttonRight);
    }
    // Only a break leads here; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
