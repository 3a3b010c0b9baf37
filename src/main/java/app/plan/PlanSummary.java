/*
 * Holds one phone quote and prices it. Its inputs are the carrier, the discount mode (GONGSI or
 * CHOICE, or the subscription's own mode while renting), the plan in priceInfo, the device, an
 * optional subscription, a bundle, add-ons and the payment choice. The monthly price starts from
 * priceInfo's discounted base. getTotalPlanPrice then subtracts the monthly-fee discount,
 * getDiscountValue, calculateFinalPrice and getSubsidyTotal, which call one another and branch by
 * carrier and by keywords in promoText and benefitText. Device financing comes from LoanSchedule
 * objects built fresh from these fields, and the cost, support and selected-discount setters run
 * recalculate so typed payment amounts still fit. State moves through a Parcel, read in
 * writeToParcel's order, or through the copy constructor.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.carrier.FamilyDiscountParser;
import app.carrier.LgYoCalculator;
import app.carrier.TierCalculator;
import app.contract.BasePlan;
import app.contract.ContractDiscountPlan;
import app.contract.ExtraBonusPlan;
import app.contract.PlanSelection;
import app.contract.PlanType;
import app.contract.ShareMode;
import app.contract.SharedPlan;
import app.contract.SubsidyPlan;
import app.discount.DiscountItem;
import app.insurance.InsuranceInfo;
import app.item.ItemData;
import app.model.Plan;
import app.model.ProductType;
import app.promotion.ContractInfo;
import app.promotion.ProductOption;
import app.ui.LoanSchedule;
import app.ui.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every field added here must be written in writeToParcel, read at the same position in the Parcel
 * constructor and copied in the copy constructor. The quote-screen fields go through
 * copyQuoteState, writeQuoteState and readQuoteState instead. A field left out of any of these is
 * lost or misread after a parcel round trip or a copy.
 */
public class PlanSummary implements Parcelable {

    /**
     * Most pricing methods branch on SKT, KT and LG and treat every other carrier alike, while
     * subCarrier is consulted only together with Hello.
     */
    Carrier carrier;
    Carrier subCarrier;
    /**
     * Read through getDiscountMode, which returns the subscription's mode instead while rental is
     * set and a subscription exists; setDiscountMode writes to whichever of the two is in use.
     */
    DiscountType discountMode = DiscountType.GONGSI;
    /**
     * Combined with a subscription, this moves the discount mode and the basic fee onto the
     * subscription; with the subscription's product type it also zeroes or caps the payment
     * amounts.
     */
    boolean rental;
    /**
     * While false, setPriceInfo leaves installmentA and installmentB untouched, and
     * setInstallment(false) zeroes them along with rentalFee.
     */
    boolean installment = false;
    /**
     * Null means no plan; most getters then answer 0, an empty string or null instead of failing.
     */
    PlanInfo priceInfo;
    ProductItem deviceInfo;
    ProductDetail3 optionInfo;
    Plan subscription;
    /**
     * The amount getRentalDiscount hands out; the setters for monthlyFeeA and monthlyFeeB reset it
     * to 0 before recalculating.
     */
    int extraCharge;
    /**
     * Filled from deviceInfo.getCount2() by setDeviceInfo and overridable through setDeviceCost;
     * isCostChanged compares it with the device's listed value.
     */
    int deviceCost;
    /**
     * Support amounts for the two plan kinds. getSupportAmount takes monthlyFeeA when
     * isCarrierPlanValid is true and monthlyFeeB otherwise, and setPriceInfo loads them from the
     * plan's getFee5g and getFeeLte.
     */
    int monthlyFeeA;
    int monthlyFeeB;
    /**
     * Per-kind amounts read by getInstallmentValue with the same isCarrierPlanValid choice; in
     * CHOICE mode that method returns 0 whatever they hold.
     */
    int installmentA;
    int installmentB;

    /**
     * Reported by getRentalFee only in GONGSI mode; recalculate zeroes it when the device cost
     * left after support, rental discount and installment no longer covers it.
     */
    int rentalFee;

    /**
     * Besides choosing the notice wording in buildNotice, this decides isCarrierPlanValid for LG:
     * only LG_SIX_PLAN selects the A amounts there.
     */
    ProductPlan plan = ProductPlan.LG_SIX_PLAN;
    /**
     * Passed to LoanSchedule through getBasicFeeValue, which swaps in the subscription's version
     * while renting and 0 once a payment type is chosen.
     */
    int basicFee = 24;
    /**
     * Only one payment type is active at a time. For it, getPointAmount, getCashDiscount or
     * getRemainingPoints compute the amount from the price instead of returning the typed field,
     * and setPaymentType clears the field of the type being left.
     */
    PaymentType paymentType = PaymentType.NONE;
    /**
     * Typed payment amounts. recalculate may zero any of them when together they exceed what
     * remains to be paid, and for the rental product types the getters answer 0 whatever is
     * stored.
     */
    int pointAmount = 0;
    int cardDiscount = 0;
    int basicDiscount = 0;
    /**
     * Items that go with basicDiscount; setBenefits replaces the list, and the Parcel constructor
     * builds a fresh list before reading into it.
     */
    ArrayList	itemList = null;
    int cashDiscount = 0;

    /**
     * contractMonths is handed to priceInfo.getMonthlyFee and periodMonths to
     * priceInfo.computeDiscount; getContractMonths answers 24 while no plan is set.
     */
    protected int contractMonths = 24;
    protected int periodMonths = 24;

    private boolean excluded = false;
    String planName = "";
    String promoText = "";
    String note = "";
    /**
     * Chooses the percentage or fixed-amount branch of getDiscountValue; getBasisType reports
     * PRICE whenever a bundle is set.
     */
    DiscountType2 basisType = DiscountType2.PRICE;
    /**
     * Returned by getSpecialDiscount except in the KT family-count case, which computes its own
     * figure.
     */
    int discountAmount = 0;
    /**
     * Combined-plan discount. When it is a SubsidyPlan, the extra discount, extra deposit and
     * labels live on it instead of in the fields below. When it is set at all, getDiscountValue
     * takes the bundle's share for this line.
     */
    BasePlan bundle;
    /**
     * Keyword text that calculateFinalPrice, getDiscountAmount and getDiscountValue test with
     * contains, so any text holding a keyword selects that keyword's branch.
     */
    String benefitText = "";
    /**
     * Used only by calculateFinalPrice: with PERCENT the rate is a percentage of the computed
     * value, otherwise the rate is itself the amount.
     */
    DiscountType2 discountType = DiscountType2.PRICE;
    int discountRate = 0;

    /**
     * Three cards. rewardPoints backs the CARD payment and the point getters; paymentPoints
     * supplies getPaymentPointCount, which getTotalPlanPrice subtracts; extraPoints supplies
     * getExtraPointCount and the card code.
     */
    private CardInfo rewardPoints = new CardInfo();
    private CardInfo paymentPoints = new CardInfo();
    private CardInfo extraPoints = new CardInfo();

    /**
     * Shared with the source by the copy constructor; the Parcel constructor reads typed CardInfo
     * items into it.
     */
    private ArrayList benefitList = new ArrayList();
    String subtitle = "", extraText = "";
    /**
     * Storage-card amount: cleared when the payment type leaves STORAGE_CARD, and fed as the extra
     * amount into the schedule getRemainingPoints builds.
     */
    int deductAmount = 0;
    int supportAmount = 0;
    /**
     * Counted add-on entries. resetDataEntries fills them only for KT and LG and sets null for
     * other carriers, and every reader checks for null.
     */
    DataEntry[]	dataEntries = null;

    private String secondaryName = "";
    private String linkText = "";
    private String serviceName = "";
    private String rateName = "";
    private String memo = "";

    /**
     * setContractInfo and setInsurance substitute empty objects for null, so most getters call
     * through these without checks.
     */
    private ContractInfo contractInfo = new ContractInfo();
    private InsuranceInfo insurance = new InsuranceInfo();
    /**
     * Holds PlanInfo3 items; setAddons adopts the caller's list rather than copying it.
     */
    ArrayList	addons = new ArrayList();

    /**
     * Used only while the bundle is not a SubsidyPlan; otherwise the bundle's bonus limit and
     * bonus amount stand in for these.
     */
    private int extraDiscount = 0;
    private int extraDeposit = 0;
    private String tvLabel = "";
    private String internetLabel = "";
    /**
     * Added on top in getTotalPlanPrice when useProductDiscount is true.
     */
    int discountBudget;
    /**
     * Written as a side effect of getCalendarPrice: the prorated plan price less early-paid
     * entries, floored to tens.
     */
    private int cachedSupport = 0;
    private List relatedProducts;


    /**
     * Reads contractInfo, which setContractInfo keeps non-null.
     */
    public int contractDiscount(boolean useAdditional) {
        return contractInfo.getDiscount(useAdditional);
    }


    /**
     * Starts from the field defaults: GONGSI mode, LG_SIX_PLAN, basicFee 24, 24-month terms,
     * PaymentType.NONE, and empty cards and lists.
     */
    public PlanSummary() {

    }

    public ProductPlan getPlanType(){
        return plan;
    }

    public void setPlanType(ProductPlan plan) {
        this.plan = plan;
    }

    public void setExtraCharge(int fee){
        this.extraCharge = fee;
    }

