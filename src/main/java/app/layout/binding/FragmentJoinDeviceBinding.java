/*
 * Binds a fragment_join_device tree rooted in a LinearLayout, exposing an included print header
 * plus seventeen direct children: six views for one plan's name, price, note, data, minutes and
 * count, a parallel six for the changed plan, a FrameLayout container, and two container-and-list
 * pairs. inflate builds the tree and passes it to bind. bind finds the header first and wraps it
 * with PrintHeaderBinding.bind, then checks the remaining ids in field order. The first id that is
 * not found ends the search with a NullPointerException naming it, so a returned binding has all
 * eighteen fields filled.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_join_device: the views that its users read. */
public final class FragmentJoinDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A sub-binding, not a view: bind wraps the included header view so that its own children are
   * reached through this one field.
   */
  @NonNull
  public final PrintHeaderBinding includeQuadeRioPrintHeader;

  @NonNull
  public final TextView tvQuadeRioName;

  @NonNull
  public final TextView tvQuadeRioPrice;

  /**
   * The two price notes are typed as AppCompatTextView, so the layout must use that class or a
   * subclass there, while the neighbouring texts only need to be TextView.
   */
  @NonNull
  public final AppCompatTextView tvQuadeRioPriceNote;

  @NonNull
  public final TextView tvQuadeRioData;

  @NonNull
  public final TextView tvQuadeRioMinute;

  @NonNull
  public final TextView tvQuadeRioCount;

  /**
   * First of six fields mirroring the first group in the same types and order, for the changed
   * plan.
   */
  @NonNull
  public final TextView tvQuadeRioChangeName;

  @NonNull
  public final TextView tvQuadeRioChangePrice;

  @NonNull
  public final AppCompatTextView tvQuadeRioChangePriceNote;

  @NonNull
  public final TextView tvQuadeRioChangeData;

  @NonNull
  public final TextView tvQuadeRioChangeMinute;

  @NonNull
  public final TextView tvQuadeRioChangeCount;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout flQuadeRioChangeYogumjeContainer;

  /**
   * clQuadeRioBugaService and llQuadeRioBugaServiceList form a pair, a ConstraintLayout and a
   * LinearLayout list; clQuadeRioDiscount and llQuadeRioDiscountList repeat the pattern. Each of
   * the four is checked on its own in bind.
   */
  @NonNull
  public final ConstraintLayout clQuadeRioBugaService;

  @NonNull
  public final LinearLayout llQuadeRioBugaServiceList;

  @NonNull
  public final ConstraintLayout clQuadeRioDiscount;

  @NonNull
  public final LinearLayout llQuadeRioDiscountList;

  private FragmentJoinDeviceBinding(@NonNull LinearLayout rootView, @NonNull PrintHeaderBinding includeQuadeRioPrintHeader, @NonNull TextView tvQuadeRioName, @NonNull TextView tvQuadeRioPrice, @NonNull AppCompatTextView tvQuadeRioPriceNote, @NonNull TextView tvQuadeRioData, @NonNull TextView tvQuadeRioMinute, @NonNull TextView tvQuadeRioCount, @NonNull TextView tvQuadeRioChangeName, @NonNull TextView tvQuadeRioChangePrice, @NonNull AppCompatTextView tvQuadeRioChangePriceNote, @NonNull TextView tvQuadeRioChangeData, @NonNull TextView tvQuadeRioChangeMinute, @NonNull TextView tvQuadeRioChangeCount, @NonNull FrameLayout flQuadeRioChangeYogumjeContainer, @NonNull ConstraintLayout clQuadeRioBugaService, @NonNull LinearLayout llQuadeRioBugaServiceList, @NonNull ConstraintLayout clQuadeRioDiscount, @NonNull LinearLayout llQuadeRioDiscountList) {
    this.rootView = rootView;
    this.includeQuadeRioPrintHeader = includeQuadeRioPrintHeader;
    this.tvQuadeRioName = tvQuadeRioName;
    this.tvQuadeRioPrice = tvQuadeRioPrice;
    this.tvQuadeRioPriceNote = tvQuadeRioPriceNote;
    this.tvQuadeRioData = tvQuadeRioData;
    this.tvQuadeRioMinute = tvQuadeRioMinute;
    this.tvQuadeRioCount = tvQuadeRioCount;
    this.tvQuadeRioChangeName = tvQuadeRioChangeName;
    this.tvQuadeRioChangePrice = tvQuadeRioChangePrice;
    this.tvQuadeRioChangePriceNote = tvQuadeRioChangePriceNote;
    this.tvQuadeRioChangeData = tvQuadeRioChangeData;
    this.tvQuadeRioChangeMinute = tvQuadeRioChangeMinute;
    this.tvQuadeRioChangeCount = tvQuadeRioChangeCount;
    this.flQuadeRioChangeYogumjeContainer = flQuadeRioChangeYogumjeContainer;
    this.clQuadeRioBugaService = clQuadeRioBugaService;
    this.llQuadeRioBugaServiceList = llQuadeRioBugaServiceList;
    this.clQuadeRioDiscount = clQuadeRioDiscount;
    this.llQuadeRioDiscountList = llQuadeRioDiscountList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent set the root's layout params without
    // adding it; attachToParent true then adds it and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_join_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Before every search id is set to the view being looked for, so a break leaves id on the one
    // that failed; the header is the first id checked.
    missingId: {
      id = R.id.includeQuadeRioPrintHeader;
      // Found as a plain View because it is handed on to PrintHeaderBinding.bind rather than
      // stored directly.
      View includeQuadeRioPrintHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includeQuadeRioPrintHeaderView == null) {
        break missingId;
      }
      // The header is wrapped before tvQuadeRioName is searched, so whatever
      // PrintHeaderBinding.bind does with the header happens ahead of every later check of this
      // layout.
      PrintHeaderBinding includeQuadeRioPrintHeader = PrintHeaderBinding.bind(includeQuadeRioPrintHeaderView);
      id = R.id.tvQuadeRioName;
      TextView tvQuadeRioName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioName == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioPrice;
      TextView tvQuadeRioPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioPrice == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioPriceNote;
      AppCompatTextView tvQuadeRioPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioPriceNote == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioData;
      TextView tvQuadeRioData = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioData == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioMinute;
      TextView tvQuadeRioMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioMinute == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioCount;
      TextView tvQuadeRioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioCount == null) {
        break missingId;
      }
      // Start of the changed-plan group: the same six lookups as the first group, with the same
      // types and in the same order.
      id = R.id.tvQuadeRioChangeName;
      TextView tvQuadeRioChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeName == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioChangePrice;
      TextView tvQuadeRioChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangePrice == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioChangePriceNote;
      AppCompatTextView tvQuadeRioChangePriceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangePriceNote == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioChangeData;
      TextView tvQuadeRioChangeData = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeData == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioChangeMinute;
      TextView tvQuadeRioChangeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeMinute == null) {
        break missingId;
      }
      id = R.id.tvQuadeRioChangeCount;
      TextView tvQuadeRioChangeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeCount == null) {
        break missingId;
      }
      // The container comes after both plan groups and before the two container-and-list pairs;
      // this order decides which id is reported when several are absent.
      id = R.id.flQuadeRioChangeYogumjeContainer;
      FrameLayout flQuadeRioChangeYogumjeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flQuadeRioChangeYogumjeContainer == null) {
        break missingId;
      }
      id = R.id.clQuadeRioBugaService;
      ConstraintLayout clQuadeRioBugaService = ViewBindings.findChildViewById(rootView, id);
      if (clQuadeRioBugaService == null) {
        break missingId;
      }
      id = R.id.llQuadeRioBugaServiceList;
      LinearLayout llQuadeRioBugaServiceList = ViewBindings.findChildViewById(rootView, id);
      if (llQuadeRioBugaServiceList == null) {
        break missingId;
      }
      id = R.id.clQuadeRioDiscount;
      ConstraintLayout clQuadeRioDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clQuadeRioDiscount == null) {
        break missingId;
      }
      id = R.id.llQuadeRioDiscountList;
      LinearLayout llQuadeRioDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (llQuadeRioDiscountList == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeeded; the header field holds the wrapped
      // sub-binding, not the raw view.
      return new FragmentJoinDeviceBinding((LinearLayout) rootView, includeQuadeRioPrintHeader, tvQuadeRioName, tvQuadeRioPrice, tvQuadeRioPriceNote, tvQuadeRioData, tvQuadeRioMinute, tvQuadeRioCount, tvQuadeRioChangeName, tvQuadeRioChangePrice, tvQuadeRioChangePriceNote, tvQuadeRioChangeData, tvQuadeRioChangeMinute, tvQuadeRioChangeCount, flQuadeRioChangeYogumjeContainer, clQuadeRioBugaService, llQuadeRioBugaServiceList, clQuadeRioDiscount, llQuadeRioDiscountList);
    }
    // Only a break leads here. Example: if every view except llQuadeRioDiscountList is present,
    // all earlier lookups pass, id stays R.id.llQuadeRioDiscountList, and the message gives that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
