/*
 * Turns an inflated dialog_load_list tree into one object with typed references to 21 of its
 * views, four of them wrapped as nested LoadListSectionBinding objects. Both inflate overloads
 * create the tree and delegate to bind, and bind can also be called on a root the caller already
 * holds. bind looks the views up in declaration order and builds each nested section binding as
 * soon as its view is found. It then either returns a complete binding through the private
 * constructor or throws, naming the first ID it could not find.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_load_list: the views that its users read. */
public final class DialogLoadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout rlListSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView btnSearchClear;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final Button btnZaltaLixDeleteAll;

  @NonNull
  public final Button btnZaltaLixDeleteSelect;

  @NonNull
  public final TextView headerOption;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView layoutAllList;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final View zaltaLixLine;

  /**
   * Four fields of this one type are bound from four distinct IDs. In bind they are looked up in
   * the order layoutMobileList, layoutCableList, layoutMobile, layoutCable, and that order decides
   * which ID is reported when more than one is absent.
   */
  @NonNull
  public final LoadListSectionBinding layoutMobileList;

  @NonNull
  public final LoadListSectionBinding layoutCableList;

  @NonNull
  public final LoadListSectionBinding layoutMobile;

  @NonNull
  public final LoadListSectionBinding layoutCable;

  @NonNull
  public final View bottomSpace;

  /**
   * Only bind calls this, after all 21 lookups and the four nested bindings have succeeded. The
   * arguments follow field declaration order, and each is stored as given.
   */
  private DialogLoadListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull ImageView btnClose, @NonNull LinearLayout rlListSearch, @NonNull EditText etSearch, @NonNull ImageView btnSearchClear, @NonNull ImageView btnSearch, @NonNull ImageView btnClear, @NonNull Button btnZaltaLixDeleteAll, @NonNull Button btnZaltaLixDeleteSelect, @NonNull TextView headerOption, @NonNull View headerDivider, @NonNull RecyclerView layoutAllList, @NonNull LinearLayout layoutOption, @NonNull LinearLayout layoutFilter, @NonNull View zaltaLixLine, @NonNull LoadListSectionBinding layoutMobileList, @NonNull LoadListSectionBinding layoutCableList, @NonNull LoadListSectionBinding layoutMobile, @NonNull LoadListSectionBinding layoutCable, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnClose = btnClose;
    this.rlListSearch = rlListSearch;
    this.etSearch = etSearch;
    this.btnSearchClear = btnSearchClear;
    this.btnSearch = btnSearch;
    this.btnClear = btnClear;
    this.btnZaltaLixDeleteAll = btnZaltaLixDeleteAll;
    this.btnZaltaLixDeleteSelect = btnZaltaLixDeleteSelect;
    this.headerOption = headerOption;
    this.headerDivider = headerDivider;
    this.layoutAllList = layoutAllList;
    this.layoutOption = layoutOption;
    this.layoutFilter = layoutFilter;
    this.zaltaLixLine = zaltaLixLine;
    this.layoutMobileList = layoutMobileList;
    this.layoutCableList = layoutCableList;
    this.layoutMobile = layoutMobile;
    this.layoutCable = layoutCable;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params for the root. The root's own
    // layout attributes therefore take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // this method decides whether to add it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_load_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadListBinding bind(@NonNull View rootView) {
    int id;
    // All 21 lookups sit in one labelled block, and each assigns id first. The first null result
    // breaks out with id naming the missing view, and every later lookup is skipped. For example,
    // if etSearch is absent, the four lookups before it succeed, the fifth breaks, and the
    // exception names R.id.etSearch.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.rlListSearch;
      LinearLayout rlListSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlListSearch == null) {
        break missingId;
      }
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.btnSearchClear;
      ImageView btnSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchClear == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btnZaltaLixDeleteAll;
      Button btnZaltaLixDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnZaltaLixDeleteAll == null) {
        break missingId;
      }
      id = R.id.btnZaltaLixDeleteSelect;
      Button btnZaltaLixDeleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnZaltaLixDeleteSelect == null) {
        break missingId;
      }
      id = R.id.headerOption;
      TextView headerOption = ViewBindings.findChildViewById(rootView, id);
      if (headerOption == null) {
        break missingId;
      }
      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }
      id = R.id.layoutAllList;
      RecyclerView layoutAllList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllList == null) {
        break missingId;
      }
      id = R.id.layoutOption;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }
      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      id = R.id.zaltaLixLine;
      View zaltaLixLine = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLixLine == null) {
        break missingId;
      }
      id = R.id.layoutMobileList;
      // The section root is fetched as a plain View and null-checked here before
      // LoadListSectionBinding.bind receives it. A missing section ID is therefore reported by
      // this method before any nested binding is built.
      View layoutMobileListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileListView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, ahead of the remaining lookups.
      // If a later lookup fails, any section bindings already built are dropped along with the
      // rest.
      LoadListSectionBinding layoutMobileList = LoadListSectionBinding.bind(layoutMobileListView);
      id = R.id.layoutCableList;
      View layoutCableListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCableListView == null) {
        break missingId;
      }
      LoadListSectionBinding layoutCableList = LoadListSectionBinding.bind(layoutCableListView);
      id = R.id.layoutMobile;
      View layoutMobileView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileView == null) {
        break missingId;
      }
      LoadListSectionBinding layoutMobile = LoadListSectionBinding.bind(layoutMobileView);
      id = R.id.layoutCable;
      View layoutCableView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCableView == null) {
        break missingId;
      }
      LoadListSectionBinding layoutCable = LoadListSectionBinding.bind(layoutCableView);
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new DialogLoadListBinding((LinearLayout) rootView, tvTitle, tvDescription, btnClose, rlListSearch, etSearch, btnSearchClear, btnSearch, btnClear, btnZaltaLixDeleteAll, btnZaltaLixDeleteSelect, headerOption, headerDivider, layoutAllList, layoutOption, layoutFilter, zaltaLixLine, layoutMobileList, layoutCableList, layoutMobile, layoutCable, bottomSpace);
    }
    // This line is reached only through a break, so id holds the failing lookup's ID.
    // getResourceName turns that numeric ID into a readable name for the message. Callers see the
    // same NullPointerException type whichever of the 21 lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
