/*
 * Binds the item_gulhab layout, whose root is a ConstraintLayout, to four typed fields:
 * tvGulhabIcon as an AppCompatTextView and three plain TextViews. Both inflate overloads end in
 * bind, which checks each child in declaration order and either returns a complete binding or
 * throws naming the first absent id. Callers holding a root inflated elsewhere call bind directly.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.item_gulhab: the views that its users read. */
public final class ItemGulhabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass; a plain
   * TextView here would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvGulhabIcon;

  @NonNull
  public final TextView tvGulhabTitle;

  @NonNull
  public final TextView tvGulhabDescription;

  @NonNull
  public final TextView tvGulhabPossibility;

  private ItemGulhabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvGulhabIcon, @NonNull TextView tvGulhabTitle, @NonNull TextView tvGulhabDescription, @NonNull TextView tvGulhabPossibility) {
    this.rootView = rootView;
    this.tvGulhabIcon = tvGulhabIcon;
    this.tvGulhabTitle = tvGulhabTitle;
    this.tvGulhabDescription = tvGulhabDescription;
    this.tvGulhabPossibility = tvGulhabPossibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGulhabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGulhabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gulhab, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than passing true to the inflater, keeps the return value
      // the inflated root itself; with attach true the inflater would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGulhabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGulhabIcon;
      AppCompatTextView tvGulhabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabIcon == null) {
        break missingId;
      }
      id = R.id.tvGulhabTitle;
      TextView tvGulhabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabTitle == null) {
        break missingId;
      }
      id = R.id.tvGulhabDescription;
      TextView tvGulhabDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabDescription == null) {
        break missingId;
      }
      id = R.id.tvGulhabPossibility;
      TextView tvGulhabPossibility = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabPossibility == null) {
        break missingId;
      }
      // Only reached when all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemGulhabBinding((ConstraintLayout) rootView, tvGulhabIcon, tvGulhabTitle, tvGulhabDescription, tvGulhabPossibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
