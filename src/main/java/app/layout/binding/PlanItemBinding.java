/*
 * Keeps typed references to the views of the plan_item layout, so a caller resolves each id once
 * instead of searching the tree on every use. An instance comes from inflate, which builds the
 * view tree and can add it to a parent, or from bind, which takes an existing tree; inflate always
 * ends in bind. bind looks up each required child by id in a fixed order. It then either passes
 * all of them to the private constructor or throws, naming the first id it could not find. The
 * root itself must be a PassMnpTouchCustomConstraintLayout, and it fills two fields.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.ui.screen.danmalrenewal.PassMnpTouchCustomConstraintLayout;

import app.core.monkeysphone.R;

/** Binding of R.layout.plan_item: the views that its users read. */
public final class PlanItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to
   * PassMnpTouchCustomConstraintLayout, so no lookup is made for it.
   */
  @NonNull
  private final PassMnpTouchCustomConstraintLayout rootView;

  /**
   * Never looked up by id: bind passes the root here as well, so layoutContent and getRoot() are
   * the same object and a change made through one shows through the other.
   */
  @NonNull
  public final PassMnpTouchCustomConstraintLayout layoutContent;

  /**
   * Assigned from a generic lookup, so a view under this id that is not an ImageView fails with
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final TextView btnSpec;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHashTagItem;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvGongsi;

  @NonNull
  public final TextView tvGongsiPrice;

  @NonNull
  public final TextView tvMnpBtn;

  @NonNull
  public final TextView tvMnpPrice;

  @NonNull
  public final TextView tvSeontaegyakjeong;

  @NonNull
  public final TextView tvSeontaegyakjeongPrice;

  @NonNull
  public final TextView tvReleasePrice;

  @NonNull
  public final TextView tvEventBtn;

  @NonNull
  public final TextView tvAddColor;

  @NonNull
  public final TextView tvNewRelease;

  @NonNull
  public final TextView tvPreReservation;

  @NonNull
  public final TextView tvPriceReduction;

  @NonNull
  public final TextView tvScheduledRelease;

  @NonNull
  public final TextView tvNoticeIncrease;

  @NonNull
  public final TextView tvNoticeDecline;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * viewBadgeEnd and viewBadgeBottom.
   */
  @NonNull
  public final View viewBadgeStart;

  @NonNull
  public final View viewBadgeEnd;

  @NonNull
  public final View viewBadgeBottom;

  /**
   * Private, so instances come only from bind; it stores each argument without checking, relying
   * on bind having already rejected every null.
   */
  private PlanItemBinding(@NonNull PassMnpTouchCustomConstraintLayout rootView, @NonNull PassMnpTouchCustomConstraintLayout layoutContent, @NonNull ImageView btnCheck, @NonNull TextView btnSpec, @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvHashTagItem, @NonNull TextView tvModelName, @NonNull TextView tvPlanName, @NonNull TextView tvSubName, @NonNull TextView tvMonthPrice, @NonNull TextView tvGongsi, @NonNull TextView tvGongsiPrice, @NonNull TextView tvMnpBtn, @NonNull TextView tvMnpPrice, @NonNull TextView tvSeontaegyakjeong, @NonNull TextView tvSeontaegyakjeongPrice, @NonNull TextView tvReleasePrice, @NonNull TextView tvEventBtn, @NonNull TextView tvAddColor, @NonNull TextView tvNewRelease, @NonNull TextView tvPreReservation, @NonNull TextView tvPriceReduction, @NonNull TextView tvScheduledRelease, @NonNull TextView tvNoticeIncrease, @NonNull TextView tvNoticeDecline, @NonNull View viewBadgeStart, @NonNull View viewBadgeEnd, @NonNull View viewBadgeBottom) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.btnCheck = btnCheck;
    this.btnSpec = btnSpec;
    this.clContent = clContent;
    this.rvHashTagItem = rvHashTagItem;
    this.tvModelName = tvModelName;
    this.tvPlanName = tvPlanName;
    this.tvSubName = tvSubName;
    this.tvMonthPrice = tvMonthPrice;
    this.tvGongsi = tvGongsi;
    this.tvGongsiPrice = tvGongsiPrice;
    this.tvMnpBtn = tvMnpBtn;
    this.tvMnpPrice = tvMnpPrice;
    this.tvSeontaegyakjeong = tvSeontaegyakjeong;
    this.tvSeontaegyakjeongPrice = tvSeontaegyakjeongPrice;
    this.tvReleasePrice = tvReleasePrice;
    this.tvEventBtn = tvEventBtn;
    this.tvAddColor = tvAddColor;
    this.tvNewRelease = tvNewRelease;
    this.tvPreReservation = tvPreReservation;
    this.tvPriceReduction = tvPriceReduction;
    this.tvScheduledRelease = tvScheduledRelease;
    this.tvNoticeIncrease = tvNoticeIncrease;
    this.tvNoticeDecline = tvNoticeDecline;
    this.viewBadgeStart = viewBadgeStart;
    this.viewBadgeEnd = viewBadgeEnd;
    this.viewBadgeBottom = viewBadgeBottom;
  }

  /**
   * The return type is narrowed from View to the root's own class, so callers that need the custom
   * layout need no cast.
   */
  @Override
  @NonNull
  public PassMnpTouchCustomConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout parameters against, and
   * the result is left unattached.
   */
  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent while still returning the layout's own root, which bind needs; attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.plan_item, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns the filled binding; it stops at
   * the first absent view, so a partly filled binding is never returned.
   */
  @NonNull
  public static PlanItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the message
    // below can name it.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it; only the path
    // where all lookups succeed reaches the return inside.
    missingId: {
      // Checks run in this fixed order and stop at the first miss: with tvGongsi and tvMnpBtn both
      // absent, only tvGongsi is reported, because it is checked first.
      id = R.id.btnCheck;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself; if rootView is not a ViewGroup it returns null, so bind fails here.
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }
      id = R.id.btnSpec;
      TextView btnSpec = ViewBindings.findChildViewById(rootView, id);
      if (btnSpec == null) {
        break missingId;
      }
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.rvHashTagItem;
      RecyclerView rvHashTagItem = ViewBindings.findChildViewById(rootView, id);
      if (rvHashTagItem == null) {
        break missingId;
      }
      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }
      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }
      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }
      id = R.id.tvMonthPrice;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }
      id = R.id.tvGongsi;
      TextView tvGongsi = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsi == null) {
        break missingId;
      }
      id = R.id.tvGongsiPrice;
      TextView tvGongsiPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGongsiPrice == null) {
        break missingId;
      }
      id = R.id.tvMnpBtn;
      TextView tvMnpBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMnpBtn == null) {
        break missingId;
      }
      id = R.id.tvMnpPrice;
      TextView tvMnpPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMnpPrice == null) {
        break missingId;
      }
      id = R.id.tvSeontaegyakjeong;
      TextView tvSeontaegyakjeong = ViewBindings.findChildViewById(rootView, id);
      if (tvSeontaegyakjeong == null) {
        break missingId;
      }
      id = R.id.tvSeontaegyakjeongPrice;
      TextView tvSeontaegyakjeongPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeontaegyakjeongPrice == null) {
        break missingId;
      }
      id = R.id.tvReleasePrice;
      TextView tvReleasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasePrice == null) {
        break missingId;
      }
      id = R.id.tvEventBtn;
      TextView tvEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEventBtn == null) {
        break missingId;
      }
      id = R.id.tvAddColor;
      TextView tvAddColor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddColor == null) {
        break missingId;
      }
      id = R.id.tvNewRelease;
      TextView tvNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRelease == null) {
        break missingId;
      }
      id = R.id.tvPreReservation;
      TextView tvPreReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreReservation == null) {
        break missingId;
      }
      id = R.id.tvPriceReduction;
      TextView tvPriceReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceReduction == null) {
        break missingId;
      }
      id = R.id.tvScheduledRelease;
      TextView tvScheduledRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledRelease == null) {
        break missingId;
      }
      id = R.id.tvNoticeIncrease;
      TextView tvNoticeIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeIncrease == null) {
        break missingId;
      }
      id = R.id.tvNoticeDecline;
      TextView tvNoticeDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDecline == null) {
        break missingId;
      }
      id = R.id.viewBadgeStart;
      View viewBadgeStart = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeStart == null) {
        break missingId;
      }
      id = R.id.viewBadgeEnd;
      View viewBadgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeEnd == null) {
        break missingId;
      }
      id = R.id.viewBadgeBottom;
      View viewBadgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeBottom == null) {
        break missingId;
      }
      // Both root parameters receive the same cast of rootView; a root of another class throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new PlanItemBinding((PassMnpTouchCustomConstraintLayout) rootView, (PassMnpTouchCustomConstraintLayout) rootView, btnCheck, btnSpec, clContent, rvHashTagItem, tvModelName, tvPlanName, tvSubName, tvMonthPrice, tvGongsi, tvGongsiPrice, tvMnpBtn, tvMnpPrice, tvSeontaegyakjeong, tvSeontaegyakjeongPrice, tvReleasePrice, tvEventBtn, tvAddColor, tvNewRelease, tvPreReservation, tvPriceReduction, tvScheduledRelease, tvNoticeIncrease, tvNoticeDecline, viewBadgeStart, viewBadgeEnd, viewBadgeBottom);
    }
    // getResourceName turns the failing id into its package:type/entry form, for example a name
    // ending in :id/btnSpec when btnSpec is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
