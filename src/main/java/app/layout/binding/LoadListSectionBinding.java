/*
 * Gives typed access to the ten child views of a load_list_section tree under a LinearLayout root.
 * Either inflate overload builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind looks up each child in a fixed order and constructs the holder only when all ten are found.
 * The fields are final and set once, so a holder stays tied to one view tree, and a new tree needs
 * a new call to bind.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.load_list_section: the views that its users read. */
public final class LoadListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZaltaLixTitle;

  @NonNull
  public final TextView tvZaltaLixCount;

  @NonNull
  public final TextView tvZaltaLixListCount;

  @NonNull
  public final Button btnZaltaLixHeader;

  @NonNull
  public final Button btnZaltaLixSort;

  @NonNull
  public final Button btnViewAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final RecyclerView rcvZaltaLixList;

  @NonNull
  public final TextView tvZaltaLixEmpty;

  private LoadListSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvZaltaLixTitle, @NonNull TextView tvZaltaLixCount, @NonNull TextView tvZaltaLixListCount, @NonNull Button btnZaltaLixHeader, @NonNull Button btnZaltaLixSort, @NonNull Button btnViewAll, @NonNull TextView tvCount, @NonNull TextView tvListTitle, @NonNull RecyclerView rcvZaltaLixList, @NonNull TextView tvZaltaLixEmpty) {
    this.rootView = rootView;
    this.tvZaltaLixTitle = tvZaltaLixTitle;
    this.tvZaltaLixCount = tvZaltaLixCount;
    this.tvZaltaLixListCount = tvZaltaLixListCount;
    this.btnZaltaLixHeader = btnZaltaLixHeader;
    this.btnZaltaLixSort = btnZaltaLixSort;
    this.btnViewAll = btnViewAll;
    this.tvCount = tvCount;
    this.tvListTitle = tvListTitle;
    this.rcvZaltaLixList = rcvZaltaLixList;
    this.tvZaltaLixEmpty = tvZaltaLixEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since parent.addView is called on it. The
   * single-argument overload passes null and false, so its root carries no parent layout params.
   */
  @NonNull
  public static LoadListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadListSectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the id that
    // came back null. For example, with tvZaltaLixTitle present but tvZaltaLixCount absent, the
    // exception names tvZaltaLixCount's resource and no later lookup runs.
    int id;
    missingId: {
      id = R.id.tvZaltaLixTitle;
      TextView tvZaltaLixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZaltaLixTitle == null) {
        break missingId;
      }
      id = R.id.tvZaltaLixCount;
      TextView tvZaltaLixCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZaltaLixCount == null) {
        break missingId;
      }
      id = R.id.tvZaltaLixListCount;
      TextView tvZaltaLixListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZaltaLixListCount == null) {
        break missingId;
      }
      id = R.id.btnZaltaLixHeader;
      Button btnZaltaLixHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnZaltaLixHeader == null) {
        break missingId;
      }
      id = R.id.btnZaltaLixSort;
      Button btnZaltaLixSort = ViewBindings.findChildViewById(rootView, id);
      if (btnZaltaLixSort == null) {
        break missingId;
      }
      id = R.id.btnViewAll;
      Button btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }
      id = R.id.rcvZaltaLixList;
      RecyclerView rcvZaltaLixList = ViewBindings.findChildViewById(rootView, id);
      if (rcvZaltaLixList == null) {
        break missingId;
      }
      id = R.id.tvZaltaLixEmpty;
      TextView tvZaltaLixEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvZaltaLixEmpty == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the top view of the bound tree is not a
      // LinearLayout, for example when bind is handed a view inflated from another layout.
      return new LoadListSectionBinding((LinearLayout) rootView, tvZaltaLixTitle, tvZaltaLixCount, tvZaltaLixListCount, btnZaltaLixHeader, btnZaltaLixSort, btnViewAll, tvCount, tvListTitle, rcvZaltaLixList, tvZaltaLixEmpty);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:type/name
    // form, so the message reads as the layout's own id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
