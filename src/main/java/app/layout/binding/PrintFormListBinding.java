/*
 * Holds the nine child views of print_form_list under a LinearLayout root: an
 * AutoCompleteTextView, an ImageView, an AppCompatImageView, three RecyclerViews and three
 * TextViews. inflate builds the tree, optionally attaches it and always hands it to bind. bind
 * finds each child by id in a fixed order and throws on the first absent one.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.print_form_list: the views that its users read. */
public final class PrintFormListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnListSearch;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView btnSelectedAll;

  @NonNull
  public final TextView emptySelected;

  /**
   * bind only finds this view and sets no adapter on it.
   */
  @NonNull
  public final AutoCompleteTextView etListSearch;

  /**
   * One of three RecyclerViews, each with its own id and lookup; swapping two of them in the
   * constructor call would still compile, since they share a type.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvPrintForm;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvSelectedTitle;

  private PrintFormListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnListSearch, @NonNull AppCompatImageView btnSelectedAll, @NonNull TextView emptySelected, @NonNull AutoCompleteTextView etListSearch, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvPrintForm, @NonNull RecyclerView rvSelected, @NonNull TextView tvListTitle, @NonNull TextView tvSelectedTitle) {
    this.rootView = rootView;
    this.btnListSearch = btnListSearch;
    this.btnSelectedAll = btnSelectedAll;
    this.emptySelected = emptySelected;
    this.etListSearch = etListSearch;
    this.rvCategory = rvCategory;
    this.rvPrintForm = rvPrintForm;
    this.rvSelected = rvSelected;
    this.tvListTitle = tvListTitle;
    this.tvSelectedTitle = tvSelectedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFormListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout parameters match that parent, but not attached yet, so
    // the returned root is this layout's own root.
    View root = inflater.inflate(R.layout.print_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFormListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of nine lookups; each one overwrites id before searching, and the first null ends
      // the block.
      id = R.id.btnListSearch;
      ImageView btnListSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnListSearch == null) {
        break missingId;
      }
      id = R.id.btnSelectedAll;
      AppCompatImageView btnSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedAll == null) {
        break missingId;
      }
      id = R.id.emptySelected;
      TextView emptySelected = ViewBindings.findChildViewById(rootView, id);
      if (emptySelected == null) {
        break missingId;
      }
      id = R.id.etListSearch;
      // The generic lookup casts to AutoCompleteTextView on assignment, so a plain TextView under
      // this id throws ClassCastException instead of the missing-view error.
      AutoCompleteTextView etListSearch = ViewBindings.findChildViewById(rootView, id);
      if (etListSearch == null) {
        break missingId;
      }
      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }
      id = R.id.rvPrintForm;
      RecyclerView rvPrintForm = ViewBindings.findChildViewById(rootView, id);
      if (rvPrintForm == null) {
        break missingId;
      }
      id = R.id.rvSelected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }
      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }
      id = R.id.tvSelectedTitle;
      TextView tvSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTitle == null) {
        break missingId;
      }
      // The LinearLayout cast on the root comes last, after all nine children are found.
      return new PrintFormListBinding((LinearLayout) rootView, btnListSearch, btnSelectedAll, emptySelected, etListSearch, rvCategory, rvPrintForm, rvSelected, tvListTitle, tvSelectedTitle);
    }
    // Runs only after a break, with id still naming the absent child, for example etListSearch
    // when the first three were found and it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
