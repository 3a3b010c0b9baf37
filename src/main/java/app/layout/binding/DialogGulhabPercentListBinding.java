/*
 * Binds dialog_gulhab_percent_list, whose root is a ConstraintLayout, into typed references to a
 * title text, a LinearLayout container and a notice text. Creation runs from either inflate
 * overload into bind, or from bind directly. bind looks the three views up in declaration order
 * and only then calls the private constructor, so a returned binding has every field found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_gulhab_percent_list: the views that its users read. */
public final class DialogGulhabPercentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGulhabPercentListTitle;

  @NonNull
  public final LinearLayout llGulhabPercentList;

  @NonNull
  public final TextView tvGulhabPercentListFamilyNotice;

  private DialogGulhabPercentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGulhabPercentListTitle, @NonNull LinearLayout llGulhabPercentList, @NonNull TextView tvGulhabPercentListFamilyNotice) {
    this.rootView = rootView;
    this.tvGulhabPercentListTitle = tvGulhabPercentListTitle;
    this.llGulhabPercentList = llGulhabPercentList;
    this.tvGulhabPercentListFamilyNotice = tvGulhabPercentListFamilyNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGulhabPercentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGulhabPercentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params generated from
    // parent. With attachToParent true, parent must be non-null, since it is dereferenced on the
    // next line.
    View root = inflater.inflate(R.layout.dialog_gulhab_percent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGulhabPercentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a lookup comes back null, the break
    // skips the return and leaves id on the failing view. For example, if only
    // tvGulhabPercentListFamilyNotice is absent, the first two lookups succeed, the third breaks,
    // and the message names that view.
    missingId: {
      id = R.id.tvGulhabPercentListTitle;
      TextView tvGulhabPercentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabPercentListTitle == null) {
        break missingId;
      }
      id = R.id.llGulhabPercentList;
      LinearLayout llGulhabPercentList = ViewBindings.findChildViewById(rootView, id);
      if (llGulhabPercentList == null) {
        break missingId;
      }
      id = R.id.tvGulhabPercentListFamilyNotice;
      TextView tvGulhabPercentListFamilyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabPercentListFamilyNotice == null) {
        break missingId;
      }
      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all three children were found.
      return new DialogGulhabPercentListBinding((ConstraintLayout) rootView, tvGulhabPercentListTitle, llGulhabPercentList, tvGulhabPercentListFamilyNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
