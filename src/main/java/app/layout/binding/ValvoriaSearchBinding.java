/*
 * Binds the valvoria_search layout: a LinearLayout root with twenty-five required children. Among
 * them are an AutoCompleteTextView for the query, two RecyclerViews, four SelectSpinner fields, an
 * AppCompatSpinner, a CheckSpinner, image views and many text views. Callers go through inflate or
 * bind; bind resolves the children by id in declaration order, and the first one not found stops
 * the chain with a NullPointerException carrying its resource name. The private constructor is
 * reached only after all twenty-five lookups return non-null, so no field of an instance is null.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.widget.CheckSpinner;
import app.widget.SelectSpinner;

import app.core.monkeysphone.R;

/** Binding of R.layout.valvoria_search: the views that its users read. */
public final class ValvoriaSearchBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as a TextView despite its name; the view with R.id.btnReset must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvValvoria;

  @NonNull
  public final SelectSpinner spinnerSort;

  @NonNull
  public final SelectSpinner spinnerMethod;

  @NonNull
  public final SelectSpinner spinnerDiscount;

  @NonNull
  public final SelectSpinner spinnerIssue;

  /**
   * Unlike the four SelectSpinner fields above it, this one is typed AppCompatSpinner, so the view
   * with this id needs only to be an AppCompatSpinner.
   */
  @NonNull
  public final AppCompatSpinner spinnerIssueList;

  /**
   * The only CheckSpinner field here; the view with R.id.spinnerSubsidy must be that class or a
   * subclass.
   */
  @NonNull
  public final CheckSpinner spinnerSubsidy;

  @NonNull
  public final TextView tvAllEvent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMnp;

  /**
   * Despite the tv prefix this is an ImageView, matching the ImageView lookup in bind.
   */
  @NonNull
  public final ImageView tvMnpCheckBox;

  @NonNull
  public final TextView tvSpecComparison;

  @NonNull
  public final TextView tvSubsidy;

  @NonNull
  public final TextView tvIssu;

  @NonNull
  public final TextView tvYakjungPlanType;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentPrice;

  @NonNull
  public final TextView tvContentSelected;

  @NonNull
  public final TextView tvContentSupportType;

  /**
   * A plain View: the lookup needs only its id, whatever its class.
   */
  @NonNull
  public final View vContentSubjectEndLine;

  /**
   * Twenty-six parameters, many of them of the same TextView type, and bind passes them by
   * position. A change in order here must be matched in the call in bind, or fields would swap
   * without a compile error.
   */
  private ValvoriaSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnReset, @NonNull ImageView btnSearch, @NonNull AutoCompleteTextView etSearch, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvValvoria, @NonNull SelectSpinner spinnerSort, @NonNull SelectSpinner spinnerMethod, @NonNull SelectSpinner spinnerDiscount, @NonNull SelectSpinner spinnerIssue, @NonNull AppCompatSpinner spinnerIssueList, @NonNull CheckSpinner spinnerSubsidy, @NonNull TextView tvAllEvent, @NonNull TextView tvEmpty, @NonNull TextView tvMnp, @NonNull ImageView tvMnpCheckBox, @NonNull TextView tvSpecComparison, @NonNull TextView tvSubsidy, @NonNull TextView tvIssu, @NonNull TextView tvYakjungPlanType, @NonNull TextView tvContentName, @NonNull TextView tvContentPrice, @NonNull TextView tvContentSelected, @NonNull TextView tvContentSupportType, @NonNull View vContentSubjectEndLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.rvCategory = rvCategory;
    this.rvValvoria = rvValvoria;
    this.spinnerSort = spinnerSort;
    this.spinnerMethod = spinnerMethod;
    this.spinnerDiscount = spinnerDiscount;
    this.spinnerIssue = spinnerIssue;
    this.spinnerIssueList = spinnerIssueList;
    this.spinnerSubsidy = spinnerSubsidy;
    this.tvAllEvent = tvAllEvent;
    this.tvEmpty = tvEmpty;
    this.tvMnp = tvMnp;
    this.tvMnpCheckBox = tvMnpCheckBox;
    this.tvSpecComparison = tvSpecComparison;
    this.tvSubsidy = tvSubsidy;
    this.tvIssu = tvIssu;
    this.tvYakjungPlanType = tvYakjungPlanType;
    this.tvContentName = tvContentName;
    this.tvContentPrice = tvContentPrice;
    this.tvContentSelected = tvContentSelected;
    this.tvContentSupportType = tvContentSupportType;
    this.vContentSubjectEndLine = vContentSubjectEndLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoriaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoriaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only lends layout params.
    // addView below attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.valvoria_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoriaSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup, so a non-group root would
      // report btnClose as missing.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.etSearch;
      // The lookup's result is cast to the declared local type, so a view of another class with
      // this id throws ClassCastException rather than taking the missing-id path.
      AutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }
      id = R.id.rvValvoria;
      RecyclerView rvValvoria = ViewBindings.findChildViewById(rootView, id);
      if (rvValvoria == null) {
        break missingId;
      }
      id = R.id.spinnerSort;
      SelectSpinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }
      id = R.id.spinnerMethod;
      SelectSpinner spinnerMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMethod == null) {
        break missingId;
      }
      id = R.id.spinnerDiscount;
      SelectSpinner spinnerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDiscount == null) {
        break missingId;
      }
      id = R.id.spinnerIssue;
      SelectSpinner spinnerIssue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssue == null) {
        break missingId;
      }
      // Example: if spinnerIssueList is absent, the first ten lookups succeed, id is
      // R.id.spinnerIssueList, and the remaining fourteen lookups are skipped.
      id = R.id.spinnerIssueList;
      AppCompatSpinner spinnerIssueList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssueList == null) {
        break missingId;
      }
      id = R.id.spinnerSubsidy;
      CheckSpinner spinnerSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubsidy == null) {
        break missingId;
      }
      id = R.id.tvAllEvent;
      TextView tvAllEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllEvent == null) {
        break missingId;
      }
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      id = R.id.tvMnp;
      TextView tvMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvMnp == null) {
        break missingId;
      }
      id = R.id.tvMnpCheckBox;
      ImageView tvMnpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvMnpCheckBox == null) {
        break missingId;
      }
      id = R.id.tvSpecComparison;
      TextView tvSpecComparison = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecComparison == null) {
        break missingId;
      }
      id = R.id.tvSubsidy;
      TextView tvSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidy == null) {
        break missingId;
      }
      id = R.id.tvIssu;
      TextView tvIssu = ViewBindings.findChildViewById(rootView, id);
      if (tvIssu == null) {
        break missingId;
      }
      id = R.id.tvYakjungPlanType;
      TextView tvYakjungPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanType == null) {
        break missingId;
      }
      id = R.id.tvContentName;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }
      id = R.id.tvContentPrice;
      TextView tvContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPrice == null) {
        break missingId;
      }
      id = R.id.tvContentSelected;
      TextView tvContentSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSelected == null) {
        break missingId;
      }
      id = R.id.tvContentSupportType;
      TextView tvContentSupportType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSupportType == null) {
        break missingId;
      }
      // This is the last of the twenty-five lookups; only when it succeeds does control reach the
      // constructor call below.
      id = R.id.vContentSubjectEndLine;
      View vContentSubjectEndLine = ViewBindings.findChildViewById(rootView, id);
      if (vContentSubjectEndLine == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; any other root type throws ClassCastException after every
      // child was found.
      return new ValvoriaSearchBinding((LinearLayout) rootView, btnClose, btnReset, btnSearch, etSearch, rvCategory, rvValvoria, spinnerSort, spinnerMethod, spinnerDiscount, spinnerIssue, spinnerIssueList, spinnerSubsidy, tvAllEvent, tvEmpty, tvMnp, tvMnpCheckBox, tvSpecComparison, tvSubsidy, tvIssu, tvYakjungPlanType, tvContentName, tvContentPrice, tvContentSelected, tvContentSupportType, vContentSubjectEndLine);
    }
    // Reached only through a break; getResourceName turns id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports an absent view as a NullPointerException, with the id name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