    public DataEntry[] getDataEntries() {
        return dataEntries;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public DiscountType2 getDiscountType() {
        return discountType;
    }

    public BasePlan getBundle(){
        return bundle;
    }

    /**
     * For GONGSI this is priceInfo.getAmount for the current plan kind, and 0 in CHOICE mode;
     * hasPriceChange compares it with the stored installment value.
     */
    public int getPriceDiscount() {
        return getBundleDiscount(isCarrierPlanValid());
    }

    /**
     * A SubsidyPlan bundle takes the amount as its bonus limit, which getExtraDiscount reads back
     * only for the bundle's selected line.
     */
    public void setExtraDiscount(int amount) {
        if (bundle != null && bundle instanceof SubsidyPlan) {
            ((SubsidyPlan) bundle).setBonusLimit(amount);
        } else {
            extraDiscount = amount;
        }
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    /**
     * Discount on the plan price, keyed by benefitText. It builds the value the discount applies
     * to, turns discountRate into an amount, caps it and rounds it to tens. getDiscountAmount,
     * getRemainingPrice, getDiscountValue and getTotalPlanPrice all call it, and it calls
     * getDiscountValue(false) in turn.
     */
    public int calculateFinalPrice(boolean useAdditional) {
        // No plan or no keyword gives no discount, so callers can subtract the result
        // unconditionally.
        if (priceInfo == null || StringUtil.isEmpty(benefitText)) return 0;

        int rate = discountRate;
        int price = priceInfo.getBasePrice();

        DiscountType2 discountType = this.discountType;

        // For LG the installment discount joins only when benefitText holds one particular
        // keyword; every other carrier always takes it.
        int discount = (carrier == Carrier.LG)?0:getInstallmentDiscount(false);

        if (carrier == Carrier.LG && benefitText.contains("\uc5f0\uae08"))
            discount = getInstallmentDiscount(false);

        // Monthly-fee discount for the contract length, dropped for SKT or KT when promoText names
        // particular family combinations.
        int monthlyFee = priceInfo.getMonthlyFee(false, contractMonths);

        if ((carrier == Carrier.SKT && promoText.contains("\uc628\uac00\uc871\ud560\uc778")) ||
                (carrier == Carrier.KT && promoText.contains("\uad6c") && promoText.contains("\uac00\uc871") && promoText.contains("\uacb0\ud569")))
            monthlyFee = 0;

        int value;

        // Value the rate applies to. The first pair of keywords takes the whole base price;
        // otherwise the monthly-fee discount, getDiscountValue(false) and, depending on carrier
        // and keyword, the installment discount and the subsidy items come off.
        if (carrier == Carrier.SKT) {
            if (benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c"))
                value = price;
            else if (!benefitText.contains("\uc5f0\uae08"))
                value = price - monthlyFee - getDiscountValue(false);
            else
                value = price - monthlyFee - getDiscountValue(false) - discount - getSubsidyTotal(false);
        } else if (carrier == Carrier.KT) {
            // For one keyword pair, KT subtracts only the counted items whose names lack the named
            // key (sumDiscounts with contains false). Otherwise it subtracts the installment
            // discount and the full subsidy total.
            if (benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c"))
                value = price;
            else if (benefitText.contains("\uc7a5\uc560") || benefitText.contains("\uc720\uacf5\uc790"))
                value = price - getDiscountValue(false) - monthlyFee - sumDiscounts(false, false, "Y\uad70\uc778");
            else
                value = price - discount - getDiscountValue(false) - monthlyFee - getSubsidyTotal(false);
        } else {
            // Carriers other than SKT and KT land here. With one keyword they also subtract the
            // counted items lacking a named key and the installment discount.
            if (benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c"))
                value = price;
            else if (!benefitText.contains("\uc5f0\uae08"))
                value = price - priceInfo.getMonthlyFee(false, contractMonths) - getDiscountValue(false);
            else
                value = price - priceInfo.getMonthlyFee(false, contractMonths) - getDiscountValue(false)
                        - sumDiscounts(false, false, "\uc2dc\uadf8\ub2c8\ucc98") - discount;
        }

        // Clamped so discounts larger than the price give a base of 0 rather than a negative one.
        value = Math.max(0, value);

        int supportAmount;

        // Percent case: a value of 50,000 at rate 25 gives 12,500. Fixed case: rate 10,000 with
        // value 40,000 under one of the two keywords adds min(10,500, 30,000 × 0.35 = 10,500),
        // giving 20,500; without those keywords the rate alone is the amount.
        if (discountType == DiscountType2.PERCENT) {
            supportAmount = value * rate / 100;
        } else {
            // 35% of the remainder, capped at 10,500
            supportAmount = rate + (benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uc8fc\uac70/\uad50\uc721")
                    ? (int) Math.min(10500.0, (value - rate) * 0.35) : 0);
        }

        // One keyword caps the amount at 11,000.
        if (benefitText.contains("\uc5f0\uae08") && supportAmount > 11000) {
            supportAmount = 11000;
        }

        // The result never exceeds the base price. With useAdditional a tenth is added by integer
        // division, then the total is rounded to the nearest ten: 12,345 becomes 13,579 and then
        // 13,580.
        value = Math.min(price, supportAmount);
        return (int) (Math.round((useAdditional ? value + value / 10 : value) / 10.0) * 10.0);
    }

    /**
     * Builds a schedule with no payment amounts applied. It calls deviceInfo.getCount2() directly,
     * so a device must be set, and it reads the device's listed cost rather than a deviceCost set
     * through setDeviceCost.
     */
    public LoanSchedule toCalcInput() {
        return new LoanSchedule(
                carrier,
                subscription,
                getDiscountMode(),
                getBasicFeeValue(),
                deviceInfo.getCount2(),
                getSupportAmount(),
                getInstallmentValue(isCarrierPlanValid(), true),
                getRentalFee(),
                getRentalDiscount(isPublicPlan()),
                0,
                0,
                0,
                0,
                0,
                false,
                0,
                false
        );
    }

    /**
     * 0 outside GONGSI mode or without a plan.
     */
    public int getBundleDiscount(boolean useAdditional) {
        if (priceInfo == null)
            return 0;

        return isPublicPlan() ? priceInfo.getAmount(useAdditional) : 0;
    }

    /**
     * Ignored while the bundle is a SubsidyPlan, since getTvLabelValue then answers a fixed label.
     */
    public void setTvLabel(String tv) {
        if (bundle == null || !(bundle instanceof SubsidyPlan))
            tvLabel = tv;
    }

    public void setContractMonths(int months) {

        contractMonths = months;
    }

    public String getBenefitText() {
        return benefitText;
    }

    /**
     * Joins the add-on keywords with a comma and a space; empty when there are no add-ons.
     */
    public String getAddonNames() {

        StringBuilder name = new StringBuilder();

        for (int i = 0; i < addons.size(); i++) {
            PlanInfo3 addon = (PlanInfo3) addons.get(i);

            if (i != 0)
                name.append(", ");

            name.append(addon.getKeyword());
        }

        return name.toString();
    }

    public ArrayList getItemList(){
        return itemList;
    }

    public int getMonthlyFee() {
        return getMonthlyPrice(false);
    }

    public void setInternetLabel(String internet) {
        if (bundle == null || !(bundle instanceof SubsidyPlan))
            internetLabel = internet;
    }

    /**
     * A new plan reloads the support amounts, and reloads the installment amounts only while
     * installment is on; null makes the support amounts 0. A bundle is told which plan its line
     * now carries and is refreshed, but only for a plan with a non-empty title.
     */
    public void setPriceInfo(PlanInfo priceInfo) {

        this.priceInfo = priceInfo;

        monthlyFeeA = (priceInfo == null)? 0: priceInfo.getFee5g();
        monthlyFeeB = (priceInfo == null)? 0: priceInfo.getFeeLte();

        if (installment) {
            installmentA = (priceInfo == null)? 0: priceInfo.getAmount(true);
            installmentB = (priceInfo == null)? 0: priceInfo.getAmount(false);
        }

        if (bundle != null && priceInfo != null && !StringUtil.isEmpty(priceInfo.getTitle())) {
            bundle.onItemChanged(bundle.getLineIndex(), priceInfo);
            bundle.refresh();
        }
    }

    public PlanInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * Java binds && before ||, so the TYPE_RENTAL_SUBSCRIPT product answers 0 even without rental,
     * while the other rental types need rental set.
     */
    public int getPointAmount() {
        if (rental && (ProductType.isRentalType(getProductType()) || getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) || getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) return 0;

        // Paying by points, the amount is what the schedule leaves after the basic, reward and
        // cash amounts, with points at 0. The calls it makes derive their own amounts only for
        // CASH and CARD, so the getters do not loop.
        if (hasPaymentType() && paymentType == PaymentType.POINT)
            return computePrice(0, getBasicDiscount(), getRemainingPoints(), getCashDiscount(), 0);

        return pointAmount;
    }

    public int getBasicDiscount() {
        if (rental && (ProductType.isRentalType(getProductType()) || getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) || getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) return 0;
        return basicDiscount;
    }

    /**
     * Plan fee for the current kind; it answers 0 only when applyCarrier, rental and product type
     * TYPE_RENTAL_NONE hold together.
     */
    public int getMonthlyPrice(boolean applyCarrier) {
        if (priceInfo == null)
            return 0;

        int price = (isCarrierPlanValid())
                ? priceInfo.getFee5g()
                : priceInfo.getFeeLte();

        if (!applyCarrier || !rental || getProductType() != ProductType.TYPE_RENTAL_NONE)
            return price;

        return 0;
    }

    public void setPaymentPoints(CardInfo points) {
        this.paymentPoints = points;
    }

    public void setPriceLabel(String name) {
        if (priceInfo != null)
            priceInfo.setPlanName(name);
    }

    public ArrayList getAddons() {
        return addons;
    }

    /**
     * The subsidy (공시지원금) as the quote applies it: the print form's early-leave costs, the
     * quote's extra-price check and the manual-entry note read it beside the store's support.
     */
    public int getDeductAmount() {
        return getSupportAmount();
    }

    /** The amount paid by storage card (PaymentType.STORAGE_CARD), as the payment request form prints it. */
    public int getPaymentAmount() {
        return deductAmount;
    }

    /** The storage card's instalment months, as the payment request form prints them (1 is a lump sum). */
    public int getPaymentCount() {
        return extraPoints.getInstallmentMonths();
    }

    /**
     * For the CASH payment type the amount is what the schedule leaves after points, basic and
     * reward with cash at 0, the counterpart of getPointAmount.
     */
    public int getCashDiscount() {
        if (rental && (ProductType.isRentalType(getProductType()) || getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) || getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT)
            return 0;

        if (!hasPaymentType() || paymentType != PaymentType.CASH)
            return cashDiscount;

        return computePrice(getPointAmount(), getBasicDiscount(), getRemainingPoints(), 0, 0);
    }

    public String getPriceName() {
        return priceInfo == null ? null : priceInfo.getPlanName();
    }

    public void setRewardPoints(CardInfo points) {
        rewardPoints = points;
    }

    /** The reopened quote's light card, the card the quote reads as its reward card. */
    public void setPrimaryCarrier(CardInfo lightCard) {
        rewardPoints = lightCard;
    }

    /**
     * Sums each add-on's getCount(); 0 with no add-ons.
     */
    public int getAddonTotal() {
        int price = 0;

        for (int i = 0; i < addons.size(); i++) {
            PlanInfo3 addon = (PlanInfo3) addons.get(i);

            price += addon.getCount();
        }

        return price;
    }

    /**
     * The index-based methods below index into this list; it is null without a plan.
     */
    public ArrayList<DiscountItem> getDiscountList() {
        return priceInfo != null ? priceInfo.items : null;
    }

    public String getPriceDesc() {
        return priceInfo == null ? null : priceInfo.getDetail();
    }

    public String getPriceCode() {
        return priceInfo == null ? null : priceInfo.getTitle();
    }

    /** The plan's code under the name the price-history and promotion calls use (one field with getPriceCode). */
    public String getPlanCode() { return getPriceCode(); }

    public void setContractInfo(ContractInfo info) {
        contractInfo = info == null ? new ContractInfo() : info;
    }

    /**
     * Amount of the discount item at index. A PERCENT item's amount is a percentage of a base from
     * which, per carrier, the welfare amount, special discount, monthly fee and every earlier
     * counted item have been taken off. Percentages therefore stack: 10% of 50,000 is 5,000, and a
     * second 10% applies to the remaining 45,000, giving 4,500. Other items answer their stored
     * amount.
     */
    public int getDiscountAmount(int index, boolean useAdditional) {
        if (getDiscountList() != null) {
            DiscountItem di = (DiscountItem) getDiscountList().get(index);

            if (di.getType().equals(DiscountType2.PERCENT.toString())) {
                int basePrice = getBasePrice(useAdditional);
                int monthlyFee = priceInfo.getMonthlyFee(useAdditional, contractMonths);
                int installment = 0;

                // The welfare amount is taken off only without one keyword, and for KT only with
                // one of four further keywords.
                if(!benefitText.contains("\uc5f0\uae08") && (carrier != Carrier.KT || benefitText.contains("\uc7a5\uc560") || benefitText.contains("\uc720\uacf5\uc790")
                        || benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c")))
                    installment = calculateFinalPrice(useAdditional);

                // Each earlier item is recomputed through this method again, recursively, so the
                // work grows quickly with the item's position.
                int partialAmount = getPartialDiscount(useAdditional, index);

                // SKT, LG and KT's named item take the discounted base less special discount,
                // monthly fee, welfare amount and earlier items. Other KT items subtract the
                // welfare amount only for two keywords, plus the installment discount and earlier
                // items. Other carriers keep getBasePrice.
                if (carrier == Carrier.SKT) {
                    basePrice = priceInfo.getDiscountedBase(useAdditional);

                    basePrice -= getDiscountValue(useAdditional) + monthlyFee + installment + partialAmount;
                } else if (carrier == Carrier.KT) {
                    if (di.getName().contains("Y\uad70\uc778")) {
                        basePrice = priceInfo.getDiscountedBase(useAdditional);

                        basePrice -= (installment + partialAmount + getDiscountValue(useAdditional) + monthlyFee);
                    } else {
                        int priceSubsidy = 0;

                        if (benefitText.contains("\uc218\uae09\uc790") || benefitText.contains("\ucc28\uc0c1\uc704"))
                            priceSubsidy = calculateFinalPrice(useAdditional);

                        basePrice = priceInfo.getDiscountedBase(useAdditional) - (priceSubsidy + getInstallmentDiscount(useAdditional) + partialAmount);
                    }
                } else if (carrier == Carrier.LG) {
                    basePrice = priceInfo.getDiscountedBase(useAdditional);

                    basePrice -= getDiscountValue(useAdditional) + monthlyFee + installment + partialAmount;
                }

                // A percentage with nothing left to apply to answers -1, which getPartialDiscount
                // counts as 0.
                if (di.getAmount(false) > 0 && basePrice == 0)
                    return -1;

                // Computed in float and truncated: 10 on a base of 45,000 gives 4,500.
                return (int) (di.getAmount(false) * (basePrice / 100.0f));
            } else return di.getAmount(useAdditional);
        }

        return 0;
    }

    public void setContractText(String contract) {
        contractInfo.setText(contract);
    }

    /**
     * Only in CHOICE mode with a positive period; the last argument is true only for Hello with LG
     * as sub-carrier.
     */
    public int getInstallmentDiscount(boolean useAdditional) {
        return (priceInfo != null && isChoiceMode() && getPeriod() > 0)
                ? priceInfo.computeDiscount(useAdditional, isChoiceMode(), periodMonths, (carrier == Carrier.Hello && subCarrier == Carrier.LG)) : 0;
    }

    /**
     * Hello on KT with a non-3G plan category and one promo keyword shows no label; otherwise it
     * expects the plan's list to hold the index.
     */
    public String getDiscountLabel(int index) {

        if (carrier == Carrier.Hello && subCarrier == Carrier.KT && getDeviceCategory() != DeviceType.PHONE3G &&
                promoText != null && promoText.contains("\uc720\ubb34\uc120"))
            return "";

        return priceInfo != null ? ((DiscountItem) getDiscountList().get(index)).getName() : "";
    }

    public String getPriceNote() {
        return priceInfo == null ? "" : priceInfo.getSummary();
    }

    public void setDiscountType(DiscountType2 type) {
        discountType = type;
    }

    /**
     * 0 in GONGSI mode, which makes getInstallmentDiscount 0 there; 24 while no plan is set.
     */
    public int getPeriod() {
        if (getDiscountMode() == DiscountType.GONGSI) {
            return 0;
        }

        return priceInfo == null ? 24 : periodMonths;
    }


    /**
     * Adds every item valid for the current mode, matched by the enum's name, or common to all;
     * unlike getPartialDiscount it neither checks the count nor clamps a -1.
     */
    public int getSubsidyTotal(boolean useAdditional) {
        int totalAmount = 0;

        if (getDiscountList() == null) return 0;

        for (int i = 0; i < getDiscountList().size(); i++) {
            if (((DiscountItem) getDiscountList().get(i)).supportsMode(getDiscountMode().toString()) || ((DiscountItem) getDiscountList().get(i)).isCommon()) {
                totalAmount += getDiscountAmount(i, useAdditional);
            }
        }

        return totalAmount;
    }

    public DeviceType getDeviceType() {
        return deviceInfo == null ? null : deviceInfo.getDeviceType();
    }



    public void setDiscountRate(int discountRate){
        this.discountRate = discountRate;
    }


    /**
     * In GONGSI mode with periodMonths at 0, this stores 24 into periodMonths as a side effect.
     */
    public int getRentalMonths() {
        if (priceInfo == null){
            return 24;
        }

        if (isPublicPlan() && periodMonths == 0) {
            periodMonths = 24;
            return 24;
        }

        return periodMonths;
    }

    /**
     * Sums the items before currIndex that are counted and valid for the mode, taking a -1 as 0.
     */
    public int getPartialDiscount(boolean useAdditional, int currIndex) {
        int totalAmount = 0;

        if (getDiscountList() == null) return 0;

        for (int i = 0; i < currIndex; i++) {
            DiscountItem discount = (DiscountItem) getDiscountList().get(i);

            if (discount.getCount() > 0 &&
                    (discount.supportsMode(getDiscountMode().toString()) || discount.isCommon())) {

                int amount = getDiscountAmount(i, useAdditional);

                totalAmount += Math.max(amount, 0);
            }
        }

        return totalAmount;
    }


    /** The plan's name (P_plan_name), which the quote's label, the print and the plan rules read; its title is its P_idx. */
    public String getDeviceName() {
        return priceInfo == null ? "" : priceInfo.getPlanName();
    }

    public void setBenefitText(String benefitType) {
        benefitText = benefitType;
    }

    /**
     * 0 outside GONGSI mode. For a rental with a postponed subscription, the fee is capped by the
     * device cost left after support, rental discount, installment and subscription fee. A cost of
     * 1,000,000 less 300,000, 100,000, 0 and 200,000 leaves 400,000, so a 500,000 fee is reported
     * as 400,000.
     */
    public int getRentalFee() {
        if (isPublicPlan()) {
            if (rental && subscription != null && getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT)
                return Math.min(rentalFee, Math.max(0, getDeviceCost() - getSupportAmount(true, true) - getRentalDiscount(true) - getInstallmentFee() - getSubscriptionFee()));

            return rentalFee;
        }

        return 0;
    }

    /**
     * With contains true, each key adds only the first counted matching item. With contains false,
     * each key adds every counted item whose name lacks it, so with two keys an item lacking both
     * is added twice. Items must also be valid for the mode or common.
     */
    public int sumDiscounts(boolean useAdditional, boolean contains, String ...keys) {
        int totalAmount = 0;

        if (getDiscountList() == null) return 0;

        for(String key: keys) {
            for (int i = 0; i < getDiscountList().size(); i++) {
                DiscountItem discount = (DiscountItem) getDiscountList().get(i);

                if (contains) {
                    if (discount.getCount() > 0 && discount.getName().contains(key) && (discount.supportsMode(getDiscountMode().toString()) || discount.isCommon())) {
                        totalAmount += getDiscountAmount(i, useAdditional);

                        break;
                    }

                } else {
                    if (!discount.getName().contains(key) && discount.getCount() > 0 && (discount.supportsMode(getDiscountMode().toString()) || discount.isCommon())) {
                        totalAmount += getDiscountAmount(i, useAdditional);
                    }
                }
            }
        }

        return totalAmount;
    }

    public String getPriceStatus(boolean STATUS) {
        return priceInfo == null ? "" : priceInfo.getDisplayName(STATUS);
    }

    /**
     * Null clears the current list in place; otherwise the caller's list becomes the field, so
     * later changes to it show here.
     */
    public void setAddons(ArrayList addons) {

        if (addons == null)
            this.addons.clear();
        else
            this.addons = addons;
    }

    /**
     * Installment value for the current kind, without the isRemain zeroing.
     */
    public int getInstallmentFee() {
        final int total = getInstallmentOf(isCarrierPlanValid());

        return total;
    }

    public int getCachedSupport() {
        return cachedSupport;
    }

    public int getBasePrice(boolean useAdditional) {
        return priceInfo == null ? 0 : priceInfo.getDiscountedBase(useAdditional);
    }

    public void setRentalMonths(int months) {

        periodMonths = months;
    }

    public int getInstallmentOf(boolean useCarrierDiscount) {
        return getInstallmentValue(useCarrierDiscount, false);
    }

    /**
     * In GONGSI mode, the stored support amount of the current kind, 18 included; in CHOICE mode,
     * 0.
     */
    public int getPointMonthly() {
        return getPrevFee(isPublicPlan());
    }

    /**
     * Base left for the item at index, mirroring getDiscountAmount's base without the percentage
     * step; the welfare amount is skipped only for one keyword. It reads priceInfo unchecked, so a
     * plan must be set; without a discount list it is the plain discounted base.
     */
    public int getRemainingPrice(int index, boolean useAdditional) {
        int price = priceInfo.getDiscountedBase(useAdditional);

        if (getDiscountList() != null) {
            DiscountItem di = (DiscountItem) getDiscountList().get(index);
            int monthlyFee = priceInfo.getMonthlyFee(useAdditional, contractMonths);
            final int installment = benefitText.contains("\uc5f0\uae08")?0 : calculateFinalPrice(useAdditional);
            final int partialAmount = getPartialDiscount(useAdditional, index);

            if (carrier == Carrier.SKT) {
                price = priceInfo.getDiscountedBase(useAdditional);

                price -= installment + getDiscountValue(useAdditional) + monthlyFee + partialAmount;
            } else if (carrier == Carrier.KT) {
                if (di.getName().contains("Y\uad70\uc778")) {
                    price = priceInfo.getDiscountedBase(useAdditional);

                    price -= (installment + partialAmount + getDiscountValue(useAdditional) + monthlyFee);
                } else {
                    int priceSubsidy = 0;

                    if (benefitText.contains("\uc218\uae09\uc790") || benefitText.contains("\ucc28\uc0c1\uc704"))
                        priceSubsidy = calculateFinalPrice(useAdditional);

                    price = priceInfo.getDiscountedBase(useAdditional) - (priceSubsidy + getInstallmentDiscount(useAdditional) + partialAmount);
                }
            } else if (carrier == Carrier.LG) {
                price = priceInfo.getDiscountedBase(useAdditional);

                price -= getDiscountValue(useAdditional) + monthlyFee + installment + partialAmount;
            }
        }

        return price;
    }

    public void setRentalFee(int fee){
        rentalFee = fee;
    }

    /**
     * 0 in CHOICE mode. With isRemain, the stored values 18 and 8 are reported as 0 as well.
     */
    public int getInstallmentValue(boolean useCarrierDiscount, boolean isRemain) {

        int	value	= (useCarrierDiscount)?installmentA:installmentB;

        if (isPublicPlan()) {
            return isRemain && (value == 18 || value == 8)?0:value;
        } else {
            return 0;
        }
    }

    /**
     * Support amount of the current kind when the flag is true, else 0; getPointMonthly passes
     * isPublicPlan().
     */
    public int getPrevFee(boolean useCarrierDiscount) {
        return (useCarrierDiscount)?( (isCarrierPlanValid())?monthlyFeeA:monthlyFeeB): 0;
    }

    /**
     * Taken from the plan, whereas getDeviceType reads the device; buildNotice uses both.
     */
    public DeviceType getDeviceCategory() {
        return priceInfo == null ? null : priceInfo.getPlanType();
    }

    /**
     * It stores into installmentA or installmentB for the current kind, not into the monthly fees.
     */
    public void setMonthlyFee(int fee) {
        setInstallmentValue(fee, isCarrierPlanValid());
    }

    /**
     * Shown only when the bundle discount equals the installment value and the plan's amount is
     * not 18. Characters 2 to 10 of the transfer date lose their dashes, so a 'YYYY-MM-DD' prefix
     * becomes 'YY/MM/DD', wrapped in parentheses with a suffix. An all-zero date, or any exception
     * such as a short or null string, gives an empty string.
     */
    public String getPriceBasisDate() {
        String priceStdDate = "";
        if (priceInfo != null) {
            if (!hasPriceChange() && priceInfo.getAmount(hasPriceChange()) != 18) {
                try {
                    priceStdDate = priceInfo.getTransDate().substring(2, 10).replace("-","/");
                    if (priceStdDate.equals("00/00/00")) {
                        priceStdDate = "";
                    } else {
                        priceStdDate = "(" + priceStdDate + " \uae30\uc900)";
                    }
                } catch (Exception e) {
                    priceStdDate = "";
                }
            }
        }
        return priceStdDate;
    }

    public int getBasicFee() {
        return basicFee;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    /**
     * A direct write with no recalculation, unlike the monthly-fee setters.
     */
    public void setInstallmentValue(int fee, boolean useCarrierDiscount) {
        if (useCarrierDiscount){
            installmentA = fee;
        }
        else{
            installmentB = fee;
        }
    }

    public ProductItem getDeviceInfo() {
        return deviceInfo;
    }

    public Plan getSubscription() {
        return subscription;
    }

    /**
     * True when some add-on's keyword contains every given name; the first name it lacks ends that
     * add-on's check. With no names it is false.
     */
    public boolean containsAddon(String ...names) {
        for(int i = 0; i < addons.size(); i++) {
            String addonName = ((PlanInfo3) addons.get(i)).getKeyword();
            boolean contains = false;

            for (String name: names) {
                contains = addonName.contains(name);

                if (!contains)
                    break;
            }

            if (contains)
                return true;
        }

        return false;
    }

    /**
     * Turning it off zeroes both installment amounts and rentalFee; turning it on restores
     * nothing, which restoreInstallmentFee does.
     */
    public void setInstallment(boolean installment) {
        this.installment = installment;

        if (!installment)
            installmentA = installmentB = rentalFee = 0;
    }

    /**
     * The device's listed cost, which deviceCost may have been overridden away from.
     */
    public int getDeviceCost2() {
        return (deviceInfo == null)?0:deviceInfo.getCount2(); }

    public int getSubscriptionFee() {
        return (subscription == null)?0:subscription.getPrice();
    }

    public boolean isChoiceMode() {
        return getDiscountMode() == DiscountType.CHOICE;
    }

    /**
     * Resets deviceCost to the new device's listed cost, discarding any override; null gives 0.
     */
    public void setDeviceInfo(ProductItem deviceInfo) {
        this.deviceInfo = deviceInfo;
        deviceCost = deviceInfo == null ? 0 : deviceInfo.getCount2();
    }

    /** The device maker's name (삼성, 애플 …), the second field the device lookup fills in. */
    public String getMakerName() {
        return deviceInfo == null ? null : deviceInfo.getName();
    }

    public String getDeviceModel(){
        return deviceInfo == null ? null : deviceInfo.getModel();
    }

    public String getSubscriptionName() {
        return subscription == null ? "" : subscription.getDescription();
    }

    public boolean isInstallmentPlan() {
        return installment;
    }

    /**
     * A change of type zeroes the amount kept for the previous one (for CARD, the reward card's
     * amount), so a typed value does not stay behind once another type applies; setting the same
     * type keeps it.
     */
    public void setPaymentType(PaymentType type) {
        if (type != paymentType){
            if (paymentType == PaymentType.POINT) {
                pointAmount = 0;
            } else if (paymentType == PaymentType.CARD) {
                rewardPoints.setAmount(0);
            } else if (paymentType == PaymentType.CASH) {
                cashDiscount = 0;
            } else if (paymentType == PaymentType.STORAGE_CARD) {
                deductAmount = 0;
            }
        }
        this.paymentType = type;
    }

    public String getDeviceColor() {
        return deviceInfo == null ? null : deviceInfo.getColor();
    }

    public String getSubscriptionCode() {
        return subscription == null ? "" : subscription.getTitle();
    }

    /**
     * Compares the GONGSI bundle discount with the installment value of the current kind;
     * getPriceBasisDate shows its date only when they agree.
     */
    public boolean hasPriceChange() {
        return (getPriceDiscount() != getInstallmentValue(isCarrierPlanValid(), false));
    }

    /**
     * Null is logged with a stack trace and replaced by GONGSI rather than rejected. A
     * ContractDiscountPlan bundle is given the new type and refreshed.
     */
    public void setDiscountMode(DiscountType type) {
        if (type == null) {
            try {
                throw new NullPointerException("DiscountModeType should not be null");
            } catch (NullPointerException e) {
                e.printStackTrace();
                type = DiscountType.GONGSI;
            }
        }

        if (rental && subscription != null)
            subscription.setDiscountMode(type);
        else
            discountMode = type;

        if (bundle != null && bundle instanceof ContractDiscountPlan) {
            ((ContractDiscountPlan) bundle).setContractType(type);
            bundle.refresh();
        }
    }

    public String getDeviceSerial(){
        return deviceInfo == null ? null : deviceInfo.getSerial();
    }

    /** The device's model idx (MD_idx), which the quote sends as md_idx (insurance, activation notices, subsidy lists). */
    public String getContractPeriod() {
        return deviceInfo == null ? null : deviceInfo.getLabel();
    }

    /** The model idx under the names the compare and price-history calls use (one field with getContractPeriod). */
    public String getModelIdx() { return getContractPeriod(); }
    public String getModelId() { return getContractPeriod(); }

    /** The model code under the name the spec, compare and plan calls use (one field with getDeviceSerial). */
    public String getModelCode() { return getDeviceSerial(); }

    /** The model name the lookup gives as the device's title (the spec sheet's and card sheet's model name). */
    public String getModelName() { return deviceInfo == null ? null : deviceInfo.getTitle(); }

    /** The maker's name under the name the state handler uses (one field with getMakerName). */
    public String getBrand() { return getMakerName(); }

    /**
     * Null without a subscription, so the product-type equality checks elsewhere are then false.
     */
    public ProductType getProductType() {
        return subscription == null ? null : subscription.getProductType();
    }

    /**
     * True after setDeviceCost has overridden the listed cost.
     */
    public boolean isCostChanged() {return (getDeviceCost() != getDeviceCost2());}

    public void setDiscountBudget(int budget) {
        discountBudget = budget;
    }

    public String getDeviceCode() {
        return deviceInfo == null ? "" : deviceInfo.getCode();
    }

    /** The device's spec index (PS_idx), which the spec screens and the model lookup key on. */
    public String getSpecIdx() {
        return deviceInfo == null ? null : deviceInfo.getPhoneNumber();
    }

    /** The carrier's subsidy is stored as 18 when it could not be read (shown as 확인불가). */
    public boolean isPriceUnknown() {
        return getSupportAmount(isPublicPlan(), false) == 18;
    }

    /**
     * After a plan or device change, drops typed point and cash amounts the price no longer covers:
     * together they may be at most what is left to finance without them. A full payment is computed
     * from the price and stays.
     */
    public void resetInvalidDiscounts() {
        // With a payment type chosen the amounts are derived from the price rather than typed, so
        // nothing is dropped.
        if (paymentType != PaymentType.NONE)
            return;
        // Checked on a copy, so this object's points and cash stay as they are while the limit is
        // measured with both at 0.
        PlanSummary rest = new PlanSummary(this);
        rest.pointAmount = 0;
        rest.cashDiscount = 0;
        int max = rest.getInstallmentPrincipal();
        // Points are checked first and cash against what is left: with a limit of 100,000, points
        // of 80,000 and cash of 30,000, points stay and cash drops to 0.
        if (pointAmount > max)
            pointAmount = 0;
        if (pointAmount + cashDiscount > max)
            cashDiscount = 0;
    }

    public InsuranceInfo getInsurance() {

        return insurance;
    }

    /**
     * Compares the plan fee with the support amount of the current mode.
     */
    public boolean isMonthlyChanged() {
        return (getMonthlyFee() != getSupportAmount());
    }

    public void setRelatedProducts(List relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public int getDiscountRate(){
        return discountRate;
    }


    public String getInsuranceCode() {
        return insurance.getCode();
    }

    /** A saved quote's insurance, by its code (getInsuranceCode reads it back). */
    public void setInsuranceCode(String code) {
        insurance.setIdx(code);
    }

    /**
     * True when any common item is counted.
     */
    public boolean hasCardDiscount(){
        if(getDiscountList() != null){
            for (DiscountItem discountItem : (ArrayList<DiscountItem>) getDiscountList()) {
                if(discountItem.isCommon() && discountItem.getCount() > 0)
                    return true;
            }
        }

        return false;
    }

    /**
     * Recalculates so typed payment amounts are checked against the new cost.
     */
    public void setDeviceCost(int deviceCost) {
        this.deviceCost = deviceCost;

        recalculate();
    }

    /**
     * For KT with family keywords, the line count comes from keywords with the digits 1 to 5,
     * tried in ascending order. The result is 10 plus a step per extra line: 3 lines give 30 on an
     * LTE plan and 20 on a 5G plan. No count found gives 0, or 5 on 5G. getDiscountValue uses this
     * figure as a percentage in its PERCENT branch and as an amount otherwise.
     */
    public int getSpecialDiscount(){
        if(priceInfo == null)
            return 0;

        if ((carrier == Carrier.KT) && (promoText.contains("\uad6c") && promoText.contains("\uac00\uc871"))) {
            int device = 0;

            if (promoText.contains("1\uc778") || promoText.contains("1\ub300"))
                device = 1;
            else if (promoText.contains("2\uc778") || promoText.contains("2\ub300"))
                device = 2;
            else if (promoText.contains("3\uc778") || promoText.contains("3\ub300"))
                device = 3;
            else if (promoText.contains("4\uc778") || promoText.contains("4\ub300"))
                device = 4;
            else if (promoText.contains("5\uc778") || promoText.contains("5\ub300"))
                device = 5;

            int perPrice = 10;
            if (priceInfo.getPlanType() == DeviceType.PHONE5G)
                perPrice = 5;

            // 10 for the first line, plus a per-line step for each additional one
            return (device - 1) * perPrice + 10;
        }

        return discountAmount;
    }

    public String getInsuranceName(){
        return insurance.getName();
    }


    /**
     * Reads the plan's isUnlimited flag; false without a plan.
     */
    public boolean isOnSale() {
        return (priceInfo != null && priceInfo.isUnlimited());
    }


    /**
     * A new support amount drops extraCharge, then recalculate rechecks the payment amounts.
     */
    public void setMonthlyFeeA(int fee) {
        monthlyFeeA = fee;

        setExtraCharge(0);

        recalculate();
    }

    /**
     * Builds the notice about the support difference on a plan change, empty when nothing applies.
     * If the plan's base less its monthly-fee discount exceeds phoneFee, one of two lines is
     * chosen by plan and carrier. Otherwise, in GONGSI only, the wording depends on carrier, plan,
     * the plan's category and the device's type, with fee thresholds per carrier; lines are joined
     * by newlines.
     */
    public String buildNotice(int phoneFee, int minPhoneFee, int READY_MONEY) {
        StringBuilder sb = new StringBuilder();

        if (getBasePrice(true) - getMonthlyFeeDiscount(true) > phoneFee) {
            int price = getBasePrice(true) - getMonthlyFeeDiscount(true);

            // A plan in neither list, under a carrier outside the first list, adds nothing; UMobi
            // is split at a price of 44,000.
            if (plan == ProductPlan.SK_PREMIUM_PASS_NONE || plan == ProductPlan.KT_BASIC_COURSE || plan == ProductPlan.LG_BASIC_PLAN ||
                    carrier == Carrier.Telink || carrier == Carrier.Hello ||
                    (carrier == Carrier.MMobile) || (carrier == Carrier.UMobi && price < 44000))
                sb.append("\u203b \uc694\uae08\uc81c \uc0c1\ud5a5 \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ucd94\uac00 \uc9c0\uae09(\uc694\uae08\uc5d0\uc11c \uccad\uad6c\ud560\uc778)");
            else if ((plan == ProductPlan.SK_PREMIUM_PASS ||  plan == ProductPlan.KT_SIMPLE_COURSE || plan == ProductPlan.LG_SIX_PLAN ||
                    (carrier == Carrier.UMobi && price >= 44000)))
                sb.append("\u203b \uc694\uae08\uc81c \uc0c1\ud5a5 \uc2dc \uc9c0\uc6d0\uae08 \ucc28\uc561 \ucd94\uac00 \ubbf8\uc9c0\uae09");

        } else {
            if (carrier == Carrier.SKT) {
                if (isPublicPlan()) {
                    if (getPlanType() == ProductPlan.SK_PREMIUM_PASS) {
                        if (getDeviceCategory() == DeviceType.TABLET_5G || getDeviceCategory() == DeviceType.TABLET || getDeviceCategory() == DeviceType.GEAR
                                || getDeviceCategory() == DeviceType.KIDSJOON || getDeviceCategory() == DeviceType.TPOCKETPIE) {
                            sb.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                        } else {
                            sb.append("\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc");
                            if (getDeviceType() == DeviceType.PHONE5G) {
                                // SKT thresholds are 42,000 for 5G devices and 20,000 for LTE or
                                // 3G; a plan whose fee0Months is 18 also triggers the line.
                                if (getBasePrice(true) < 42000 || priceInfo.fee0Months == 18) {
                                    sb.append("\n");
                                    sb.append("- 5G \ub2e8\ub9d0 42,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                                }
                            }
                            if ((getDeviceType() == DeviceType.PHONE4G) || (getDeviceType() == DeviceType.PHONE3G)) {
                                if (getBasePrice(true) < 20000 || priceInfo.fee0Months == 18) {
                                    sb.append("\n");
                                    sb.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                                }
                            }
                        }
                    } else if (getPlanType() == ProductPlan.SK_PREMIUM_PASS_NONE) {
                        sb.append("\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ubbf8\uac00\uc785 \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                    }
                }
            } else if (carrier == Carrier.KT) {
                if (isPublicPlan()) {
                    if (getPlanType() == ProductPlan.KT_SIMPLE_COURSE) {
                        if (getDeviceCategory() == DeviceType.TABLET_5G || getDeviceCategory() == DeviceType.TABLET
                                || getDeviceCategory() == DeviceType.GEAR || getDeviceCategory() == DeviceType.ROUTER
                                || getDeviceCategory() == DeviceType.OLLEHDDOKDDOK || getDeviceCategory() == DeviceType.EGG) {
                            sb.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                        }
                        else {
                            sb.append("\u203b \uc2ec\ud50c\ucf54\uc2a4 \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc");
                            // KT thresholds are 47,000 for 5G and 20,000 for LTE or 3G; three
                            // named plans add an exception line that repeats getDeviceName, the
                            // plan's name.
                            if (getDeviceType() == DeviceType.PHONE5G && (getBasePrice(true) < 47000 || priceInfo.fee0Months == 18)) {
                                sb.append("\n");
                                sb.append("- 5G \ub2e8\ub9d0 47,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                                if (getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 A\ud615") || getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615") || getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")) {
                                    sb.append("\n");
                                    sb.append("(\ub2e8, ");
                                    sb.append(getDeviceName());
                                    sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                }
                            } else if (((getDeviceType() == DeviceType.PHONE4G) || (getDeviceType() == DeviceType.PHONE3G))
                                    && (getBasePrice(true) < 20000 || priceInfo.fee0Months == 18)) {
                                sb.append("\n");
                                sb.append("- LTE/3G \ub2e8\ub9d0 20,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                            }
                        }
                    } else if (getPlanType() == ProductPlan.KT_BASIC_COURSE) {
                        sb.append("\u203b \ubca0\uc774\uc9c1\ucf54\uc2a4 \uac00\uc785 \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                    }
                }
            } else if (carrier == Carrier.LG) {
                if (isPublicPlan()) {
                    if (getPlanType() == ProductPlan.LG_SIX_PLAN) {
                        if (getDeviceCategory() == DeviceType.TABLET_5G || getDeviceCategory() == DeviceType.TABLET
                                || getDeviceCategory() == DeviceType.GEAR || getDeviceCategory() == DeviceType.ROUTER
                                || getDeviceCategory() == DeviceType.KIDSPHONE) {
                            sb.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                        } else {
                            sb.append("\u203b \uc2dd\uc2a4\ud50c\ub79c \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc");
                            // LG thresholds are 45,000 for 5G and 26,400 for LTE, where the plan's
                            // fee by type being 18 also triggers; the exception wording for named
                            // plans depends on the installment flag.
                            if (getDeviceType() == DeviceType.PHONE5G && (getBasePrice(true) < 45000 || priceInfo.getFeeByType(true, isCarrierPlanValid()) == 18)) {
                                sb.append("\n");
                                sb.append("- 5G \ub2e8\ub9d0 45,000\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                                if (getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615") || getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615") ||
                                        getDeviceName().contains("LTE \ub370\uc774\ud130 \uc2dc\ub2c8\uc5b4 33") ||
                                        getDeviceName().contains("5G \ud0a4\uc988 29") || getDeviceName().contains("5G \ud0a4\uc988 39") || getDeviceName().contains("LTE \ud0a4\uc988 22") || getDeviceName().contains("LTE \ud0a4\uc988 29") || getDeviceName().contains("LTE \ud0a4\uc988 39")) {
                                    if (installment) {
                                        if (!getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 B\ud615") && !getDeviceName().contains("5G \uc2dc\ub2c8\uc5b4 C\ud615")) {
                                            sb.append("\n");
                                            sb.append("(\ub2e8, ");
                                            sb.append(getDeviceName());
                                            sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uacf5\uc2dc\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                        } else {
                                            sb.append("\n");
                                            sb.append("(\ub2e8, ");
                                            sb.append(getDeviceName());
                                            sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uacf5\uc2dc/\uc804\ud658\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                        }
                                    } else {
                                        sb.append("\n");
                                        sb.append("(\ub2e8, ");
                                        sb.append(getDeviceName());
                                        sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    }
                                }
                            } else if (getDeviceType() == DeviceType.PHONE4G && (getBasePrice(true) < 26400 || priceInfo.getFeeByType(true, isCarrierPlanValid()) == 18)) {
                                sb.append("\n");
                                sb.append("- LTE \ub2e8\ub9d0 26,400\uc6d0 \ubbf8\ub9cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                                if (getDeviceName().contains("LTE \ud0a4\uc988 22")) {
                                    if (installment) {
                                        sb.append("\n");
                                        sb.append("(\ub2e8, ");
                                        sb.append(getDeviceName());
                                        sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uacf5\uc2dc\uc9c0\uc6d0 \ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    } else {
                                        sb.append("\n");
                                        sb.append("(\ub2e8, ");
                                        sb.append(getDeviceName());
                                        sb.append("\uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc)");
                                    }
                                }
                            }
                        }
                    } else if (getPlanType() == ProductPlan.LG_BASIC_PLAN) {
                        sb.append("\u203b \ubca0\uc774\uc9c1\ud50c\ub79c \uac00\uc785 \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                    }
                }
            } else if (carrier == Carrier.UMobi) {
                if(isPublicPlan()) {
                    // UMobi decides on phoneFee at 44,000. The extra line needs a positive
                    // minPhoneFee on a plan with fee0Months 0, or a minPhoneFee of 18.
                    if (phoneFee >= 44000) {
                        sb.append("\u203b \uc2dd\uc2a4\ud50c\ub79c(\uc21c\uc561 44,000\uc6d0 \uc774\uc0c1 \uac00\uc785\uac00\ub2a5) \ucda9\uc871(181\uc77c \uc720\uc9c0) \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubbf8\ubd80\uacfc");
                        if ((minPhoneFee > 0 && priceInfo.fee0Months == 0) || minPhoneFee == 18) {
                            sb.append("\n");
                            sb.append("- \uc9c0\uc6d0\uae08 \uc81c\uacf5 \ub300\uc0c1\uc774 \uc544\ub2cc \uc694\uae08\uc81c\ub85c \ubcc0\uacbd \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                        }
                    } else {
                        sb.append("\u203b \ubca0\uc774\uc9c1\ud50c\ub79c \uac00\uc785 \uc2dc \uc9c0\uc6d0\uae08\ucc28\uc561 \ubd80\uacfc");
                    }
                }
            } else {
                // Every other carrier gets one generic line in GONGSI mode.
                if(isPublicPlan())
                    sb.append("\u203b \uc694\uae08\uc81c \ubcc0\uacbd \uc2dc \uacf5\uc2dc\uc9c0\uc6d0\ucc28\uc561 \ubd80\uacfc");
            }
        }

        return sb.toString();
    }


    public int getInsuranceDiscount(boolean useAdditional){
        return insurance.getDiscount(useAdditional);
    }


    public boolean isDeviceSerialEmpty() {
        return StringUtil.isEmpty(getDeviceSerial());
    }

    /**
     * Same as setMonthlyFeeA or setMonthlyFeeB, chosen by the flag.
     */
    public void setMonthlyFeeByFlag(int fee, boolean useCarrierDiscount) {
        if (useCarrierDiscount)
            monthlyFeeA = fee;
        else
            monthlyFeeB = fee;

        setExtraCharge(0);

        recalculate();
    }

    /**
     * Rechecks the typed payment amounts against the price after a change. It snapshots points,
     * card, rental fee, basic, cash and reward, zeroes the four typed fields, measures the
     * remaining amount, decides which snapshots still fit, then writes them back.
     */
    public void recalculate() {
        final boolean sharedMode = rental && (getProductType() == ProductType.TYPE_RESELL);
        final boolean subsFutureMode = rental && (getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT);
        final boolean justSubsMode = rental && (getProductType() == ProductType.TYPE_SUBSCRIPT);

        int	T6 = pointAmount;
        int	U6 = cardDiscount;
        int	W6 = rentalFee;
        int	X6 = basicDiscount;
        int	Y6 = cashDiscount;
        int	Z6 = rewardPoints.getAmount();

        pointAmount = 0;
        cardDiscount = 0;
        basicDiscount = 0;
        cashDiscount	= 0;

        // The schedule is built from this object after the four fields are zeroed, so whatever it
        // reads from here sees them as 0.
        int sellingAmount = new LoanSchedule(carrier, getDiscountMode(), this).remainingAmount();

        // Reward counts toward the total only for the resell product type.
        int sum = T6 + U6 + X6 + Y6;

        if (sharedMode) {
            sum	+= Z6;
        }

        // The rental fee survives only while the cost left after support, rental discount and
        // installment still covers it: 900,000 − (600,000 + 100,000 + 0) = 200,000 drops a 250,000
        // fee.
        if (getDeviceCost() - (getSupportAmount() + getDiscountBase() + getInstallmentValue(isCarrierPlanValid(), true)) < getRentalFee()) {
            W6	= 0;
        }

        // Not enough points available for the reward amount
        if (getRemainingPoints() < rewardPoints.getMinimum()) {
            Z6 = 0;
        }

        // Subscription products take no point, card, basic or reward amounts, and a plain
        // subscription also loses extraCharge and the rental fee; cash is kept.
        if (subsFutureMode || justSubsMode) {
            T6 = 0;

            if (justSubsMode) {
                extraCharge = 0;
                W6 = 0;
            }

            U6 = X6 = Z6 = 0;
        } else if (sellingAmount < sum && !hasPaymentType()) {
            // For resell, when basic plus reward exceed the limit, the reward is dropped unless it
            // matches the price recomputed with the typed fields at 0.
            if (sharedMode) {
                int sellingAmount1 = X6 + Z6;

                if (sellingAmount1 > sellingAmount) {
                    int sellingAmount2 = computePrice(getPointAmount(), getBasicDiscount(), 0, getCashDiscount(), getExtraPointCount());

                    if (sellingAmount1 != sellingAmount2) {
                        Z6 = 0;
                    }
                }
            }

            if (sellingAmount < X6)
                X6 = 0;

            if (sellingAmount < U6)
                U6 = 0;

            T6 = Y6 = 0;
        }

        // setBenefits keeps itemList only when the basic amount survives, and installs an empty
        // list otherwise.
        setRentalFee(W6);

        pointAmount = T6;
        cardDiscount = U6;
        setBenefits(X6, (X6 != 0)? itemList: null);
        cashDiscount = Y6;

        // A zero reward replaces the reward card with a new CardInfo unless CARD payment is
        // active; otherwise only the card's amount is set.
        if (Z6 == 0 && paymentType != PaymentType.CARD) {
            resetPoints();
        } else {
            rewardPoints.setAmount(Z6);
        }

    }

    /**
     * Prices the device with the given payment amounts against the current support, rental
     * discount and installment. Resell answers the first period's principal less the schedule's
     * subsidy, every other case the remaining amount; without a device the cost is 0.
     */
    public int computePrice(final int point, final int basic, final int reward, final int cash, final int extra) {
        final LoanSchedule	calc = new LoanSchedule(
                carrier,
                subscription,
                getDiscountMode(),
                getBasicFeeValue(),
                deviceInfo == null ? 0 : getDeviceCost(),
                getSupportAmount(),
                getInstallmentValue(isCarrierPlanValid(), true),
                getRentalFee(),
                getRentalDiscount(isPublicPlan()),
                cash,
                point,
                getCardDiscount(),
                basic,
                reward,
                true,
                extra,
                true
        );

        if (rental && getProductType() == ProductType.TYPE_RESELL) {
            return (int)(calc.getFirstPeriod().getPrincipal() - calc.computeSubsidy(true));
        }

        return calc.remainingAmount();
    }

    public ArrayList getBenefitList() {
        return benefitList;
    }

    /**
     * Any type but NONE makes getBasicFeeValue 0 and stops recalculate and resetInvalidDiscounts
     * from dropping amounts.
     */
    public boolean hasPaymentType(){
        return paymentType != PaymentType.NONE;
    }

    public void setMonthlyFeeB(int amount) {
        monthlyFeeB = amount;

        setExtraCharge(0);

        recalculate();
    }

    /**
     * The rental discount for the current mode, also subtracted in recalculate's rental-fee check.
     */
    public int getDiscountBase() {
        return getRentalDiscount(isPublicPlan());
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public ProductDetail3 getOptionInfo() {
        return optionInfo;
    }

    public boolean hasContract() {
        return deviceInfo != null && deviceInfo.isEnabled();
    }

    public void setBasisType(DiscountType2 basisType) {
        this.basisType = basisType;
    }

    /**
     * Renting with a subscription gives 0 for TYPE_RENTAL_NONE. For a postponed subscription it
     * gives extraCharge capped by cost less support, installment and subscription fee, and
     * extraCharge as it stands otherwise. Outside renting it gives 0 when the flag is false in
     * CHOICE mode or the support amount is 18, else extraCharge clamped at 0.
     */
    public int getRentalDiscount(boolean useCarrierDiscount) {

        if (rental && subscription != null) {
            if (getProductType() == ProductType.TYPE_RENTAL_NONE) {
                return 0;
            } else if (getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                return Math.min(extraCharge, Math.max(0, getDeviceCost() - getSupportAmount(useCarrierDiscount, true) - getInstallmentValue(isCarrierPlanValid(), true) - getSubscriptionFee()));
            }

            return extraCharge;
        } else if (!useCarrierDiscount && !isPublicPlan()) {
            return 0;
        } else if (getSupportAmount() == 18) {
            return 0;
        }

        return Math.max(0, extraCharge);
    }

    /**
     * The subscription's mode wins while renting; hasBenefit does not follow this, since it reads
     * the field directly.
     */
    public DiscountType getDiscountMode(){
        return (isRentalMode() && subscription != null)? subscription.getDiscountMode(): discountMode;
    }

    public String getPlanTagText() {
        return deviceInfo == null ? null : deviceInfo.getCode2();
    }

    /**
     * True when the carrier appears as some CarrierGroup's carrier and the mode is GONGSI.
     */
    public boolean hasCarrierMatch() {
        boolean matched = false;

        for (CarrierGroup group : CarrierGroup.values()) {
            if (carrier == group.carrier) {
                matched = true;
                break;
            }
        }

        return isPublicPlan() && matched;
    }

    public void setDiscountAmount(int amount) {
        discountAmount = amount;
    }

    /**
     * A SubsidyPlan bundle's bonus limit counts only for the line the bundle has selected; other
     * lines get 0.
     */
    public int getExtraDiscount(){
        if (bundle != null && bundle instanceof SubsidyPlan) {
            if (((SubsidyPlan) bundle).getSelectedIndex() == bundle.getLineIndex())
                return ((SubsidyPlan) bundle).getBonusLimit();

            return 0;
        }

        return extraDiscount;
    }

    public int getDiscountBudget(){ return discountBudget; }

    /**
     * This does not add up matches. The last matching item over all keys wins, and 0 is returned
     * when nothing matches, as it is when the plan has no discount list.
     */
    public int getDiscountByName(boolean useAdditional, String ...keys) {
        int discount = 0;
        if (getDiscountList() == null) return discount;

        for (String key: keys) {
            for(int i = 0; i < getDiscountList().size(); i++) {
                DiscountItem di = (DiscountItem)getDiscountList().get(i);

                // Matches by substring and takes the amount regardless of count or mode.
                if (di.getName().contains(key)) {
                    discount = di.getAmount(useAdditional);
                }
            }
        }

        return discount;
    }

    public boolean isPublicPlan() {
        return getDiscountMode() == DiscountType.GONGSI;
    }

    public void setPlanName(String name) {
        this.planName = name;
    }

    /**
     * Priceinfo and subscription are rebuilt through their copy constructors, the bundle through
     * copy() and the data entries one by one. Cards, lists, contractInfo and insurance remain the
     * same objects as the source's. A null source leaves the default state.
     */
    public PlanSummary(PlanSummary src) {
        if (src == null) return;

        carrier = src.carrier;
        subCarrier = src.subCarrier;
        discountMode = DiscountType.valueOf(src.discountMode.name());
        rental = src.rental;
        priceInfo = new PlanInfo(src.priceInfo);
        deviceInfo = src.deviceInfo;
        optionInfo = src.optionInfo;
        subscription = src.subscription != null ? (new Plan(src.subscription)) : null;
        extraCharge = src.extraCharge;
        deviceCost = src.deviceCost;
        monthlyFeeA = src.monthlyFeeA;
        monthlyFeeB = src.monthlyFeeB;
        installmentA = src.installmentA;
        installmentB = src.installmentB;
        rentalFee = src.rentalFee;
        installment = src.installment;
        plan = src.plan;
        basicFee = src.basicFee;
        paymentType = src.paymentType;
        pointAmount = src.pointAmount;
        cardDiscount = src.cardDiscount;
        basicDiscount = src.basicDiscount;
        itemList = src.itemList;
        cashDiscount = src.cashDiscount;
        contractMonths = src.contractMonths;
        periodMonths = src.periodMonths;
        excluded = src.excluded;
        planName = src.planName;
        promoText = src.promoText;
        note = src.note;
        basisType = src.basisType;
        discountAmount = src.discountAmount;

        if (src.bundle != null) {
            bundle = src.bundle.copy();
        }

        benefitText = src.benefitText;
        discountType = src.discountType;
        discountRate = src.discountRate;
        rewardPoints = src.rewardPoints;
        paymentPoints = src.paymentPoints;
        extraPoints = src.extraPoints;
        benefitList = src.benefitList;
        subtitle = src.subtitle;
        extraText = src.extraText;
        deductAmount = src.deductAmount;
        supportAmount = src.supportAmount;

        if (src.dataEntries != null) {
            dataEntries = new DataEntry[src.dataEntries.length];

            for (int i = 0; i < dataEntries.length; i++)
                dataEntries[i] = new DataEntry(src.dataEntries[i]);
        }

        secondaryName = src.secondaryName;
        linkText = src.linkText;
        serviceName = src.serviceName;
        rateName = src.rateName;
        memo = src.memo;
        contractInfo = src.contractInfo;
        insurance = src.insurance;
        addons = src.addons;
        extraDiscount = src.extraDiscount;
        extraDeposit = src.extraDeposit;
        tvLabel = src.tvLabel;
        internetLabel = src.internetLabel;
        discountBudget = src.discountBudget;
        cachedSupport = src.cachedSupport;
        relatedProducts = src.relatedProducts;
        // Runs last, so the quote-screen holders already created by the field initializers are
        // refilled from the source.
        copyQuoteState(src);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read.
     */
    public PlanSummary(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        subCarrier = (Carrier) in.readSerializable();
        discountMode = (DiscountType) in.readSerializable();
        // Booleans are written inverted: 0 means true
        rental = in.readInt() == 0;
        priceInfo = (PlanInfo) in.readParcelable(PlanInfo.class.getClassLoader());
        deviceInfo = (ProductItem) in.readParcelable(ProductItem.class.getClassLoader());
        optionInfo = (ProductDetail3) in.readParcelable(ProductDetail3.class.getClassLoader());
        subscription = (Plan) in.readParcelable(Plan.class.getClassLoader());
        extraCharge = in.readInt();
        deviceCost = in.readInt();
        monthlyFeeA = in.readInt();
        monthlyFeeB = in.readInt();
        installmentA = in.readInt();
        installmentB = in.readInt();
        rentalFee = in.readInt();
        installment = in.readInt() == 0;
        plan = (ProductPlan) in.readSerializable();
        basicFee = in.readInt();
        paymentType = (PaymentType) in.readSerializable();
        pointAmount = in.readInt();
        cardDiscount = in.readInt();
        basicDiscount = in.readInt();

        // itemList starts null, so it is always created here. benefitList and addons already hold
        // empty lists from their initializers, and relatedProducts, which has none, is created
        // below.
        if (itemList == null)
            itemList = new ArrayList();

        in.readList(itemList, ItemData.class.getClassLoader()); // the point park's items (ItemData), as the quote keeps them
        cashDiscount = in.readInt();
        contractMonths = in.readInt();
        periodMonths = in.readInt();
        excluded = in.readInt() == 0;
        planName = in.readString();
        promoText = in.readString();
        note = in.readString();
        basisType = (DiscountType2) in.readSerializable();
        discountAmount = in.readInt();
        bundle = (BasePlan) in.readParcelable(BasePlan.class.getClassLoader());
        benefitText = in.readString();
        discountType = (DiscountType2) in.readSerializable();
        discountRate = in.readInt();
        rewardPoints = (CardInfo) in.readParcelable(CardInfo.class.getClassLoader());
        paymentPoints = (CardInfo) in.readParcelable(CardInfo.class.getClassLoader());
        extraPoints = (CardInfo) in.readParcelable(CardInfo.class.getClassLoader());

        if (benefitList == null)
            benefitList = new ArrayList();

        in.readTypedList(benefitList, CardInfo.CREATOR);
        subtitle = in.readString();
        extraText = in.readString();
        deductAmount = in.readInt();
        supportAmount = in.readInt();

        Parcelable[] parcelables = in.readParcelableArray(DataEntry.class.getClassLoader());

        // Each entry is rebuilt through DataEntry's copy constructor; a null array stays null.
        if (parcelables != null) {
            dataEntries = new DataEntry[parcelables.length];

            for (int i = 0; i < dataEntries.length; i++)
                dataEntries[i] = new DataEntry((DataEntry) parcelables[i]);
        } else {
            dataEntries = null;
        }

        secondaryName = in.readString();
        linkText = in.readString();
        serviceName = in.readString();
        rateName = in.readString();
        memo = in.readString();
        contractInfo = (ContractInfo) in.readParcelable(ContractInfo.class.getClassLoader());
        insurance = (InsuranceInfo) in.readParcelable(InsuranceInfo.class.getClassLoader());

        if (addons == null)
            addons = new ArrayList();

        in.readTypedList(addons, PlanInfo3.CREATOR);
        extraDiscount = in.readInt();
        extraDeposit = in.readInt();
        tvLabel = in.readString();
        internetLabel = in.readString();
        discountBudget = in.readInt();
        cachedSupport = in.readInt();

        if (relatedProducts == null)
            relatedProducts = new ArrayList();

        in.readTypedList(relatedProducts, ItemData.CREATOR);
        // Read last, matching writeToParcel's last call.
        readQuoteState(in);
    }

    /**
     * Booleans go out through the !x ? 1 : 0 pattern and enums through writeSerializable; the
     * quote-screen state is appended last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        dest.writeSerializable(subCarrier);
        dest.writeSerializable(discountMode);
        dest.writeInt(!rental ? 1 : 0);
        dest.writeParcelable(priceInfo, flags);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeParcelable(optionInfo, flags);
        dest.writeParcelable(subscription, flags);
        dest.writeInt(extraCharge);
        dest.writeInt(deviceCost);
        dest.writeInt(monthlyFeeA);
        dest.writeInt(monthlyFeeB);
        dest.writeInt(installmentA);
        dest.writeInt(installmentB);
        dest.writeInt(rentalFee);
        dest.writeInt(!installment ? 1 : 0);
        dest.writeSerializable(plan);
        dest.writeInt(basicFee);
        dest.writeSerializable(paymentType);
        dest.writeInt(pointAmount);
        dest.writeInt(cardDiscount);
        dest.writeInt(basicDiscount);
        dest.writeList(itemList);
        dest.writeInt(cashDiscount);
        dest.writeInt(contractMonths);
        dest.writeInt(periodMonths);
        dest.writeInt(!excluded ? 1 : 0);
        dest.writeString(planName);
        dest.writeString(promoText);
        dest.writeString(note);
        dest.writeSerializable(basisType);
        dest.writeInt(discountAmount);
        dest.writeParcelable(bundle, flags);
        dest.writeString(benefitText);
        dest.writeSerializable(discountType);
        dest.writeInt(discountRate);
        dest.writeParcelable(rewardPoints, flags);
        dest.writeParcelable(paymentPoints, flags);
        dest.writeParcelable(extraPoints, flags);
        dest.writeTypedList(benefitList);
        dest.writeString(subtitle);
        dest.writeString(extraText);
        dest.writeInt(deductAmount);
        dest.writeInt(supportAmount);
        dest.writeParcelableArray(dataEntries, flags);
        dest.writeString(secondaryName);
        dest.writeString(linkText);
        dest.writeString(serviceName);
        dest.writeString(rateName);
        dest.writeString(memo);
        dest.writeParcelable(contractInfo, flags);
        dest.writeParcelable(insurance, flags);
        dest.writeTypedList(addons);
        dest.writeInt(extraDiscount);
        dest.writeInt(extraDeposit);
        dest.writeString(tvLabel);
        dest.writeString(internetLabel);
        dest.writeInt(discountBudget);
        dest.writeInt(cachedSupport);
        dest.writeTypedList(relatedProducts);
        writeQuoteState(dest);
    }

    /**
     * 0 for the rental product types, gated as in getPointAmount. With CARD payment the amount is
     * what the schedule leaves after points, basic and cash, and it is also stored as the reward
     * card's amount. Otherwise a stored reward larger than the remaining amount is reported as
     * that remainder, except for resell, without changing the card.
     */
    public int getRemainingPoints() {
        if (rental && (ProductType.isRentalType(getProductType()) || getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) || getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) return 0;

        if (hasPaymentType() && paymentType == PaymentType.CARD) {
        		int paymentDiscount = computePrice(getPointAmount(), getBasicDiscount(), 0, getCashDiscount(), getExtraPointCount());

        		rewardPoints.setAmount(paymentDiscount);
        		return paymentDiscount;
        }

        if (deviceInfo != null) {
            // This schedule applies the typed fields directly, with deductAmount as the extra
            // amount and no reward.
            LoanSchedule loan = new LoanSchedule(
                    carrier,
                    subscription,
                    getDiscountMode(),
                    getBasicFeeValue(),
                    getDeviceCost(),
                    getSupportAmount(),
                    getInstallmentValue(isCarrierPlanValid(), true),
                    getRentalFee(),
                    getRentalDiscount(isPublicPlan()),
                    cashDiscount,
                    pointAmount,
                    getCardDiscount(),
                    basicDiscount,
                    0,
                    true,
                    deductAmount,
                    true
            );

            if (rewardPoints.getAmount() > loan.remainingAmount() && getProductType() != ProductType.TYPE_RESELL) {
                return loan.remainingAmount();
            }
        }

        return rewardPoints.getAmount();
    }

    public int getSupportAmount() {
        return getSupportAmount(isPublicPlan(), true);
    }

    /**
     * 0 without a plan or device, when useAdditional is false, or for TYPE_RENTAL_NONE rentals.
     * remainAnnualPremium turns a stored 18 into 0, so passing false lets isPriceUnknown and
     * isDiscountDeferred see the 18.
     */
    public int getSupportAmount(boolean useAdditional, boolean remainAnnualPremium) {
        int money =  (isCarrierPlanValid())?monthlyFeeA:monthlyFeeB;
        int amount = (priceInfo != null && deviceInfo != null && useAdditional && (!remainAnnualPremium || money != 18))? money: 0;

        if (rental && getProductType() == ProductType.TYPE_RENTAL_NONE) amount = 0;

        return amount;

    }

    /**
     * First schedule payment plus plan value, plus the subscription's discount price while
     * renting. A negative total becomes 0, and a positive one is floored to tens by integer
     * division: 12,345 gives 12,340.
     */
    public int getMonthlyTotal(final boolean remainAnnualPremium, final boolean enablePeriod, final boolean useRental) {
        int monthlyFee = getCalcMonthly() + getPlanValue(enablePeriod, useRental);

        if (remainAnnualPremium && isRentalMode() && subscription != null)
            monthlyFee += subscription.getDiscountPrice();

        if (monthlyFee < 0) monthlyFee = 0;

        return monthlyFee != 0 ? (int)(Math.floor(monthlyFee / 10) * 10.0) : 0;
    }

    public boolean isSpecialPlan() {
        return priceInfo == null || priceInfo.isFlagged();
    }

    public void setContractFlag(boolean flag) {
        contractInfo.setFlag(flag);
    }

    public String getFootnote() {
        return priceInfo == null ? "" : priceInfo.getTagValue();
    }

    /**
     * Calendar-adjusted monthly total. The first schedule payment is prorated for SKT and for
     * Hello on KT, and the plan price, without add-on data, always is. Early entries' full price
     * times count comes off the prorated plan price, and the result is floored into cachedSupport.
     * The prorated subscription discount is added while renting, and the total is floored to tens
     * with negatives as 0.
     */
    public int getCalendarPrice(boolean remainAnnualPremium, boolean useAdditional, Calendar calendar) {
        int monthly = getCalcMonthly();
        boolean hasEarlyBenefit = false;
        int exactData;

        int basePrice = (carrier == Carrier.SKT || (carrier == Carrier.Hello && subCarrier == Carrier.KT))
                ? (int) StringUtil.prorate(monthly, false, calendar) : monthly;

        if(dataEntries != null) {
            for (int i = 0; i < dataEntries.length; i++) {
                if (dataEntries[i].getCount() > 0 && dataEntries[i].getTiming() == PaymentTiming.EARLY) {
                    hasEarlyBenefit = true;

                    break;
                }
            }
        }

        exactData = (int) StringUtil.prorate(getTotalPlanPrice(useAdditional, true, true, true, true, true, false, true, true), false, calendar);

        if (hasEarlyBenefit) {
            // dataEntries is non-null here, because hasEarlyBenefit can only be set inside the
            // loop that checked it.
            for (int i = 0; i < dataEntries.length; i++) {
                if (dataEntries[i].getItem() != null && dataEntries[i].getCount() > 0 && dataEntries[i].getTiming() == PaymentTiming.EARLY) {
                    exactData -= dataEntries[i].getItem().getPrice() * dataEntries[i].getCount();
                }
            }
        }

        cachedSupport = (int)(Math.floor(exactData / 10.0) * 10.0);

        int subscriptionFee = 0;

        if (remainAnnualPremium && isRentalMode() && subscription != null)
            subscriptionFee = (int) StringUtil.prorate(subscription.getDiscountPrice(), false, calendar);

        int total = basePrice + exactData + subscriptionFee;

        if (total < 0) total = 0;

        return total != 0 ? (int)(Math.floor(total / 10.0) * 10.0) : 0;
    }

    /**
     * text must not be null; one keyword counts only for SKB and SKT, the other for every carrier.
     */
    public boolean isFreeData(String text) {
        return ((carrier == Carrier.SKB || carrier == Carrier.SKT) &&
                text.contains("\ud55c\uac00\uc871")) || text.contains("\ubb34\ub8cc");
    }
    public void setSubscription(Plan subscription){ this.subscription = subscription; }

    public int getPointCount() {
        return rewardPoints.getCount();
    }

    /** The light card's instalment months, as the print forms tick and print them. */
    public int getCardMonths() {
        return rewardPoints.getInstallmentMonths();
    }

    public DiscountType2 getBasisType() {
        if (bundle != null)
            return DiscountType2.PRICE;

        return basisType;
    }

    /**
     * Subscription price times getBasicFeeValue, which is the subscription's version while
     * renting.
     */
    public int getSubscriptionTotal() {
        return getSubscriptionFee()*getBasicFeeValue();
    }

    /**
     * Only a SharedPlan bundle can mark this line as selected.
     */
    public boolean isLongTerm() {
        if (bundle != null && bundle instanceof SharedPlan)
            return ((SharedPlan)bundle).getSelected().contains(bundle.getLineIndex());

        return false;
    }

    public boolean isRentalMode() {

        return rental;
    }

    public void setRental(boolean rental) {
        this.rental = rental;
    }

    public int getPointAvailable() {
        return rewardPoints.getAvailable();
    }


    /**
     * Special discount on the plan, rounded to tens and raised by a tenth when useCarrierDiscount
     * is true. A bundle decides it alone, through its share for this line. Otherwise the PERCENT
     * basis applies getSpecialDiscount's figure as a percentage of a carrier-adjusted base. The
     * PRICE basis takes a fixed or tiered amount capped at the base price.
     */
    public int getDiscountValue(boolean useCarrierDiscount) {
        if (priceInfo == null || promoText == null)
            return 0;

        if (bundle != null) {
            final int price = bundle.getShare(bundle.getLineIndex());
            // A share of 10,000 with the flag gives 11,000 before rounding.
            int braketAmount = (useCarrierDiscount) ? price + price / 10 : price;

            return (int) (Math.round(braketAmount / 10.0) * 10.0);
        } else {
            int basePrice = priceInfo.getBasePrice();
            int finalPrice = 0;
            int value;

            if (basisType == DiscountType2.PERCENT) {
                // Computed for every carrier, but only the KT path subtracts it.
                int discount = getInstallmentDiscount(false);

                if (carrier == Carrier.SKT) {
                    if (benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c")) {
                        basePrice -= calculateFinalPrice(false);
                    }
                } else if (carrier == Carrier.KT) {
                    if ((promoText.contains("\ud504\ub9ac\ubbf8\uc5c4") && promoText.contains("\uc2f1\uae00\uacb0\ud569"))) {
                        if (priceInfo.isAvailable(carrier, promoText) && getSpecialDiscount() > 0) {
                            int priceSubsidy = priceInfo.isUnlimited() ? priceInfo.getBasePrice() : priceInfo.getLevel();

                            // Round prices ending in 900 up to the next thousand
                            if ((priceSubsidy % 1000 == 900 )) {
                                priceSubsidy += 100;
                            }

                            // For the premium single combination, the fee over 24 months comes
                            // off, a quarter of the rest is taken, and a tenth is added with the
                            // flag before rounding to tens. A base of 70,000 with no fee gives
                            // 17,500, or 19,250 with the flag; it returns here, skipping the SKT
                            // extra.
                            int deduction = priceInfo.getFee24Months();
                            int amount = (int) ((deduction > 0 ? priceSubsidy - deduction : priceSubsidy) * 0.25F);

                            finalPrice = (int) (Math.round((useCarrierDiscount ? amount + amount / 10 : amount) / 10.0F) * 10.0F);
                        }
                        return finalPrice;
                    }

                    int familyAmount;

                    if (!benefitText.contains("\ucc28\uc0c1\uc704") && !benefitText.contains("\uae30\ucd08\uc0dd\ud65c")) {
                        // Without either keyword, only the counted items lacking the named key
                        // come off. With one of them, those items come off the base and the
                        // welfare amount is subtracted as well.
                        familyAmount = sumDiscounts(false, false, "Y\uad70\uc778");
                    } else {
                        basePrice -= sumDiscounts(false, false, "Y\uad70\uc778");
                        familyAmount = calculateFinalPrice(false);
                    }

                    basePrice -= familyAmount;
                    basePrice -= discount;
                } else if (carrier == Carrier.LG) {
                    if ((benefitText.contains("\ucc28\uc0c1\uc704") || benefitText.contains("\uae30\ucd08\uc0dd\ud65c"))) {
                        basePrice -= calculateFinalPrice(false);
                    }
                }

                int totalAmount = getSpecialDiscount();

                // SKT replaces the figure through FamilyDiscountParser, from the promo text and
                // the plan's type and flag.
                if (carrier == Carrier.SKT)
                    totalAmount = FamilyDiscountParser.getDiscountYears(promoText, priceInfo.getPlanType(), priceInfo.isFlagged(), totalAmount);

                // A negative base counts as 0: a base of 60,000 at 25 gives 15,000.
                value = Math.max(0, basePrice) * totalAmount / 100;
            } else {
                int totalAmount;

                if (carrier == Carrier.SKT && !priceInfo.isAvailable(carrier, promoText)) {
                    totalAmount = 0;
                } else {
                    totalAmount = getSpecialDiscount();
                }

                if (carrier == Carrier.KT) {
                    if ((promoText.contains("\ubb49\uce58\uba74") && promoText.contains("\uc62c\ub808") && promoText.contains("2"))) {
                        if (priceInfo.isAvailable(carrier, promoText)) {
                            // The tier table depends on whether the plan's tag date falls after a
                            // fixed boundary; if the date does not parse, the start date stays at
                            // the current time.
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar startDate = Calendar.getInstance();

                            try {
                                startDate.setTime(df.parse(priceInfo.getTagExtra()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Calendar boundaryDate = Calendar.getInstance();
                            boundaryDate.set(2024, 7, 19);

                            boolean after = startDate.after(boundaryDate);

                            finalPrice = TierCalculator.getTierAmount(TierCalculator.ktOllehPlan, basePrice, priceInfo.getPlanType(), priceInfo.isFlagged(), after);
                        }
                    } else if ((promoText.contains("\uac00\uc871") || promoText.contains("\uce5c\uad6c") || promoText.contains("Y\ub07c\ub9ac"))
                            && promoText.contains("\ubb34\uc120")) {
                        finalPrice = TierCalculator.getTierAmount(TierCalculator.ktMoosunPlan, basePrice, priceInfo.getPlanType(), priceInfo.isFlagged(), false);
                    } else {
                        finalPrice = totalAmount;
                    }
                } else if (carrier == Carrier.LG) {
                    // For LG nothing is given unless the plan accepts the promo; then keywords
                    // with the digits 3, 4 or 7 add 3,000, 4,000 or 7,000 on top.
                    if (priceInfo.isAvailable(carrier, promoText) && !StringUtil.isEmpty(promoText)) {
                        if (promoText.contains("\ud55c\ubc29") && promoText.toUpperCase().contains("YO")
                                && (promoText.contains("\uc778\ud130\ub137") || promoText.contains("TV"))) {
                            boolean special = priceInfo.isFlagged() || priceInfo.isUnlimited();

                            if (promoText.contains("\uc778\ud130\ub137") && promoText.contains("TV")) {
                                finalPrice = LgYoCalculator.getYoAmount(LgYoCalculator.lgYoAllPlan, special, basePrice);
                            } else if (promoText.contains("\uc778\ud130\ub137")) {
                                finalPrice = LgYoCalculator.getYoAmount(LgYoCalculator.lgYoInternetPlan, special, basePrice);
                            } else {
                                finalPrice = LgYoCalculator.getYoAmount(LgYoCalculator.lgYoTvPlan, special, basePrice);
                            }
                        } else {
                            finalPrice = totalAmount;
                        }

                        if (priceInfo.isAvailable(carrier, promoText)) {
                            if (promoText.contains("3\ucc9c\uc6d0")) {
                                finalPrice += 3000;
                            } else if (promoText.contains("4\ucc9c\uc6d0")) {
                                finalPrice += 4000;
                            } else if (promoText.contains("7\ucc9c\uc6d0")) {
                                finalPrice += 7000;
                            }
                        }
                    }
                } else {
                    finalPrice = totalAmount;
                }

                // Never more than the base price.
                value = Math.min(finalPrice, basePrice);
            }

            // SKT adds the local extraDiscount field after the cap; a bundle's bonus never reaches
            // this point, because the bundle path returned earlier.
            if (carrier == Carrier.SKT) {
                if (extraDiscount > 0) {
                    value += extraDiscount;
                }
            }

            // A value of 8,000 with the flag becomes 8,800.
            return (int) (Math.round((useCarrierDiscount ? value + value / 10 : value) / 10.0) * 10.0);
        }
    }

    public int getPlanValueByFlag(boolean useAdditional) {
        return getTotalPlanPrice(useAdditional, true, true, true, true, true, true, true, true);
    }

    /**
     * Drops the TV extra both locally and on a SubsidyPlan bundle.
     */
    public void clearTvLabel() {
        extraDiscount = 0;
        tvLabel = "";

        if (bundle != null && bundle instanceof SubsidyPlan)
            ((SubsidyPlan)bundle).setBonusLimit(0);
    }

    public void setInsurance(InsuranceInfo insuranceInfo) {
        insurance = insuranceInfo == null ? new InsuranceInfo() : insuranceInfo;
    }

    public String getPointUnit() {
        return rewardPoints.getUnit();
    }

    public int getPlanValue(final boolean useAdditional, boolean useCardDiscount) {
        return getTotalPlanPrice(useAdditional, true, true, true, true, true, true, useCardDiscount, true);
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * Clears the internet extra and, on a SubsidyPlan bundle, its bonus amount and selection.
     */
    public void clearInternetLabel() {
        extraDeposit = 0;
        internetLabel = "";

        if (bundle != null && bundle instanceof SubsidyPlan){
            ((SubsidyPlan)bundle).setBonusAmount(0);
            ((SubsidyPlan)bundle).setSelected(false);
        }
    }

    public void setInsuranceText(String text) {
        insurance.setText(text);
    }

    /**
     * Monthly plan price: the discounted base less the monthly-fee discount and, by flag, the
     * installment discount, special discount, welfare amount and subsidy items. The result is kept
     * at least at the gap between the plan's level and its base plus a tenth. Then discountBudget
     * is added and the payment card's count subtracted, floored to tens and clamped at 0, and
     * add-on data prices come off last. Base 69,000 less 17,250 gives 51,750 when nothing else
     * applies.
     */
    public int getTotalPlanPrice(boolean useAdditional, boolean useDevicePrice, boolean usePeriodDiscount, boolean useSpecialDiscount, boolean useEarlyBenefit, boolean useRental, boolean useAddon, boolean useCardDiscount, boolean useProductDiscount) {
        int exactData = 0;
        int calcAmount = getMonthlyFeeDiscount(useAdditional);

        if (useDevicePrice)
            calcAmount += getInstallmentDiscount(useAdditional);

        int basePrice = (priceInfo == null)? 0: priceInfo.getDiscountedBase(useAdditional);

        int phonePrice = (basePrice - calcAmount);

        int pointCount = usePeriodDiscount ? getPaymentPointCount() : 0;
        int discountValue = useSpecialDiscount ? getDiscountValue(useAdditional) : 0;
        int finalPrice = useEarlyBenefit ? calculateFinalPrice(useAdditional) : 0;
        int budgetAmount = useProductDiscount ? getDiscountBudget() : 0;
        int productAmount = useRental ? getSubsidyTotal(useAdditional) : 0;

        if (useAddon && dataEntries != null) {
            for (int idx = 0; idx < dataEntries.length; idx++) {
                if (dataEntries[idx].getItem() != null && dataEntries[idx].getCount() > 0) {
                    exactData += dataEntries[idx].getItem().getPrice() * dataEntries[idx].getCount();
                }
            }
        }

        int applyPrice = phonePrice - discountValue - finalPrice - productAmount;

        if (priceInfo != null && priceInfo.getLevel() != priceInfo.getBasePrice()) {
            int additionalDiscount = priceInfo.getLevel() - priceInfo.getBasePrice();

            // A level of 55,000 over a base of 50,000 keeps the price at least 5,500.
            applyPrice = Math.max(applyPrice, additionalDiscount + additionalDiscount / 10);
        }

        // Integer division floors before the multiplication: 51,755 becomes 51,750.
        int planPrice = Math.max(0, (int) (Math.floor((applyPrice + budgetAmount - pointCount) / 10) * 10.0));

        return exactData > 0 ? (planPrice - exactData) : planPrice;
    }

    public void resetPaymentPoints() {
        paymentPoints = new CardInfo();
    }

    public void setBenefitList(ArrayList benefits) {
        benefitList = benefits;
    }

    public String getContractTitle() {
        return contractInfo == null ? "" : contractInfo.getTitle();
    }

    public String getPromoText() {
        return getPromoText(true);
    }

    /**
     * With useFull false, promoText comes back unchanged. With useFull, two family promo kinds get
     * a percentage label chosen by keyword, plan flag or 5G; otherwise a bundle adds its discount
     * style and this line's position. The TV extra and a long-term suffix may follow in either
     * case.
     */
    public String getPromoText(boolean useFull) {
        StringBuilder name = new StringBuilder(promoText);

        if (useFull) {
            if((promoText.contains("\uc628\uac00\uc871\ud560\uc778") || promoText.contains("\uad6c \uac00\uc871"))){
                String label;

                if (promoText.contains("\uc628\uac00\uc871\ud560\uc778")) {
                    boolean selection = (getPriceInfo() != null && getPriceInfo().isFlagged());

                    if (promoText.contains("10\ub144")) {
                        label = selection ? "0%" : "10%";
                    } else if(promoText.contains("20\ub144")) {
                        label = selection ? "0%" : "20%";
                    } else if(promoText.contains("30\ub144")) {
                        if(promoText.contains("\ubbf8\ub9cc")) {
                            label = selection ? "10%" : "30%";
                        }
                        else {
                            label = selection ? "30%" : "50%";
                        }
                    }
                    else {
                        label = "";
                    }
                } else if (carrier != Carrier.KT || !promoText.contains("\uad6c") || !promoText.contains("\uac00\uc871")) {
                    label = "";
                } else {
                    // KT family labels by line count: 3 lines show 20% on a 5G plan and 30%
                    // otherwise, and 1 line always shows 10%.
                    boolean selection5g = (getPriceInfo() != null && getPriceInfo().getPlanType() == DeviceType.PHONE5G);

                    if (promoText.contains("1\uc778"))
                        label = "10%";
                    else if (promoText.contains("2\uc778")) {
                        label = selection5g ? "15%" : "20%";
                    } else if (promoText.contains("3\uc778")) {
                        label = selection5g ? "20%" : "30%";
                    } else if (promoText.contains("4\uc778")) {
                        label = selection5g ? "25%" : "40%";
                    } else if (promoText.contains("5\uc778")) {
                        label = selection5g ? "30%" : "50%";
                    } else {
                        label = "";
                    }
                }

                name.append(" ");
                name.append(label);
            } else {

                if (bundle != null) {
                    PlanType type = PlanType.typeOf(promoText);
                    boolean includeSubType = false;

                    // For TYPE_GAMUSA_MOBILE, a dash and the share style follow. An ExtraBonusPlan
                    // with a level adds its year level when no option is set or when this line is
                    // the selected one.
                    if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                        name.append("-");

                        if (bundle.getShareMode() == ShareMode.CHOICE) {
                            name.append("\uc9c0\uc815\ud560\uc778(");
                            name.append(bundle.getLineIndex() == 0 ? "\ub300\ud45c" : "\uac00\uc871" + bundle.getLineIndex());
                            name.append(")");
                        } else {
                            name.append("\uade0\ub4f1\ud560\uc778");
                        }

                        if ((bundle instanceof ExtraBonusPlan) && ((ExtraBonusPlan) bundle).getExtraLevel() != ExtraBonusPlan.ExtraLevel.NONE &&
                                (((ExtraBonusPlan) bundle).isOptionUnset() || ((ExtraBonusPlan) bundle).getSelectedOption() == bundle.getLineIndex())) {
                            name.append("/");
                            name.append(((ExtraBonusPlan) bundle).getExtraLevel().getX() + "\ub144 \uc774\uc0c1 \ucd94\uac00\ud560\uc778-");

                            if(((ExtraBonusPlan) bundle).getSelectedOption() == bundle.getLineIndex()) {
                                name.append("\uc9c0\uc815\ud560\uc778(");
                                name.append(bundle.getLineIndex() != 0 ? "\uac00\uc871" + bundle.getLineIndex() : "\ub300\ud45c");
                                name.append(")");
                            } else {
                                name.append("\uade0\ub4f1\ud560\uc778");
                            }
                        }
                    } else if(type != PlanType.TYPE_SIMPLE) {
                        name.append("(");

                        if (bundle instanceof SubsidyPlan && bundle.isPremium() && ((SubsidyPlan) bundle).isPremiumContribute(true)) {
                            includeSubType = true;
                        }

                        if (bundle.getShareMode() == ShareMode.CHOICE)
                            name.append("\uc9c0\uc815\ud560\uc778");
                        else if (includeSubType)
                            name.append("\ud504\ub9ac\ubbf8\uc5c4");
                        else if (bundle.getShareMode() == ShareMode.SHARE)
                            name.append("\ub098\ub214\ud560\uc778");
                        else
                            name.append((bundle.isContribution())? "\uae30\uc5ec\ub3c4\ud560\uc778": (carrier == Carrier.KT)? "\ub3d9\uc77c\ud560\uc778": "\uade0\ub4f1\ud560\uc778");

                        if (name.length() > 0)
                            name.append("-");

                        if (bundle.getLineIndex() == 0) {
                            name.append(includeSubType ? "\ubca0\uc774\uc2a4" : "\ub300\ud45c");
                        } else {
                            name.append("\uac00\uc871");
                            name.append(bundle.getLineIndex());
                        }

                        name.append(")");
                    }
                }
            }

            // The TV label is appended only when an extra discount is set and the promo does not
            // already contain it; SKT joins with a plus sign, others with a slash.
            if (getExtraDiscount() > 0 && !StringUtil.isEmpty(getTvLabelValue()) && !promoText.contains(getTvLabelValue())) {
                if (carrier == Carrier.SKT)
                    name.append("+");
                else
                    name.append("/");

                name.append(getTvLabelValue());
            }

            if (isLongTerm())
                name.append("+\uccad\uc18c\ub144\ud560\uc778");
        }

        return name.toString();
    }

    public int getCardDiscount() {
        return cardDiscount;
    }

    public void setCardDiscount(int amount) {
        cardDiscount = amount;
    }

    /**
     * Replaces the card object, so holders of the old reference keep its values.
     */
    public void resetPoints() {
        rewardPoints = new CardInfo();
    }

    public void setOptionInfo(ProductDetail3 info) {
        optionInfo = info;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    /**
     * Built fresh on every call from this object, so each read reflects the current fields.
     */
    public LoanSchedule getCalcInput() {
        return new LoanSchedule(
                carrier,
                getDiscountMode(),
                this,
                true,
                true
        );
    }

    /**
     * First payment of a fresh schedule; getMonthlyTotal and getCalendarPrice start from it.
     */
    public int getCalcMonthly() {
        return getCalcInput().getFirstPayment();
    }

    public String getMemoText(){
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Clears promo, bundle and label state, but keeps priceInfo, the device and the payment
     * amounts.
     */
    public void clearPlan() {
        planName = "";
        promoText = "";
        note = "";
        basisType = DiscountType2.PRICE;
        discountAmount = 0;
        bundle = null;
        tvLabel = "";
        extraDiscount = 0;
        internetLabel = "";
        extraDeposit = 0;
    }

    public void clearSubscription() {
        subscription = null;
        rental = false;
    }

    public void setExtraPoints(CardInfo points) {
        extraPoints = points;
    }

    /**
     * The reopened quote's main (billing, after) card: the payment card the quote's after-card pick
     * sets, whose monthly discount the plan price takes. The storage card is the extra card.
     */
    public void setSecondaryCarrier(CardInfo mainCard) {
        paymentPoints = mainCard;
    }

    public void resetExtraPoints() {
        extraPoints = new CardInfo();
    }

    public String getContractValue() {
        return (contractInfo != null && contractInfo.getEvent() != null)
                ? contractInfo.getEvent().getValue()
                : null;
    }

    public String getContractLabel() {
        return (contractInfo != null && contractInfo.getEvent() != null)
                ? contractInfo.getEvent().getLabel()
                : null;
    }

    public String getContractCode() {
        return contractInfo.getCode();
    }

    public String getContractName() {
        return contractInfo.getName();
    }

    /**
     * Renting with a subscription, the subscription's version wins even when a payment type is
     * chosen; otherwise a chosen type gives 0.
     */
    public int getBasicFeeValue() {
        if (rental && subscription != null)
            return subscription.getVersion();

        if (hasPaymentType())
            return 0;

        return basicFee;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRateName() {
        return rateName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getLinkText() {
        return linkText;
    }

    public int getContractMonths() {
        return priceInfo == null ? 24 : contractMonths;
    }

    /**
     * 0 without a plan, and 0 for SKT and KT on the PERCENT basis except with the premium
     * single-combination keywords.
     */
    public int getMonthlyFeeDiscount(boolean useAdditional) {
        boolean percentDiscount = (carrier == Carrier.SKT || carrier == Carrier.KT) && getBasisType() == DiscountType2.PERCENT
                && !(promoText.contains("\ud504\ub9ac\ubbf8\uc5c4") && promoText.contains("\uc2f1\uae00\uacb0\ud569"));

        if (priceInfo != null && !percentDiscount)
            return priceInfo.getMonthlyFee(useAdditional, contractMonths);

        return 0;
    }

    /**
     * KT takes PlanItem.itemsFor(1) and LG itemsFor(0), each wrapped in a fresh entry; other
     * carriers get null, which drops any counts.
     */
    public void resetDataEntries() {
        if (carrier == Carrier.KT || carrier == Carrier.LG) {
            PlanItem[] items = PlanItem.itemsFor((carrier == Carrier.KT)? 1 : 0);

            dataEntries = new DataEntry[items.length];

            for (int i = 0; i < dataEntries.length; i++){
                dataEntries[i] = new DataEntry(items[i]);
            }
        } else
            dataEntries = null;
    }

    public void setSubCarrier(Carrier subCarrier) {
        this.subCarrier = subCarrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public static final Creator<PlanSummary> CREATOR = new Creator<PlanSummary>() {
        @Override
        public PlanSummary createFromParcel(Parcel in) {
            return new PlanSummary(in);
        }

        @Override
        public PlanSummary[] newArray(int size) {
            return new PlanSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A SubsidyPlan bundle fixes the label by carrier; otherwise the stored tvLabel is returned.
     */
    public String getTvLabelValue(){
        return bundle != null && bundle instanceof SubsidyPlan ? (carrier == Carrier.SKT ? "TV\ud50c\ub7ec\uc2a4" : "TV\uacb0\ud569") : tvLabel;
    }

    public List getRelatedProducts() {
        return relatedProducts;
    }

    public int getExtraPointCount() {
        return extraPoints.getAmount();
    }

    public boolean isDiscountDeferred(){
        return getSupportAmount(isPublicPlan(), false) == 18;
    }

    public void setPromoText(String promoText){
        this.promoText = promoText;
    }

    public int getExtraDeposit() {
        // With a SubsidyPlan bundle this is the bundle's bonus amount for any line, unlike
        // getExtraDiscount, which checks the selected line.
        if (bundle != null && bundle instanceof SubsidyPlan)
            return ((SubsidyPlan) bundle).getBonusAmount();

        return extraDeposit;
    }

    /**
     * On a SubsidyPlan bundle the amount also sets the alternate flag when it is exactly 1,000.
     */
    public void setExtraDeposit(int amount) {
        if (bundle != null && bundle instanceof SubsidyPlan) {
            ((SubsidyPlan) bundle).setBonusAmount(amount);
            ((SubsidyPlan) bundle).setAlternate(amount == 1000);
        } else {
            extraDeposit = amount;
        }
    }

    public int getDeviceCost(){ return deviceCost; }

    public CardInfo getExtraPointsObj() {
        return extraPoints;
    }

    /**
     * Asks the plan whether it accepts promoText for this carrier; false without a plan.
     */
    public boolean hasPromoMatch() {
        return hasPromoBenefit(promoText);
    }

    /**
     * Renting with a subscription, the value goes to the subscription's version and the local
     * basicFee is left as it was.
     */
    public void setBasicFee(int amount) {
        if (rental && subscription != null) {
            subscription.setVersion(amount);
            return;
        }

        basicFee = amount;
    }

    /**
     * Returns the same fixed text as getTvLabelValue for a SubsidyPlan bundle.
     */
    public String getInternetLabel() {
        return bundle != null && bundle instanceof SubsidyPlan? (carrier == Carrier.SKT) ? "TV\ud50c\ub7ec\uc2a4" : "TV\uacb0\ud569" : internetLabel;
    }

    public String getOptionName() {
        return deviceInfo == null ? "" : deviceInfo.getUrl();
    }

    public int getExtraPointValue() {
        return extraPoints.getAvailable();
    }

    public boolean hasPromoBenefit(String text) {
        return priceInfo != null && priceInfo.isAvailable(carrier, text);
    }

    public void setSecondaryName(String name) {
        secondaryName = name;
    }

    public String getPaymentPointName() {
        return paymentPoints.getName();
    }

    public String getDataUsage(){
        return priceInfo == null ? "0 MB" : priceInfo.getDataText();
    }

    public String getExtraPointUnit() {
        return extraPoints.getUnit();
    }

    /**
     * True for every carrier but LG, and for LG only on LG_SIX_PLAN; it picks the A or B field of
     * each pair throughout.
     */
    public boolean isCarrierPlanValid() {
        return (carrier != Carrier.LG || plan == ProductPlan.LG_SIX_PLAN);
    }

    public void setLinkText(String text) {
        linkText = text;
    }

    public int getPaymentPointCount() {
        return paymentPoints.getCount();
    }

    public String getDataUsageAt(Calendar calendar) {
        return priceInfo == null ? "0 MB" : priceInfo.formatData(calendar);
    }

    public String getExtraPointLabel() {
        return extraPoints.getLabel();
    }

    /**
     * Needs the letters YO, in any case, and any of the digits 3, 4 or 7 anywhere in the text.
     */
    public boolean isYoPlan() {
        return !StringUtil.isEmpty(promoText) && promoText.toUpperCase().contains("YO") &&
                ((promoText.contains("3")) || promoText.contains("4") || promoText.contains("7"));
    }

    /**
     * Copies each entry; options must not be null.
     */
    public void setDataEntries(DataEntry[] options) {
        dataEntries = new DataEntry[options.length];

        for (int i = 0; i < dataEntries.length; i++){
            dataEntries[i] = new DataEntry(options[i]);
        }
    }

    public CardInfo getPaymentPointsBalance() {
        return paymentPoints;
    }

    public String getCountLabel() {
        return priceInfo == null ? "0 \uac74" : priceInfo.getSmsText();
    }

    public Carrier getSubCarrier() {
        return subCarrier;
    }

    /**
     * True when any entry is counted; false without entries.
     */
    public boolean hasDataEntry() {
        if(dataEntries != null) {
            for (int i = 0; i < dataEntries.length; i++)
                if (dataEntries[i].getCount() > 0)
                    return true;
        }

        return false;
    }

    public void setBundle(BasePlan bundle) {
        this.bundle = bundle;
    }

    public String getPaymentPointUnit() {
        return paymentPoints.getUnit();
    }

    public String getCallUsageAt(Calendar calendar) {
        return priceInfo == null ? "0 \uac74" : priceInfo.formatSms(calendar);
    }

    public Carrier getCarrier() {
        return carrier;
    }

    /**
     * A model text holding one keyword marks the device as not bought.
     */
    public boolean isNotPurchased() {
        return !StringUtil.isEmpty(getDeviceModel()) && getDeviceModel().contains("\ubbf8\uad6c\ub9e4");
    }

    public void setPointAmount(int amount) {
        pointAmount = amount;
    }

    public String getPaymentPointLabel() {
        return paymentPoints.getLabel();
    }

    public String getMinuteUsage() {
        return priceInfo == null ? "0 \ubd84" : priceInfo.getMinutesText();
    }

    /**
     * Total count over all entries; 0 without entries.
     */
    public int getDataEntryCount() {
        if (dataEntries == null)
            return 0;

        int total = 0;

        for (DataEntry entry: dataEntries){
            total += entry.getCount();
        }

        return total;
    }

    /**
     * Reads the discountMode field directly, so while renting it does not follow the
     * subscription's mode as getDiscountMode does.
     */
    public boolean hasBenefit(String promoCheckText) {
        if(getDiscountList() != null) {
            for (DiscountItem discountItem : (ArrayList<DiscountItem>) getDiscountList()) {
                if (discountItem.getName().contains(promoCheckText) && (discountItem.getCount() > 0) && discountItem.supportsMode(discountMode.toString()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Null items installs a new empty list, so itemList is not null right after this call.
     */
    public void setBenefits(int amount, ArrayList items) {
        basicDiscount = amount;

        if(items == null)
            itemList = new ArrayList();
        else
            itemList = items;
    }

    public AgeGroup getAgeGroup() {
        return priceInfo == null ? AgeGroup.NONE : priceInfo.getNetwork();
    }

    public String getMinuteUsageAt(Calendar calendar) {
        return priceInfo == null ? "0 \ubd84" : priceInfo.formatMinutes(calendar);
    }

    /**
     * Full price when the flag is true and net price otherwise, times each counted entry's count.
     */
    public int getDataValue(boolean useCarrierDiscount) {
        if(dataEntries == null)
            return 0;

        int totalAmount = 0;

        for (DataEntry entry: dataEntries){
            if (entry.getItem() != null && entry.getCount() > 0){
                PlanItem dataItem = entry.getItem();

                totalAmount += ((useCarrierDiscount)
                         ? dataItem.getPrice()
                         : dataItem.getNetPrice()) * entry.getCount();
            }
        }

        return totalAmount;
    }

    public boolean hasContractInfo() {
        return (contractInfo != null && contractInfo.isActive());
    }

    public void setCashDiscountValue(int amount) {
        cashDiscount = amount;
    }

    public CardInfo getRewardPoints() {
        return rewardPoints;
    }

    public String getPointName() {
        return rewardPoints.getName();
    }

    public String getPointLabel() {
        return rewardPoints.getLabel();
    }

    /**
     * For KT, the counted entries' names are joined by slashes after their short-name prefix and
     * one separator character are stripped. A name equal to all the text built so far is skipped.
     * A result matching neither of two special items' names is prefixed by one fixed item's short
     * name, or, when empty, replaced by a fixed pair. LG always answers one fixed item's name.
     */
    public String getCarrierNote() {
        if (carrier == Carrier.KT) {
            StringBuilder sb = new StringBuilder();

            if (dataEntries != null) {
                for (DataEntry entry: dataEntries){
                    if (entry.getCount() != 0){
                        PlanItem dataItem = entry.getItem();
                        String name1 = dataItem != null ? entry.getItem().getName() : null;
                        String name2 = entry.getItem() != null? entry.getItem().getShortName(true) : null;

                        // Strip the short-name prefix except for the BORAM items
                        if (name1 != null && name2 != null && !name1.contains(PlanItem.BORAM120.getShortName(true))
                                && !name1.contains(PlanItem.BORAM85N.getShortName(true))) {
                            // Assumes name1 starts with name2 plus one separator character.
                            name1 = name1.substring(name2.length() + 1);
                        }

                        if (!sb.toString().equals(name1)) {
                            if (sb.length() > 0) {
                                sb.append("/");
                            }

                            sb.append(name1);
                        }
                    }
                }
            }

            String text = sb.toString();

            if (!text.equals(PlanItem.BORAM120.getName()) && !sb.toString().equals(PlanItem.BORAM85N.getName())) {
                if (sb.length() > 0)
                    return PlanItem.KYOWON85V3.getShortName(true) + " " + sb;

                return PlanItem.KYOWON85V3.getShortName(true) + "/" + PlanItem.BORAM120.getShortName(true);
            }

            return sb.toString();
        }

        if (carrier == Carrier.LG)
            return PlanItem.DAEMYEONG.getName();

        return "";
    }

    /**
     * Ignored without a plan.
     */
    public void setSpecialDiscounts(ArrayList list) {
        if (priceInfo != null) {
            priceInfo.items = list;
        }
    }

    // The values the print forms (BillPdfWriter) read, taken from the quote's discount lines.
    // The quote screen sets extendedContract (a selective contract of 12 plus 12 more months) and
    // extendedAgreement (LG's short 12-month agreement); agreementRenewal is set by nothing yet.
    boolean extendedContract;
    boolean extendedAgreement;
    boolean agreementRenewal;

    /**
     * Last match wins; null without a list or a match.
     */
    private DiscountItem findDiscount(String key) {
        DiscountItem found = null;
        if (getDiscountList() == null) return null;
        for (Object item : getDiscountList()) {
            if (((DiscountItem) item).getName().contains(key)) found = (DiscountItem) item;
        }
        return found;
    }

    private String discountName(String key) {
        DiscountItem item = findDiscount(key);
        return item == null ? "" : item.getName();
    }

    /**
     * Both ignore the flag and end in getExtraDiscount(), so they do not call each other in a
     * loop.
     */
    public int getExtraDiscountValue(boolean useAdditional) {
        return getExtraDiscount();
    }

    public int getExtraDiscount(boolean useAdditional) {
        return getExtraDiscountValue(useAdditional);
    }

    /**
     * Adds the getCount of the add-ons whose title text contains 멤버십.
     */
    public int getMembershipFee() {
        int fee = 0;
        for (Object addon : getAddons()) {
            PlanInfo3 info = (PlanInfo3) addon;
            if (info.getTitleText() != null && info.getTitleText().contains("멤버십")) fee += info.getCount();
        }
        return fee;
    }

    /**
     * These read the last discount line whose name contains the key, taking its getAmount with the
     * given or true flag; 0 when nothing matches.
     */
    public int getMembershipDiscount() { return getDiscountByName(true, "멤버십"); }
    public String getMembershipName() { return discountName("멤버십"); }
    public int getSubscriptionDiscount() { return subscription == null ? 0 : subscription.getDiscountPrice(); }
    public boolean isExtendedContract() { return extendedContract; }
    public boolean isExtendedAgreement() { return extendedAgreement; }
    public boolean isAgreementRenewal() { return agreementRenewal; }
    public void setExtendedContract(boolean extended) { extendedContract = extended; }
    public void setExtendedAgreement(boolean extended) { extendedAgreement = extended; }
    public int getAdditionalSupport() { return getDiscountByName(true, "추가지원"); }
    public int getExtraSupportAmount() { return getAdditionalSupport(); }
    public int getStoreSupport() { return getDiscountByName(true, "매장"); }
    public int getTradeInAmount() { return getDiscountByName(true, "반납"); }
    public int getVoucherAmount() { return getDiscountByName(true, "상품권"); }
    public int getMonthlyDiscount() { return getMonthlyFeeDiscount(true); }
    public int getAddonDiscount() { return getDiscountByName(true, "부가"); }
    public int getPlanDiscount() { return getDiscountByName(true, "요금"); }
    public int getFamilyDiscount() { return getDiscountByName(true, "가족"); }
    public int getPromotionDiscount() { return getDiscountByName(true, "프로모션"); }
    public int getOtherDiscount() { return getDiscountByName(true, "기타"); }
    public String getOtherDiscountName() { return discountName("기타"); }
    public int getCouponDiscount(boolean useAdditional) { return getDiscountByName(useAdditional, "쿠폰"); }
    public String getCouponName() { return discountName("쿠폰"); }
    public String getExtraDiscountName() { return discountName("추가"); }
    /**
     * Both ignore the flag.
     */
    public int getExtraFee(boolean useAdditional) { return extraCharge; }
    public String getExtraFeeName() { return extraText; }

    public int getUnitDiscount(boolean useAdditional) { return getDiscountByName(useAdditional, "구좌"); }

    /**
     * Count of the last 구좌 line; 0 without one.
     */
    public int getUnitCount() {
        DiscountItem item = findDiscount("구좌");
        return item == null ? 0 : item.getCount();
    }

    // The quote screen's (MobileDetailActivity) own state, kept with the quote: the e-SIM fee and
    // SIM choice, the extra store support, the selected discount per mode (LG keeps one for each),
    // the saved comparison, gift and add-on service picks, and the codes it restores a saved
    // quote from.
    int esimFee;
    int usimFee;
    int activationFee;
    String simOption = "";
    int extraSupport;
    int selectedDiscountA;
    int selectedDiscountB;
    boolean selectedDiscountEnabled;
    boolean transferSupport;
    boolean conversionDiscount;
    boolean comparisonMode;
    boolean edited;
    ContractComparison comparison;
    ParcelHolder giftOption = new ParcelHolder();
    ParcelHolder secondGiftOption = new ParcelHolder();
    ParcelHolder promotionHolder = new ParcelHolder();
    ParcelHolder insuranceHolder = new ParcelHolder();
    String giftIdx = "";
    String giftMemo = "";
    String selectionCode = "";
    String selectionLabel = "";
    String discountCode = "";
    String psIndex = "";
    String purchaseType;
    String returnOption = "";
    String returnNote = "";
    String discountMemo = "";
    String contractStart = "";
    String contractEnd = "";
    ArrayList optionItems;
    ArrayList optionList;
    ArrayList extraOptions = new ArrayList();
    ArrayList[] promotions = new ArrayList[2];
    ProductOption productOption;

    public int getEsimFee() { return esimFee; }
    public void setEsimFee(int fee) { esimFee = fee; }
    public int getUsimFee() { return usimFee; }
    public int getActivationFee() { return activationFee; }
    public String getSimOption() { return simOption; }
    public boolean hasSimSelection() { return !StringUtil.isEmpty(simOption); }

    /** The store's extra support, counted only while enabled (the selected discount is on). */
    public int getExtraSupport() { return extraSupport; }
    public int getExtraSupport(boolean enabled, boolean useAdditional) { return enabled ? extraSupport : 0; }
    public void setExtraSupport(int amount) { extraSupport = amount; }
    public boolean isExtraSupportEnabled() { return selectedDiscountEnabled; }

    /**
     * The selected (additional) discount: one amount per mode, chosen by the same flag as the
     * monthly fees (isCarrierPlanValid). setSelectedDiscount writes the current mode's.
     */
    public int getSelectedDiscountFor(boolean useCarrierDiscount) { return useCarrierDiscount ? selectedDiscountA : selectedDiscountB; }
    /**
     * Every write triggers recalculate.
     */
    public void setSelectedDiscountFor(int amount, boolean useCarrierDiscount) {
        if (useCarrierDiscount) selectedDiscountA = amount; else selectedDiscountB = amount;
        recalculate();
    }
    public void setSelectedDiscount(int amount) { setSelectedDiscountFor(amount, isCarrierPlanValid()); }
    public void setSelectedDiscountEnabled(boolean enabled) { selectedDiscountEnabled = enabled; }

    /** 공시 support for a phone the customer moves to this carrier with (전환지원금). */
    public void setTransferSupport(boolean transfer) { setInstallment(transfer); } // the switch support flag the quote reads (isInstallmentPlan)
    public boolean hasConversionSubsidy() { return conversionDiscount; }
    public void setConversionDiscount(boolean conversion) { conversionDiscount = conversion; }

    public boolean isComparisonMode() { return comparisonMode; }
    public void setComparisonMode(boolean mode) { comparisonMode = mode; }
    public ContractComparison getComparison() { return comparison; }
    /**
     * Drops the comparison and leaves comparison mode.
     */
    public void resetComparison() { comparison = null; comparisonMode = false; }
    public void setEdited(boolean edited) { this.edited = edited; }

    public ParcelHolder getGiftOption() { return giftOption; }
    public ParcelHolder getSecondGiftOption() { return secondGiftOption; }
    public ParcelHolder getPromotionHolder() { return promotionHolder; }
    public ParcelHolder getInsuranceHolder() { return insuranceHolder; }
    public void setGpIdx(String idx) { giftIdx = idx; }
    public void setGpValue(String value) { giftMemo = value; }
    public String getGiftMemo() { return giftMemo; }

    public String getCodeValue() { return selectionCode; }
    public void setSelectionCode(String code) { selectionCode = code; }
    public void setSelectionLabel(String label) { selectionLabel = label; }
    public void setDiscountCode(String code) { discountCode = code; }
    /** The device's spec index (PS_idx, getSpecIdx), which the product lists are asked for as ps_idx. */
    public String getPsIndex() { return getSpecIdx(); }
    public String getPurchaseType() { return purchaseType; }
    public String getReturnOption() { return returnOption; }
    public String getReturnNote() { return returnNote; }
    public String getDiscountMemo() { return discountMemo; }
    public String getContractStart() { return contractStart; }
    public String getContractEnd() { return contractEnd; }
    /** The discount the quote is priced under (공시/선택약정), as the promotions' discount types (PP_promo_discount_type) name it. */
    public PricingType getPhoneInput() { return getDiscountMode() == null ? PricingType.NONE : PricingType.valueOf(getDiscountMode().name()); }

    /** The add-on services (부가서비스) are the quote's addons, which a saved quote's loader puts back. */
    public ArrayList<PlanInfo3> getBugaItems() { return addons; }
    public void setBugaItems(ArrayList<PlanInfo3> items) { setAddons(items); }
    /** The add-on services' discount cards are the quote's service cards (its benefit list). */
    public ArrayList getBugaCards() { return benefitList; }
    public ArrayList getOptionItems() { return optionItems; }
    public void setOptionItems(ArrayList items) { optionItems = items; }
    public ArrayList getOptionList() { return optionList; }
    public void setOptionList(ArrayList list) { optionList = list; }
    public ArrayList getExtraOptions() { return extraOptions; }
    public void setExtraOptions(ArrayList options) { extraOptions = options == null ? new ArrayList() : options; }
    public ArrayList<PlanInfo3> getAdditionalItems() { return addons; }
    public void setItemList(ArrayList items) { itemList = items; }
    /** The promotion lists of the first (0) and second (1) plan. */
    public void setPromotions(int index, ArrayList list) { promotions[index] = list; }

    public boolean hasProductOption() { return productOption != null; }
    /** The product option taken with the plan (its extra), null without one. */
    public ProductOption getExtraOption() { return productOption; }
    public void setProductOption(ProductOption option) { productOption = option; }
    public boolean hasCombination() { return bundle != null; }
    public String getBundleName() { return bundle == null ? "" : bundle.getName(); }
    public boolean hasInsurance() { return insurance != null && !StringUtil.isEmpty(insurance.getCode()); }
    public int getInsuranceFee() { return insurance == null ? 0 : insurance.getPrice(); }
    public boolean hasCoupon() { return !StringUtil.isEmpty(getCouponName()); }
    /** The welfare discount is the quote's welfare pick (its kind in benefitText, priced by calculateFinalPrice), not a discount line. */
    public int getWelfareDiscount() { return getWelfareDiscount(true); }
    public int getWelfareDiscount(boolean useAdditional) { return calculateFinalPrice(useAdditional); }
    /** The welfare kind picked (장애, 유공자, 차상위 …), which the forms tick and print beside the amount. */
    public String getWelfareType() { return benefitText; }
    public String getPlanTag() { return benefitText; }
    public String getDiscountName() { return benefitText; }
    public boolean isCashOnly() { return paymentType == PaymentType.CASH; }
    public boolean isDefaultContract() { return contractMonths == 24; }
    public boolean isPlanLoaded() { return !StringUtil.isEmpty(getPriceCode()); }
    public String getPlanSmsInfo() { return priceInfo == null ? "" : priceInfo.getSmsText(); }
    public int getPlanBaseFee() { return priceInfo == null ? 0 : priceInfo.getBasePrice(); }

    /** The instalment's principal, interest and monthly payment, from the loan schedule. */
    public int getInstallmentPrincipal() { return getCalcInput().getRoundedBalance(); }
    public int getInstallmentInterest() { return getCalcInput().getTotalInterest(); }
    public int getMonthlyInstallment(boolean useAdditional) { return getCalcMonthly(); }

    /** The device discount of the contract: the instalment discount, 0 off the default contract. */
    public int getDeviceDiscount(boolean defaultContract, boolean useAdditional) {
        return defaultContract ? getInstallmentDiscount(true) : 0;
    }

    /** Whether the phone takes an e-SIM (its dual-number flag); without a phone it does not. */
    public boolean isEsimSupported() { return deviceInfo != null && deviceInfo.isHidden(); }

    /** The quote screen's state goes with a copy; its lists are shared, as the other lists are. */
    private void copyQuoteState(PlanSummary src) {
        esimFee = src.esimFee; usimFee = src.usimFee; activationFee = src.activationFee; simOption = src.simOption;
        extraSupport = src.extraSupport; selectedDiscountA = src.selectedDiscountA; selectedDiscountB = src.selectedDiscountB;
        selectedDiscountEnabled = src.selectedDiscountEnabled; transferSupport = src.transferSupport;
        conversionDiscount = src.conversionDiscount; comparisonMode = src.comparisonMode; edited = src.edited; comparison = src.comparison;
        // Holders are refilled in place with the source's parcels rather than replaced.
        giftOption.setItem(src.giftOption.getParcel()); secondGiftOption.setItem(src.secondGiftOption.getParcel());
        promotionHolder.setItem(src.promotionHolder.getParcel()); insuranceHolder.setItem(src.insuranceHolder.getParcel());
        giftIdx = src.giftIdx; giftMemo = src.giftMemo; selectionCode = src.selectionCode; selectionLabel = src.selectionLabel;
        discountCode = src.discountCode; psIndex = src.psIndex; purchaseType = src.purchaseType; returnOption = src.returnOption;
        returnNote = src.returnNote; discountMemo = src.discountMemo; contractStart = src.contractStart; contractEnd = src.contractEnd;
        optionItems = src.optionItems;
        // The promotions array is cloned, so replacing an entry in the copy leaves the source's
        // array alone.
        optionList = src.optionList; extraOptions = src.extraOptions; promotions = src.promotions.clone(); productOption = src.productOption;
        planSelection = src.planSelection; memberCount = src.memberCount; memberInfo = src.memberInfo;
        extendedContract = src.extendedContract; extendedAgreement = src.extendedAgreement;
    }

    /** Its amounts, flags, texts and picked items go into a parcel after the fields above; its lists stay behind. */
    private void writeQuoteState(Parcel dest) {
        // Written as six ints, seven booleans, thirteen strings, four holders, the member count
        // and the names. readQuoteState takes them back by the same positions, so a new value
        // needs matching indexes in both. comparison, productOption, promotions and planSelection
        // are not written either.
        for (int value : new int[]{esimFee, usimFee, activationFee, extraSupport, selectedDiscountA, selectedDiscountB}) dest.writeInt(value);
        dest.writeBooleanArray(new boolean[]{selectedDiscountEnabled, transferSupport, conversionDiscount, comparisonMode, edited,
                extendedContract, extendedAgreement});
        dest.writeStringArray(new String[]{simOption, giftIdx, giftMemo, selectionCode, selectionLabel, discountCode, psIndex,
                purchaseType, returnOption, returnNote, discountMemo, contractStart, contractEnd});
        for (ParcelHolder holder : new ParcelHolder[]{giftOption, secondGiftOption, promotionHolder, insuranceHolder})
            dest.writeParcelable(holder.getParcel(), 0);
        dest.writeInt(memberCount);
        dest.writeStringList(memberInfo);
    }

    private void readQuoteState(Parcel in) {
        // The indexes mirror the arrays built in writeQuoteState.
        esimFee = in.readInt(); usimFee = in.readInt(); activationFee = in.readInt();
        extraSupport = in.readInt(); selectedDiscountA = in.readInt(); selectedDiscountB = in.readInt();
        boolean[] flags = in.createBooleanArray();
        selectedDiscountEnabled = flags[0]; transferSupport = flags[1]; conversionDiscount = flags[2]; comparisonMode = flags[3]; edited = flags[4];
        extendedContract = flags[5]; extendedAgreement = flags[6];
        String[] texts = in.createStringArray();
        simOption = texts[0]; giftIdx = texts[1]; giftMemo = texts[2]; selectionCode = texts[3]; selectionLabel = texts[4];
        discountCode = texts[5]; psIndex = texts[6]; purchaseType = texts[7]; returnOption = texts[8]; returnNote = texts[9];
        discountMemo = texts[10]; contractStart = texts[11]; contractEnd = texts[12];
        for (ParcelHolder holder : new ParcelHolder[]{giftOption, secondGiftOption, promotionHolder, insuranceHolder})
            holder.setItem(in.readParcelable(ParcelItem.class.getClassLoader()));
        memberCount = in.readInt();
        memberInfo = in.createStringArrayList();
    }

    /** The switch support (전환지원금) taken back from the plan, as setPriceInfo loads it. */
    public void restoreInstallmentFee() {
        installmentA = priceInfo == null ? 0 : priceInfo.getAmount(true);
        installmentB = priceInfo == null ? 0 : priceInfo.getAmount(false);
    }

    /** The store's support is the amount of the 매장 discount line (getStoreSupport); without one it is not kept. */
    public void setStoreSupport(int amount) {
        DiscountItem item = findDiscount("매장");
        if (item != null) item.setAmount(amount);
    }

    /**
     * Whether a promotion amount was typed in (a discount line taken by amount holds one), which a
     * change of device releases.
     */
    public boolean isNewContract() {
        if (getDiscountList() == null) return false;
        for (DiscountItem item : getDiscountList()) {
            if (item.isAmountInput() && item.getAmount(false) > 0) return true;
        }
        return false;
    }

    /** Takes count of every life-service product (0 takes none). */
    public void setAddonCount(int count) {
        if (dataEntries == null) return;
        for (DataEntry entry : dataEntries) entry.setCount(count);
    }

    /** The extra charge's name (getExtraFeeName), as a saved quote gives it for its first plan and for its second. */
    public void setFirstExtra(String name) { extraText = name == null ? "" : name; }
    /**
     * Both write the same field, so the later call wins.
     */
    public void setSecondExtra(String name) { setFirstExtra(name); }

    /** The members a saved quote names, and their count; kept with the quote. */
    int memberCount;
    ArrayList<String> memberInfo = new ArrayList<>();
    /**
     * A null members list becomes an empty list.
     */
    public void setMemberInfo(int count, ArrayList<String> members) {
        memberCount = count;
        memberInfo = members == null ? new ArrayList<>() : members;
    }

    /** The phone's pre-order (사전예약) kind, null when it is not sold by reservation. */
    public NetworkType getReservation() {
        return deviceInfo == null || deviceInfo.getType() == null || deviceInfo.getType() == NetworkType.NONE ? null : deviceInfo.getType();
    }

    /** The form groups chosen for the print; nothing in the quote picks them yet, so it has none. */
    ArrayList formGroups;
    public boolean hasFormGroups() { return formGroups != null && !formGroups.isEmpty(); }
    public ArrayList getFormGroups() { return formGroups; }

    /** The plan list the quote's plan was picked from; cleared with null. */
    PlanSelection planSelection;
    public void setPlanSelection(PlanSelection selection) { planSelection = selection; }

    /** The code of the card picked for the card discount; empty without one. */
    public String getCardType() { return extraPoints.getCardCode(); }
    /** Whether a plan is chosen. */
    public boolean hasPlan() { return priceInfo != null; }
    /** Whether the carrier's forms take a plan tier (PlanTier beyond NONE). */
    public boolean isPlanTierEnabled() { return !PlanTier.listByCarrier(carrier).isEmpty(); }
}
