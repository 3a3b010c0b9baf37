/*
 * Holds the views of purchase_confirm_content under a ConstraintLayout root. Its 67 children are
 * ConstraintLayouts, Groups, LinearLayouts, TextViews, plain Views and thirteen nested
 * ItemPurchaseConfirmDiscountBinding instances. inflate builds the tree and always ends in bind.
 * bind resolves each child by id in field order; for each nested item it finds the view under that
 * id and at once hands it to ItemPurchaseConfirmDiscountBinding.bind. The first missing id stops
 * the work and raises an exception naming it. Otherwise every reference goes into the private
 * constructor and stays fixed for the life of the binding.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.purchase_confirm_content: the views that its users read. */
public final class PurchaseConfirmContentBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and returned by getRoot; the child lookups
   * never match it, since they search below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout that lacks it fails before any other id is searched.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmChangePrice;

  /**
   * Assigned from a generic lookup; a view under this id of another class fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmKeepPrice;

  /**
   * The reference is final, but the binding fixes only which view is referenced, not that view's
   * state.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmPenaltyNotice;

  /**
   * Fourth lookup; bind has checked the ChangePrice, KeepPrice and PenaltyNotice containers before
   * reaching it.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmSectionDevice;

  /**
   * Required like every other field: a layout variant without this section makes bind throw rather
   * than leave the field null.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmSectionHalbu;

  /**
   * Fixed at construction; working with another tree means calling bind again and getting a new
   * instance, since the fields cannot be reassigned.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmSectionYogumje;

  /**
   * The seventh of eight ConstraintLayout lookups; it has its own id, distinct from
   * clPurchaseConfirmSectionYogumje, and both must be present.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent;

  /**
   * Eighth and last ConstraintLayout lookup; the Group lookups start right after it.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmYogumjeNotice;

  /**
   * A ConstraintLayout Group: it holds no children but references views by id, and visibility set
   * on it is applied to every view it references.
   */
  @NonNull
  public final Group groupPurchaseConfirmChangePriceResult;

  /**
   * Found by the same lookup as ordinary views because Group is itself a View; it must sit in the
   * tree under rootView like any other child.
   */
  @NonNull
  public final Group groupPurchaseConfirmDeviceContent;

  /**
   * The binding holds the Group only; the views it references are reached through their own
   * fields, where they have one.
   */
  @NonNull
  public final Group groupPurchaseConfirmKeepPriceResult;

  /**
   * Visibility set on this Group overrides visibility set directly on the views it references,
   * because ConstraintLayout reapplies the Group's visibility to them.
   */
  @NonNull
  public final Group groupPurchaseConfirmMonthHalbuPriceContent;

  /**
   * One of five Group fields, all checked after the eight ConstraintLayouts and before any nested
   * item.
   */
  @NonNull
  public final Group groupPurchaseConfirmMonthHalbuSection2;

  /**
   * Not a view but a nested binding built from the view under this id; the inner views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmBillingCard;

  /**
   * One of thirteen fields of the same binding type, each built by its own bind call on a
   * different view, so each refers to a separate subtree.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCash;

  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCombineDiscount;

  /**
   * Separate from itemPurchaseConfirmConversionSupport; each is bound from the view under its own
   * id.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionAdditionalSupport;

  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionSupport;

  /**
   * Built by the same nested bind as the others, so it has the same inner fields, filled from this
   * item's own subtree.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmEtcDiscount;

  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmHalbuCard;

  /**
   * Bound in field order, after itemPurchaseConfirmHalbuCard and before
   * itemPurchaseConfirmPublicAdditionalSupport.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPoint;

  /**
   * Holds a different subtree from itemPurchaseConfirmPublicSupport although the names share a
   * prefix; each comes from its own id.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicAdditionalSupport;

  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicSupport;

  /**
   * Whatever the nested bind requires inside this item is checked when this field is built, during
   * the outer bind call.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmSelectContract;

  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmWelfareDiscount;

  /**
   * Last nested binding field; the two LinearLayout fields follow it.
   */
  @NonNull
  public final ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmYogumjeContract;

  /**
   * A LinearLayout found by id; unlike the nested items, bind does not look inside it, so only the
   * container is held.
   */
  @NonNull
  public final LinearLayout llPurchaseConfirmDiscountLifeService;

  /**
   * The second LinearLayout; both are required, and a layout lacking only this one fails after
   * llPurchaseConfirmDiscountLifeService is found.
   */
  @NonNull
  public final LinearLayout llPurchaseConfirmDiscountPromotion;

  /**
   * First of 35 TextView fields; they follow the LinearLayouts in both field order and lookup
   * order.
   */
  @NonNull
  public final TextView tvPurchaseConfirmChangePrice;

  @NonNull
  public final TextView tvPurchaseConfirmChangePriceProcess;

  @NonNull
  public final TextView tvPurchaseConfirmChangePriceResult;

  /**
   * Paired by name with tvPurchaseConfirmChangePriceResult but looked up separately; bind needs
   * both.
   */
  @NonNull
  public final TextView tvPurchaseConfirmChangePriceResultSub;

  @NonNull
  public final TextView tvPurchaseConfirmChangeYogumjeInfo;

  @NonNull
  public final TextView tvPurchaseConfirmChangeYogumjeName;

  /**
   * Typed as TextView, so a subclass of TextView under this id also passes the lookup and the
   * cast.
   */
  @NonNull
  public final TextView tvPurchaseConfirmDeviceName;

  @NonNull
  public final TextView tvPurchaseConfirmDeviceOption;

  @NonNull
  public final TextView tvPurchaseConfirmFactoryPrice;

  /**
   * bind checks only that a TextView with this id exists, not its text or visibility; a hidden
   * view still satisfies it.
   */
  @NonNull
  public final TextView tvPurchaseConfirmFactoryPriceDate;

  /**
   * A separate view from tvPurchaseConfirmHalbuFeeSection2; each Section2 field has its own id and
   * lookup, and neither stands in for the other.
   */
  @NonNull
  public final TextView tvPurchaseConfirmHalbuFee;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuFeeSection2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonths;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonthsSection2;

  /**
   * The only field with a Section1 suffix; it is still looked up like the rest and must be
   * present.
   */
  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPriceSection1;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuPrice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuPriceSection2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuRate;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuRateSection2;

  /**
   * A separate lookup from tvPurchaseConfirmHalbuRespiteNotice, which is checked right after it.
   */
  @NonNull
  public final TextView tvPurchaseConfirmHalbuRespite;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuRespiteNotice;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPrice;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceInfo;

  /**
   * Process and ProcessSub are two fields, two ids and two lookups; the Sub field is checked
   * immediately after this one.
   */
  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceProcess;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceProcessSub;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceResult;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceResultSub;

  /**
   * Distinct from tvPurchaseConfirmHalbuPrice and tvPurchaseConfirmHalbuPriceSection2: three
   * separate lookups, three separate views.
   */
  @NonNull
  public final TextView tvPurchaseConfirmMonthHalbuPrice;

  @NonNull
  public final TextView tvPurchaseConfirmPenaltyNotice;

  /**
   * The Yogumje text views come last among the TextViews, after the penalty notice.
   */
  @NonNull
  public final TextView tvPurchaseConfirmYogumjeAdditionalPrice;

  @NonNull
  public final TextView tvPurchaseConfirmYogumjeInfo;

  @NonNull
  public final TextView tvPurchaseConfirmYogumjeMonthlyPrice;

  @NonNull
  public final TextView tvPurchaseConfirmYogumjeName;

  /**
   * Distinct from clPurchaseConfirmYogumjeNotice, the container field with a similar name; one is
   * a TextView, the other a ConstraintLayout, each with its own id.
   */
  @NonNull
  public final TextView tvPurchaseConfirmYogumjeNotice;

  @NonNull
  public final TextView tvPurchaseConfirmYogumjeTotalPrice;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * the three View fields after it.
   */
  @NonNull
  public final View viewPurchaseConfirmChangePinkBorderLine;

  /**
   * A plain View; bind checks only that something exists under this id.
   */
  @NonNull
  public final View viewPurchaseConfirmChangePriceDivider;

  @NonNull
  public final View viewPurchaseConfirmDevicePinkBorderLine;

  @NonNull
  public final View viewPurchaseConfirmKeepPinkBorderLine;

  /**
   * Private and reached only from bind; its 68 parameters follow field order and are stored
   * without checks, since bind has already rejected nulls.
   */
  private PurchaseConfirmContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPurchaseConfirmChangePrice, @NonNull ConstraintLayout clPurchaseConfirmKeepPrice, @NonNull ConstraintLayout clPurchaseConfirmPenaltyNotice, @NonNull ConstraintLayout clPurchaseConfirmSectionDevice, @NonNull ConstraintLayout clPurchaseConfirmSectionHalbu, @NonNull ConstraintLayout clPurchaseConfirmSectionYogumje, @NonNull ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent, @NonNull ConstraintLayout clPurchaseConfirmYogumjeNotice, @NonNull Group groupPurchaseConfirmChangePriceResult, @NonNull Group groupPurchaseConfirmDeviceContent, @NonNull Group groupPurchaseConfirmKeepPriceResult, @NonNull Group groupPurchaseConfirmMonthHalbuPriceContent, @NonNull Group groupPurchaseConfirmMonthHalbuSection2, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmBillingCard, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCash, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCombineDiscount, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionAdditionalSupport, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionSupport, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmEtcDiscount, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmHalbuCard, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPoint, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicAdditionalSupport, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicSupport, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmSelectContract, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmWelfareDiscount, @NonNull ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmYogumjeContract, @NonNull LinearLayout llPurchaseConfirmDiscountLifeService, @NonNull LinearLayout llPurchaseConfirmDiscountPromotion, @NonNull TextView tvPurchaseConfirmChangePrice, @NonNull TextView tvPurchaseConfirmChangePriceProcess, @NonNull TextView tvPurchaseConfirmChangePriceResult, @NonNull TextView tvPurchaseConfirmChangePriceResultSub, @NonNull TextView tvPurchaseConfirmChangeYogumjeInfo, @NonNull TextView tvPurchaseConfirmChangeYogumjeName, @NonNull TextView tvPurchaseConfirmDeviceName, @NonNull TextView tvPurchaseConfirmDeviceOption, @NonNull TextView tvPurchaseConfirmFactoryPrice, @NonNull TextView tvPurchaseConfirmFactoryPriceDate, @NonNull TextView tvPurchaseConfirmHalbuFee, @NonNull TextView tvPurchaseConfirmHalbuFeeSection2, @NonNull TextView tvPurchaseConfirmHalbuMonths, @NonNull TextView tvPurchaseConfirmHalbuMonthsSection2, @NonNull TextView tvPurchaseConfirmHalbuOriginalPriceSection1, @NonNull TextView tvPurchaseConfirmHalbuPrice, @NonNull TextView tvPurchaseConfirmHalbuPriceSection2, @NonNull TextView tvPurchaseConfirmHalbuRate, @NonNull TextView tvPurchaseConfirmHalbuRateSection2, @NonNull TextView tvPurchaseConfirmHalbuRespite, @NonNull TextView tvPurchaseConfirmHalbuRespiteNotice, @NonNull TextView tvPurchaseConfirmKeepPrice, @NonNull TextView tvPurchaseConfirmKeepPriceInfo, @NonNull TextView tvPurchaseConfirmKeepPriceProcess, @NonNull TextView tvPurchaseConfirmKeepPriceProcessSub, @NonNull TextView tvPurchaseConfirmKeepPriceResult, @NonNull TextView tvPurchaseConfirmKeepPriceResultSub, @NonNull TextView tvPurchaseConfirmMonthHalbuPrice, @NonNull TextView tvPurchaseConfirmPenaltyNotice, @NonNull TextView tvPurchaseConfirmYogumjeAdditionalPrice, @NonNull TextView tvPurchaseConfirmYogumjeInfo, @NonNull TextView tvPurchaseConfirmYogumjeMonthlyPrice, @NonNull TextView tvPurchaseConfirmYogumjeName, @NonNull TextView tvPurchaseConfirmYogumjeNotice, @NonNull TextView tvPurchaseConfirmYogumjeTotalPrice, @NonNull View viewPurchaseConfirmChangePinkBorderLine, @NonNull View viewPurchaseConfirmChangePriceDivider, @NonNull View viewPurchaseConfirmDevicePinkBorderLine, @NonNull View viewPurchaseConfirmKeepPinkBorderLine) {
    this.rootView = rootView;
    this.clPurchaseConfirmChangePrice = clPurchaseConfirmChangePrice;
    this.clPurchaseConfirmKeepPrice = clPurchaseConfirmKeepPrice;
    this.clPurchaseConfirmPenaltyNotice = clPurchaseConfirmPenaltyNotice;
    this.clPurchaseConfirmSectionDevice = clPurchaseConfirmSectionDevice;
    this.clPurchaseConfirmSectionHalbu = clPurchaseConfirmSectionHalbu;
    this.clPurchaseConfirmSectionYogumje = clPurchaseConfirmSectionYogumje;
    this.clPurchaseConfirmSectionYogumjeDiscountContent = clPurchaseConfirmSectionYogumjeDiscountContent;
    this.clPurchaseConfirmYogumjeNotice = clPurchaseConfirmYogumjeNotice;
    this.groupPurchaseConfirmChangePriceResult = groupPurchaseConfirmChangePriceResult;
    this.groupPurchaseConfirmDeviceContent = groupPurchaseConfirmDeviceContent;
    this.groupPurchaseConfirmKeepPriceResult = groupPurchaseConfirmKeepPriceResult;
    this.groupPurchaseConfirmMonthHalbuPriceContent = groupPurchaseConfirmMonthHalbuPriceContent;
    this.groupPurchaseConfirmMonthHalbuSection2 = groupPurchaseConfirmMonthHalbuSection2;
    this.itemPurchaseConfirmBillingCard = itemPurchaseConfirmBillingCard;
    this.itemPurchaseConfirmCash = itemPurchaseConfirmCash;
    this.itemPurchaseConfirmCombineDiscount = itemPurchaseConfirmCombineDiscount;
    this.itemPurchaseConfirmConversionAdditionalSupport = itemPurchaseConfirmConversionAdditionalSupport;
    this.itemPurchaseConfirmConversionSupport = itemPurchaseConfirmConversionSupport;
    this.itemPurchaseConfirmEtcDiscount = itemPurchaseConfirmEtcDiscount;
    this.itemPurchaseConfirmHalbuCard = itemPurchaseConfirmHalbuCard;
    this.itemPurchaseConfirmPoint = itemPurchaseConfirmPoint;
    this.itemPurchaseConfirmPublicAdditionalSupport = itemPurchaseConfirmPublicAdditionalSupport;
    this.itemPurchaseConfirmPublicSupport = itemPurchaseConfirmPublicSupport;
    this.itemPurchaseConfirmSelectContract = itemPurchaseConfirmSelectContract;
    this.itemPurchaseConfirmWelfareDiscount = itemPurchaseConfirmWelfareDiscount;
    this.itemPurchaseConfirmYogumjeContract = itemPurchaseConfirmYogumjeContract;
    this.llPurchaseConfirmDiscountLifeService = llPurchaseConfirmDiscountLifeService;
    this.llPurchaseConfirmDiscountPromotion = llPurchaseConfirmDiscountPromotion;
    this.tvPurchaseConfirmChangePrice = tvPurchaseConfirmChangePrice;
    this.tvPurchaseConfirmChangePriceProcess = tvPurchaseConfirmChangePriceProcess;
    this.tvPurchaseConfirmChangePriceResult = tvPurchaseConfirmChangePriceResult;
    this.tvPurchaseConfirmChangePriceResultSub = tvPurchaseConfirmChangePriceResultSub;
    this.tvPurchaseConfirmChangeYogumjeInfo = tvPurchaseConfirmChangeYogumjeInfo;
    this.tvPurchaseConfirmChangeYogumjeName = tvPurchaseConfirmChangeYogumjeName;
    this.tvPurchaseConfirmDeviceName = tvPurchaseConfirmDeviceName;
    this.tvPurchaseConfirmDeviceOption = tvPurchaseConfirmDeviceOption;
    this.tvPurchaseConfirmFactoryPrice = tvPurchaseConfirmFactoryPrice;
    this.tvPurchaseConfirmFactoryPriceDate = tvPurchaseConfirmFactoryPriceDate;
    this.tvPurchaseConfirmHalbuFee = tvPurchaseConfirmHalbuFee;
    this.tvPurchaseConfirmHalbuFeeSection2 = tvPurchaseConfirmHalbuFeeSection2;
    this.tvPurchaseConfirmHalbuMonths = tvPurchaseConfirmHalbuMonths;
    this.tvPurchaseConfirmHalbuMonthsSection2 = tvPurchaseConfirmHalbuMonthsSection2;
    this.tvPurchaseConfirmHalbuOriginalPriceSection1 = tvPurchaseConfirmHalbuOriginalPriceSection1;
    this.tvPurchaseConfirmHalbuPrice = tvPurchaseConfirmHalbuPrice;
    this.tvPurchaseConfirmHalbuPriceSection2 = tvPurchaseConfirmHalbuPriceSection2;
    this.tvPurchaseConfirmHalbuRate = tvPurchaseConfirmHalbuRate;
    this.tvPurchaseConfirmHalbuRateSection2 = tvPurchaseConfirmHalbuRateSection2;
    this.tvPurchaseConfirmHalbuRespite = tvPurchaseConfirmHalbuRespite;
    this.tvPurchaseConfirmHalbuRespiteNotice = tvPurchaseConfirmHalbuRespiteNotice;
    this.tvPurchaseConfirmKeepPrice = tvPurchaseConfirmKeepPrice;
    this.tvPurchaseConfirmKeepPriceInfo = tvPurchaseConfirmKeepPriceInfo;
    this.tvPurchaseConfirmKeepPriceProcess = tvPurchaseConfirmKeepPriceProcess;
    this.tvPurchaseConfirmKeepPriceProcessSub = tvPurchaseConfirmKeepPriceProcessSub;
    this.tvPurchaseConfirmKeepPriceResult = tvPurchaseConfirmKeepPriceResult;
    this.tvPurchaseConfirmKeepPriceResultSub = tvPurchaseConfirmKeepPriceResultSub;
    this.tvPurchaseConfirmMonthHalbuPrice = tvPurchaseConfirmMonthHalbuPrice;
    this.tvPurchaseConfirmPenaltyNotice = tvPurchaseConfirmPenaltyNotice;
    this.tvPurchaseConfirmYogumjeAdditionalPrice = tvPurchaseConfirmYogumjeAdditionalPrice;
    this.tvPurchaseConfirmYogumjeInfo = tvPurchaseConfirmYogumjeInfo;
    this.tvPurchaseConfirmYogumjeMonthlyPrice = tvPurchaseConfirmYogumjeMonthlyPrice;
    this.tvPurchaseConfirmYogumjeName = tvPurchaseConfirmYogumjeName;
    this.tvPurchaseConfirmYogumjeNotice = tvPurchaseConfirmYogumjeNotice;
    this.tvPurchaseConfirmYogumjeTotalPrice = tvPurchaseConfirmYogumjeTotalPrice;
    this.viewPurchaseConfirmChangePinkBorderLine = viewPurchaseConfirmChangePinkBorderLine;
    this.viewPurchaseConfirmChangePriceDivider = viewPurchaseConfirmChangePriceDivider;
    this.viewPurchaseConfirmDevicePinkBorderLine = viewPurchaseConfirmDevicePinkBorderLine;
    this.viewPurchaseConfirmKeepPinkBorderLine = viewPurchaseConfirmKeepPinkBorderLine;
  }

  /**
   * Narrowed to ConstraintLayout so callers can use constraint-specific methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the result is a detached tree whose root has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static PurchaseConfirmContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout-parameter type during inflation; attachToRoot stays false so the
    // call returns this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.purchase_confirm_content, parent, false);
    // Requires a non-null parent when true; the view is added with the layout parameters created
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so an inflated layout with a missing id fails exactly as bind
    // on a hand-supplied tree would.
    return bind(root);
  }

  /**
   * Resolves all 67 required children of rootView and returns the filled binding, or throws on the
   * first one absent; no partly built binding is ever returned.
   */
  @NonNull
  public static PurchaseConfirmContentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, nested items included, so after a break it names the view
    // that was not found.
    int id;
    // A labeled block used as a single exit for failures: each null check breaks to the code after
    // it, and only full success returns from inside.
    missingId: {
      // Checks follow field order; with both tvPurchaseConfirmHalbuFee and
      // tvPurchaseConfirmKeepPrice absent, the message names HalbuFee, which is reached first.
      id = R.id.clPurchaseConfirmChangePrice;
      // The lookup searches each child of rootView and its descendants depth first, in child
      // order, and returns the first match; rootView itself is never matched.
      ConstraintLayout clPurchaseConfirmChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmChangePrice == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmKeepPrice;
      ConstraintLayout clPurchaseConfirmKeepPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmKeepPrice == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmPenaltyNotice;
      ConstraintLayout clPurchaseConfirmPenaltyNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmPenaltyNotice == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmSectionDevice;
      ConstraintLayout clPurchaseConfirmSectionDevice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmSectionDevice == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmSectionHalbu;
      ConstraintLayout clPurchaseConfirmSectionHalbu = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmSectionHalbu == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmSectionYogumje;
      ConstraintLayout clPurchaseConfirmSectionYogumje = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmSectionYogumje == null) {
        break missingId;
      }
      // A view of another class under this id, for example a LinearLayout, throws
      // ClassCastException on this assignment before the null check is reached.
      id = R.id.clPurchaseConfirmSectionYogumjeDiscountContent;
      ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmSectionYogumjeDiscountContent == null) {
        break missingId;
      }
      id = R.id.clPurchaseConfirmYogumjeNotice;
      ConstraintLayout clPurchaseConfirmYogumjeNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmYogumjeNotice == null) {
        break missingId;
      }
      // Groups are looked up after all eight ConstraintLayouts; a missing Group stops bind before
      // any nested item is built.
      id = R.id.groupPurchaseConfirmChangePriceResult;
      Group groupPurchaseConfirmChangePriceResult = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmChangePriceResult == null) {
        break missingId;
      }
      id = R.id.groupPurchaseConfirmDeviceContent;
      Group groupPurchaseConfirmDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmDeviceContent == null) {
        break missingId;
      }
      id = R.id.groupPurchaseConfirmKeepPriceResult;
      Group groupPurchaseConfirmKeepPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmKeepPriceResult == null) {
        break missingId;
      }
      // Found in the same pass as the other views; the views this Group references need not have
      // been looked up yet.
      id = R.id.groupPurchaseConfirmMonthHalbuPriceContent;
      Group groupPurchaseConfirmMonthHalbuPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmMonthHalbuPriceContent == null) {
        break missingId;
      }
      id = R.id.groupPurchaseConfirmMonthHalbuSection2;
      Group groupPurchaseConfirmMonthHalbuSection2 = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmMonthHalbuSection2 == null) {
        break missingId;
      }
      // Nested items are found as plain Views first, since the view is only needed as input to the
      // nested bind.
      id = R.id.itemPurchaseConfirmBillingCard;
      View itemPurchaseConfirmBillingCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmBillingCardView == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the next id is searched; any
      // exception it throws leaves this method at once, skipping the missing-view message below.
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmBillingCard = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmBillingCardView);
      // id moves on only after the nested binding is built, so a later break reports this next id,
      // not the nested one.
      id = R.id.itemPurchaseConfirmCash;
      View itemPurchaseConfirmCashView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmCashView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCash = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmCashView);
      id = R.id.itemPurchaseConfirmCombineDiscount;
      View itemPurchaseConfirmCombineDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmCombineDiscountView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmCombineDiscount = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmCombineDiscountView);
      id = R.id.itemPurchaseConfirmConversionAdditionalSupport;
      // If this id is absent, bind stops before the remaining nested items, so their bindings are
      // never built.
      View itemPurchaseConfirmConversionAdditionalSupportView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmConversionAdditionalSupportView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionAdditionalSupport = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmConversionAdditionalSupportView);
      id = R.id.itemPurchaseConfirmConversionSupport;
      View itemPurchaseConfirmConversionSupportView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmConversionSupportView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmConversionSupport = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmConversionSupportView);
      id = R.id.itemPurchaseConfirmEtcDiscount;
      View itemPurchaseConfirmEtcDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmEtcDiscountView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmEtcDiscount = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmEtcDiscountView);
      id = R.id.itemPurchaseConfirmHalbuCard;
      View itemPurchaseConfirmHalbuCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmHalbuCardView == null) {
        break missingId;
      }
      // Seventh nested item: HalbuCard comes after BillingCard, Cash, CombineDiscount,
      // ConversionAdditionalSupport, ConversionSupport and EtcDiscount; the thirteen run in field
      // order.
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmHalbuCard = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmHalbuCardView);
      id = R.id.itemPurchaseConfirmPoint;
      View itemPurchaseConfirmPointView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmPointView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPoint = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmPointView);
      id = R.id.itemPurchaseConfirmPublicAdditionalSupport;
      View itemPurchaseConfirmPublicAdditionalSupportView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmPublicAdditionalSupportView == null) {
        break missingId;
      }
      // The nested binding is kept in a local and passed to the constructor only if all later
      // lookups also succeed; otherwise it is discarded.
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicAdditionalSupport = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmPublicAdditionalSupportView);
      id = R.id.itemPurchaseConfirmPublicSupport;
      View itemPurchaseConfirmPublicSupportView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmPublicSupportView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmPublicSupport = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmPublicSupportView);
      id = R.id.itemPurchaseConfirmSelectContract;
      View itemPurchaseConfirmSelectContractView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmSelectContractView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmSelectContract = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmSelectContractView);
      id = R.id.itemPurchaseConfirmWelfareDiscount;
      View itemPurchaseConfirmWelfareDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmWelfareDiscountView == null) {
        break missingId;
      }
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmWelfareDiscount = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmWelfareDiscountView);
      id = R.id.itemPurchaseConfirmYogumjeContract;
      View itemPurchaseConfirmYogumjeContractView = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseConfirmYogumjeContractView == null) {
        break missingId;
      }
      // Last of the thirteen nested bindings; after it the lookups return to plain views.
      ItemPurchaseConfirmDiscountBinding itemPurchaseConfirmYogumjeContract = ItemPurchaseConfirmDiscountBinding.bind(itemPurchaseConfirmYogumjeContractView);
      // The two LinearLayouts come between the nested items and the TextViews in lookup order.
      id = R.id.llPurchaseConfirmDiscountLifeService;
      LinearLayout llPurchaseConfirmDiscountLifeService = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseConfirmDiscountLifeService == null) {
        break missingId;
      }
      id = R.id.llPurchaseConfirmDiscountPromotion;
      LinearLayout llPurchaseConfirmDiscountPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseConfirmDiscountPromotion == null) {
        break missingId;
      }
      // From here, 35 TextView lookups follow in field order; a view of the wrong class under any
      // of these ids fails by ClassCastException at the assignment.
      id = R.id.tvPurchaseConfirmChangePrice;
      TextView tvPurchaseConfirmChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmChangePriceProcess;
      TextView tvPurchaseConfirmChangePriceProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceProcess == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmChangePriceResult;
      TextView tvPurchaseConfirmChangePriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceResult == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmChangePriceResultSub;
      TextView tvPurchaseConfirmChangePriceResultSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceResultSub == null) {
        break missingId;
      }
      // The ChangeYogumje text views sit between the ChangePrice ones and the device ones in
      // lookup order.
      id = R.id.tvPurchaseConfirmChangeYogumjeInfo;
      TextView tvPurchaseConfirmChangeYogumjeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangeYogumjeInfo == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmChangeYogumjeName;
      TextView tvPurchaseConfirmChangeYogumjeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangeYogumjeName == null) {
        break missingId;
      }
      // Device name and option are looked up after the ChangeYogumje text views; the device Group
      // and border line are separate required views.
      id = R.id.tvPurchaseConfirmDeviceName;
      TextView tvPurchaseConfirmDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDeviceName == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmDeviceOption;
      TextView tvPurchaseConfirmDeviceOption = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDeviceOption == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFactoryPrice;
      TextView tvPurchaseConfirmFactoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFactoryPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmFactoryPriceDate;
      TextView tvPurchaseConfirmFactoryPriceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmFactoryPriceDate == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuFee;
      TextView tvPurchaseConfirmHalbuFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuFee == null) {
        break missingId;
      }
      // The Section2 ids are distinct from their plain counterparts, so a layout that has only one
      // of the pair still fails bind.
      id = R.id.tvPurchaseConfirmHalbuFeeSection2;
      TextView tvPurchaseConfirmHalbuFeeSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuFeeSection2 == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuMonths;
      TextView tvPurchaseConfirmHalbuMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonths == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuMonthsSection2;
      TextView tvPurchaseConfirmHalbuMonthsSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonthsSection2 == null) {
        break missingId;
      }
      // Checked between tvPurchaseConfirmHalbuMonthsSection2 and tvPurchaseConfirmHalbuPrice,
      // following field order.
      id = R.id.tvPurchaseConfirmHalbuOriginalPriceSection1;
      TextView tvPurchaseConfirmHalbuOriginalPriceSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPriceSection1 == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuPrice;
      TextView tvPurchaseConfirmHalbuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuPriceSection2;
      TextView tvPurchaseConfirmHalbuPriceSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuPriceSection2 == null) {
        break missingId;
      }
      // HalbuRate and HalbuRateSection2 are checked back to back; a layout with only one of them
      // fails on whichever is absent.
      id = R.id.tvPurchaseConfirmHalbuRate;
      TextView tvPurchaseConfirmHalbuRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRate == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuRateSection2;
      TextView tvPurchaseConfirmHalbuRateSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRateSection2 == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuRespite;
      TextView tvPurchaseConfirmHalbuRespite = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRespite == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmHalbuRespiteNotice;
      TextView tvPurchaseConfirmHalbuRespiteNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRespiteNotice == null) {
        break missingId;
      }
      // The keep-price text views follow the Halbu ones; if tvPurchaseConfirmHalbuRespiteNotice is
      // found but this one is not, the message ends in :id/tvPurchaseConfirmKeepPrice.
      id = R.id.tvPurchaseConfirmKeepPrice;
      TextView tvPurchaseConfirmKeepPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmKeepPriceInfo;
      TextView tvPurchaseConfirmKeepPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceInfo == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmKeepPriceProcess;
      TextView tvPurchaseConfirmKeepPriceProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceProcess == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmKeepPriceProcessSub;
      TextView tvPurchaseConfirmKeepPriceProcessSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceProcessSub == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmKeepPriceResult;
      TextView tvPurchaseConfirmKeepPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceResult == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmKeepPriceResultSub;
      TextView tvPurchaseConfirmKeepPriceResultSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceResultSub == null) {
        break missingId;
      }
      // Although it shares the Halbu wording, this id is distinct from the HalbuPrice ids above
      // and is checked later.
      id = R.id.tvPurchaseConfirmMonthHalbuPrice;
      TextView tvPurchaseConfirmMonthHalbuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmMonthHalbuPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmPenaltyNotice;
      TextView tvPurchaseConfirmPenaltyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmPenaltyNotice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmYogumjeAdditionalPrice;
      TextView tvPurchaseConfirmYogumjeAdditionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeAdditionalPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmYogumjeInfo;
      TextView tvPurchaseConfirmYogumjeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeInfo == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmYogumjeMonthlyPrice;
      TextView tvPurchaseConfirmYogumjeMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeMonthlyPrice == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmYogumjeName;
      TextView tvPurchaseConfirmYogumjeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeName == null) {
        break missingId;
      }
      id = R.id.tvPurchaseConfirmYogumjeNotice;
      TextView tvPurchaseConfirmYogumjeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeNotice == null) {
        break missingId;
      }
      // Last TextView lookup; only the four plain View ids remain after it.
      id = R.id.tvPurchaseConfirmYogumjeTotalPrice;
      TextView tvPurchaseConfirmYogumjeTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeTotalPrice == null) {
        break missingId;
      }
      // Typed as View, these four lookups accept any view class, so they can fail only by absence,
      // never by a class mismatch.
      id = R.id.viewPurchaseConfirmChangePinkBorderLine;
      View viewPurchaseConfirmChangePinkBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmChangePinkBorderLine == null) {
        break missingId;
      }
      id = R.id.viewPurchaseConfirmChangePriceDivider;
      View viewPurchaseConfirmChangePriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmChangePriceDivider == null) {
        break missingId;
      }
      id = R.id.viewPurchaseConfirmDevicePinkBorderLine;
      View viewPurchaseConfirmDevicePinkBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmDevicePinkBorderLine == null) {
        break missingId;
      }
      // Final lookup of 67; passing this check means every required child exists.
      id = R.id.viewPurchaseConfirmKeepPinkBorderLine;
      View viewPurchaseConfirmKeepPinkBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmKeepPinkBorderLine == null) {
        break missingId;
      }
      // Arguments must stay in constructor order; many share a type, so a swap would compile and
      // still wire the wrong views. The root is cast to ConstraintLayout here, after all lookups.
      return new PurchaseConfirmContentBinding((ConstraintLayout) rootView, clPurchaseConfirmChangePrice, clPurchaseConfirmKeepPrice, clPurchaseConfirmPenaltyNotice, clPurchaseConfirmSectionDevice, clPurchaseConfirmSectionHalbu, clPurchaseConfirmSectionYogumje, clPurchaseConfirmSectionYogumjeDiscountContent, clPurchaseConfirmYogumjeNotice, groupPurchaseConfirmChangePriceResult, groupPurchaseConfirmDeviceContent, groupPurchaseConfirmKeepPriceResult, groupPurchaseConfirmMonthHalbuPriceContent, groupPurchaseConfirmMonthHalbuSection2, itemPurchaseConfirmBillingCard, itemPurchaseConfirmCash, itemPurchaseConfirmCombineDiscount, itemPurchaseConfirmConversionAdditionalSupport, itemPurchaseConfirmConversionSupport, itemPurchaseConfirmEtcDiscount, itemPurchaseConfirmHalbuCard, itemPurchaseConfirmPoint, itemPurchaseConfirmPublicAdditionalSupport, itemPurchaseConfirmPublicSupport, itemPurchaseConfirmSelectContract, itemPurchaseConfirmWelfareDiscount, itemPurchaseConfirmYogumjeContract, llPurchaseConfirmDiscountLifeService, llPurchaseConfirmDiscountPromotion, tvPurchaseConfirmChangePrice, tvPurchaseConfirmChangePriceProcess, tvPurchaseConfirmChangePriceResult, tvPurchaseConfirmChangePriceResultSub, tvPurchaseConfirmChangeYogumjeInfo, tvPurchaseConfirmChangeYogumjeName, tvPurchaseConfirmDeviceName, tvPurchaseConfirmDeviceOption, tvPurchaseConfirmFactoryPrice, tvPurchaseConfirmFactoryPriceDate, tvPurchaseConfirmHalbuFee, tvPurchaseConfirmHalbuFeeSection2, tvPurchaseConfirmHalbuMonths, tvPurchaseConfirmHalbuMonthsSection2, tvPurchaseConfirmHalbuOriginalPriceSection1, tvPurchaseConfirmHalbuPrice, tvPurchaseConfirmHalbuPriceSection2, tvPurchaseConfirmHalbuRate, tvPurchaseConfirmHalbuRateSection2, tvPurchaseConfirmHalbuRespite, tvPurchaseConfirmHalbuRespiteNotice, tvPurchaseConfirmKeepPrice, tvPurchaseConfirmKeepPriceInfo, tvPurchaseConfirmKeepPriceProcess, tvPurchaseConfirmKeepPriceProcessSub, tvPurchaseConfirmKeepPriceResult, tvPurchaseConfirmKeepPriceResultSub, tvPurchaseConfirmMonthHalbuPrice, tvPurchaseConfirmPenaltyNotice, tvPurchaseConfirmYogumjeAdditionalPrice, tvPurchaseConfirmYogumjeInfo, tvPurchaseConfirmYogumjeMonthlyPrice, tvPurchaseConfirmYogumjeName, tvPurchaseConfirmYogumjeNotice, tvPurchaseConfirmYogumjeTotalPrice, viewPurchaseConfirmChangePinkBorderLine, viewPurchaseConfirmChangePriceDivider, viewPurchaseConfirmDevicePinkBorderLine, viewPurchaseConfirmKeepPinkBorderLine);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/entry
    // form, such as a name ending in :id/groupPurchaseConfirmDeviceContent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
