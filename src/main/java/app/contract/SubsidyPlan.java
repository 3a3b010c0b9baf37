/*
 * Works out how a subsidy amount is split across the lines of a bundle and holds the extra state a
 * share sheet needs for this. recalculate first picks a standard amount from the carrier, the cart
 * item's name and either the line count or the summed line fees. It then hands that amount to
 * lines through setAmount according to the share mode. For Carrier.KT it also tracks baseAmount
 * and extraAmount: lines whose fee meets thresholdFor are paid a quarter of their fee, and indexes
 * in selectedIndexes can add 5000 each. The getters add bonusLimit to the line at selectedIndex
 * only while selected is true, and onItemChanged keeps both index sets numbered correctly when a
 * line is removed.
 */
package app.contract;

import app.ui.StringUtil;

import app.plan.PlanInfo;
import app.plan.DeviceType;
import app.plan.CartItem;

import app.carrier.Carrier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Subsidy plan with per-carrier rules for line shares, the cart discount and an optional bonus.
 * The selected-index and flagged-index sets drive the KT thresholds and the premium extras.
 */
public class SubsidyPlan extends BasePlan2
{
    //region Fields
    int baseAmount;
    /**
     * Sum of the per-line contributions paid under the 25% rule in the Carrier.KT branch of
     * recalculate; computeTotal adds it to baseAmount.
     */
    int extraAmount;
    /**
     * Set to 1000 in some isSkTelecom cases, cleared by reset and written to the parcel; the
     * totals in this class add bonusLimit, not this value.
     */
    int bonusAmount;
    /**
     * Amount added on top of the share at selectedIndex by the amount getters, and only while
     * selected is true.
     */
    int bonusLimit;
    /**
     * Gates every bonus addition in the getters and the bonus set-up at the end of recalculate.
     */
    boolean selected;
    /**
     * In the isSkTelecom bonus set-up, true gives a limit of 1000 with bonusAmount 1000, and false
     * gives a limit of 2000 with bonusAmount 0.
     */
    boolean alternate;
    /**
     * Line that receives bonusLimit; -1 means no line, and the bonus code checks for it before
     * indexing.
     */
    int selectedIndex;
    /**
     * Raw premium bonus flag; isBonusEnabled also requires allItemsQualify.
     */
    boolean bonusEnabled;

    /**
     * Line indexes that earn an extra 5000 in the Carrier.KT branch once isIndexQualified and
     * premiumQualified both hold.
     */
    HashSet selectedIndexes;
    /**
     * Line indexes whose phone threshold in thresholdFor drops from 70000 to 72728 for PHONE5G or
     * 59900 for PHONE4G.
     */
    HashSet flaggedIndexes;

    //endregion

    //region Constructors
    public SubsidyPlan (Carrier carrier, String planName, PlanInfo[] options, CartItem voiceCartItem, CartItem dataCartItem)
    {
        // The same carrier is passed for both carrier slots.
        this(carrier, carrier, planName, options, voiceCartItem, dataCartItem);
    }

    /**
     * The base class receives null for its second argument.
     */
    public SubsidyPlan (Carrier carrier, Carrier carrier2, String planName, PlanInfo[] options, CartItem voiceCartItem, CartItem dataCartItem)
    {
        // The single voice and data plans are wrapped in one-element arrays, and items[0] is
        // the one read throughout.
        super(carrier, null, carrier2, planName, options, new CartItem[] { voiceCartItem }, new CartItem[] { dataCartItem });
        // Defaults shared by all three constructors: no amounts, no selection (-1) and empty index
        // sets.
        this.baseAmount = 0;
        this.extraAmount = 0;
        this.bonusAmount = 0;
        this.bonusLimit = 0;
        this.selected = false;
        this.alternate = false;
        this.selectedIndex = -1;
        this.bonusEnabled = false;
        this.selectedIndexes = new HashSet();
        this.flaggedIndexes = new HashSet();
    }

    /**
     * Starts from the same defaults, then takes the bonus and selection fields from plan.
     * baseAmount and extraAmount stay 0 here.
     */
    public SubsidyPlan (SubsidyPlan plan)
    {
        super(plan);
        this.baseAmount = 0;
        this.extraAmount = 0;
        this.bonusAmount = 0;
        this.bonusLimit = 0;
        this.selected = false;
        this.alternate = false;
        this.selectedIndex = -1;
        this.bonusEnabled = false;
        this.selectedIndexes = new HashSet();
        this.flaggedIndexes = new HashSet();
        this.bonusAmount = plan.bonusAmount;
        this.bonusLimit = plan.bonusLimit;
        this.selected = plan.selected;
        this.alternate = plan.alternate;
        this.selectedIndex = plan.selectedIndex;
        this.bonusEnabled = plan.bonusEnabled;
        this.selectedIndexes = new HashSet();
        // The sets are rebuilt element by element, so the copy and plan never share a set, and
        // changing one plan's indexes leaves the other unchanged.
        for (Integer value : (HashSet<Integer>) plan.selectedIndexes)
        {
            this.selectedIndexes.add((int) value);
        }
        this.flaggedIndexes = new HashSet();
        for (Integer value : (HashSet<Integer>) plan.flaggedIndexes)
        {
            this.flaggedIndexes.add((int) value);
        }
    }
    //endregion

    //region Methods
    @Override
    protected void recalculate ()
    {
        // Base class work runs before lineCount, items and the share arrays are read below.
        super.recalculate();
        int planStandard = 0;
        int planItemCount = lineCount();
        // Passing true leaves out qualifying later lines, so the Carrier.KT tiers below are chosen
        // from the fees of the lines that are not paid by the 25% rule.
        int totalItemAmount = this.sumItemAmounts(true);
        String planName = "";
        String itemName = "";
        // If formatName or getPlanName throws, for example because items[0] is null, both names
        // stay empty, and the branches below then match no name.
        try
        {
            planName = items[0].formatName(true);
            itemName = items[0].getPlanName();
        }
        catch (Exception e) { }
        // Both clauses reduce to: at least minLineCount() lines and a non-empty cart item name. If
        // items[0] is missing, planName stays "", so no shares are set.
        if (planItemCount >= this.minLineCount() && (planItemCount < this.minLineCount() || !StringUtil.isEmpty(planName)))
        {
            // These carriers use two sources: the plan's own name decides the table, and the cart
            // item's name sets itemShares[0].
            if (Carrier.isSkTelecom(this.carrier))
            {
                if (name.contains("요금"))
                {
                    // With the plan name containing "요금", one to three lines get fixed standards,
                    // for example 2 lines give 6364. Four or more lines get a standard only from
                    // the name branches below.
                    if (planItemCount == 1)
                    {
                        planStandard = 3182;
                    }
                    else if (planItemCount == 2)
                    {
                        planStandard = 6364;
                    }
                    else if (planItemCount == 3)
                    {
                        planStandard = 16364;
                    }
                    // 광랜 gives four or more lines the same 16364 that three lines get.
                    if (planName.contains("광랜"))
                    {
                        itemShares[0] = 4000;
                        if (planItemCount >= 4)
                        {
                            planStandard = 16364;
                        }
                    }
                    else if (planName.contains("기가") || planName.contains("GIGA"))
                    {
                        if (planName.contains("라이트") || planName.contains("LIGHT"))
                        {
                            itemShares[0] = 10000;
                        }
                        else
                        {
                            itemShares[0] = 12000;
                        }
                        if (planItemCount >= 4)
                        {
                            planStandard = 21819;
                        }
                    }
                    // The "요금" case sets bonusAmount here because the bonus set-up after this
                    // block skips such plans.
                    if (selected && planItemCount > 0)
                    {
                        bonusAmount = 1000;
                    }
                }
                else if (!planName.contains("패밀리"))
                {
                    if (planName.contains("광랜"))
                    {
                        itemShares[0] = 5100;
                        if (planItemCount >= 3)
                        {
                            planStandard = 15000;
                        }
                        else if (planItemCount == 2)
                        {
                            // Two lines get 13000 when the hasPriceInRangeOrEqual check passes,
                            // and 5000 when it fails.
                            planStandard = (hasPriceInRangeOrEqual(1, 59000, 75000, 62728) ? 13000 : 5000);
                        }
                    }
                    else if (planName.contains("기가") || planName.contains("GIGA"))
                    {
                        if (planName.contains("라이트") || planName.contains("LIGHT"))
                        {
                            itemShares[0] = 10100;
                            if (planItemCount >= 4)
                            {
                                planStandard = 20000;
                            }
                            else if (planItemCount == 3)
                            {
                                planStandard = 15000;
                            }
                            else if (planItemCount == 2)
                            {
                                planStandard = 5000;
                            }
                        }
                        else
                        {
                            itemShares[0] = 12100;
                            // Counts not listed leave the standard at 0. For example, a single
                            // line only gets the cart share.
                            if (planItemCount == 5)
                            {
                                planStandard = 23000;
                            }
                            else if (planItemCount == 4)
                            {
                                planStandard = 20000;
                            }
                            else if (planItemCount == 3)
                            {
                                planStandard = 15000;
                            }
                            else if (planItemCount == 2)
                            {
                                planStandard = 5000;
                            }
                        }
                    }
                }
                // Runs after any branch above. A cart item that has no code, or is not eligible
                // for this plan's name, loses its cart share even if a value was just set.
                if (this.items[0] != null && !StringUtil.isEmpty(items[0].getCode()))
                {
                    if (!items[0].isEligible(name))
                    {
                        itemShares[0] = 0;
                    }
                }
                else
                {
                    itemShares[0] = 0;
                }
            }
            else if (this.carrier == Carrier.KT)
            {
                int cartDiscount = 0;
                if (planName.toUpperCase().contains("1G") || planName.toUpperCase().contains("500M") || planName.contains("기가") || planName.contains("베이직") || planName.contains("에센스") || planName.contains("프리미엄"))
                {
                    if (totalItemAmount >= 159000)
                    {
                        planStandard = 30100;
                    }
                    else if (totalItemAmount >= 129000)
                    {
                        planStandard = 25100;
                    }
                    else if (totalItemAmount >= 99000)
                    {
                        planStandard = 20100;
                    }
                    else if (totalItemAmount >= 59000)
                    {
                        planStandard = 10000;
                    }
                    else if (totalItemAmount >= 20000)
                    {
                        planStandard = 5000;
                    }
                    else
                    {
                        planStandard = 2000;
                    }
                }
                else if (totalItemAmount >= 159000)
                {
                    planStandard = 26000;
                }
                else if (totalItemAmount >= 129000)
                {
                    planStandard = 22000;
                }
                else if (totalItemAmount >= 99000)
                {
                    planStandard = 18000;
                }
                else if (totalItemAmount >= 59000)
                {
                    planStandard = 8000;
                }
                else if (totalItemAmount >= 20000)
                {
                    planStandard = 3000;
                }
                else
                {
                    planStandard = 1500;
                }
                // A 패밀리 cart keeps cartDiscount at 0. So does the bonus case, where the combined
                // first line meets its threshold.
                if (!itemName.contains("패밀리"))
                {
                    if (this.isBonusEnabled() && isCombined() && (this.plans[0] != null && this.plans[0].getAdjustedFee(false) >= this.thresholdFor(this.plans[0].getPlanType(), 0)))
                    {
                        cartDiscount = 0;
                    }
                    else
                    {
                        cartDiscount = Math.min(planStandard, 5000);
                    }
                }
                // The first 5000 of the standard is moved out of the per-line shares and into the
                // cart discount. For example, 20100 leaves 15100, and 2000 leaves 0 with a
                // discount of 2000.
                planStandard -= Math.min(planStandard, 5000);
                // When cartDiscount is 0, the first 5000 taken from the standard above goes to no
                // one. For example, 20100 with a 패밀리 cart leaves 15100 for the lines and 0 for the
                // cart.
                itemShares[0] = cartDiscount;
            }
            else
            {
                // Every carrier other than the two above lands here. isHome2 looks at the plan's
                // own name, while isGiga looks at the cart item's name.
                boolean isGiga = planName.contains("기가") || planName.contains("GIGA") || planName.contains("500M");
                boolean isHome2 = name.toUpperCase().contains("HOME") && name.contains("2");
                if (isHome2)
                {
                    if (!isGiga)
                    {
                        itemShares[0] = 5000;
                        if (planItemCount >= 3)
                        {
                            planStandard = 14050;
                        }
                        else if (planItemCount == 2)
                        {
                            // With two lines, the price range check chooses between 14050 and
                            // 5000. With one line, a second check chooses between 3000 and 0.
                            planStandard = (hasPriceInRange(1, 59900, 80000) ? 14050 : 5000);
                        }
                        else if (planItemCount == 1)
                        {
                            planStandard = (hasPriceInRange(1, 44000, 62000) ? 3000 : 0);
                        }
                    }
                    else if (planItemCount >= 3)
                    {
                        itemShares[0] = 10000;
                        planStandard = (hasPriceInRange(1, 59900, 80000) ? 13050 : 9050);
                    }
                    else if (planItemCount == 2)
                    {
                        if (hasPriceInRange(1, 59900, 80000))
                        {
                            itemShares[0] = 10000;
                            planStandard = 12950;
                        }
                        else
                        {
                            itemShares[0] = 5000;
                            planStandard = 5000;
                        }
                    }
                    else if (planItemCount == 1)
                    {
                        if (hasPriceInRange(1, 44000, 62000))
                        {
                            itemShares[0] = 5000;
                            planStandard = 3000;
                        }
                        else
                        {
                            // itemShares[0] keeps whatever it held before this call.
                            planStandard = 0;
                        }
                    }
                }
                else if (hasPriceInRange(1, 59900, 80000))
                {
                    // Giga carts with two or more lines get a cart share of 10000; every other
                    // case in this branch gets 5000.
                    itemShares[0] = (isGiga ? (planItemCount <= 1 ? 5000 : 10000) : 5000);
                    if (planItemCount == 5)
                    {
                        planStandard = 30100;
                    }
                    else if (planItemCount == 4)
                    {
                        planStandard = 25100;
                    }
                    else if (planItemCount == 3)
                    {
                        planStandard = 20100;
                    }
                    else if (planItemCount == 2)
                    {
                        planStandard = 15100;
                    }
                    else if (planItemCount == 1)
                    {
                        planStandard = 5000;
                    }
                }
                else
                {
                    itemShares[0] = 5000;
                    // A single line outside the range gets a cart share but a standard of 0.
                    if (planItemCount == 5)
                    {
                        planStandard = 25100;
                    }
                    else if (planItemCount == 4)
                    {
                        planStandard = 20100;
                    }
                    else if (planItemCount == 3)
                    {
                        planStandard = 15100;
                    }
                    else if (planItemCount == 2)
                    {
                        planStandard = 5000;
                    }
                }
            }
            // The standard chosen above is now handed to lines; the value depends on the carrier
            // and share mode.
            int planContribution = 0;
            if (Carrier.isSkTelecom(this.carrier))
            {
                if (!planName.contains("패밀리"))
                {
                    // CHOICE gives the whole standard to choiceIndex. Otherwise integer division
                    // spreads it, so 16364 over 3 lines gives 5454 each and the remaining 2 are
                    // dropped. A 패밀리 cart sets no amounts here.
                    if (this.shareMode == ShareMode.CHOICE)
                    {
                        this.setAmount(this.choiceIndex, planStandard);
                    }
                    else
                    {
                        for (int planIndex = 0; planIndex < planItemCount; ++planIndex)
                        {
                            this.setAmount(planIndex, planStandard / planItemCount);
                        }
                    }
                }
            }
            else if (this.carrier == Carrier.KT)
            {
                // Marks lines paid by the 25% rule. Index 0 is never marked, and a slot that
                // throws NullPointerException stays unmarked.
                boolean[] eligibility = new boolean[this.getPlans().length];
                final int itemLength = this.getPlans().length;
                for (int actualFlagIndex = 0; actualFlagIndex < itemLength; ++actualFlagIndex)
                {
                    try
                    {
                        if (allItemsQualify() && isCombined() && this.getPlans()[actualFlagIndex].getAdjustedFee(isKtPricing()) >= this.thresholdFor(this.getPlans()[actualFlagIndex].getPlanType(), actualFlagIndex) && actualFlagIndex > 0)
                        {
                            eligibility[actualFlagIndex] = true;
                        }
                    }
                    catch (NullPointerException e) { }
                }
                this.extraAmount = 0;
                boolean premiumQualified = false;
                // baseAmount starts at the standard left after the cart discount and grows by each
                // 5000 extra given to a line in the else branch below. computeTotal later adds it
                // to extraAmount.
                int initialBase = planStandard;
                this.baseAmount = initialBase;
                // Counts the marked lines so that PREMIUM_ALL can divide the standard among the
                // remaining lines only.
                int sharesNeeded = 0;
                for (int contributionIndex = 0; contributionIndex < this.getPlans().length; ++contributionIndex)
                {
                    if (this.getPlans()[contributionIndex] != null && eligibility[contributionIndex])
                    {
                        ++sharesNeeded;
                    }
                }
                int contributionIndex = 0;
                while (contributionIndex < this.getPlans().length)
                {
                    // Recomputed for each line, because both the line's fee and its threshold
                    // depend on the index.
                    premiumQualified = (this.isPremiumContribute(true) && this.plans[contributionIndex] != null && this.plans[contributionIndex].getAdjustedFee(false) >= this.thresholdFor(this.plans[contributionIndex].getPlanType(), contributionIndex));
                    if (eligibility[contributionIndex])
                    {
                        int intValue = this.plans[contributionIndex].getAdjustedFee(isKtPricing());
                        // A fee ending in 900 is rounded up before the quarter is taken. For
                        // example, 69900 becomes 70000 and pays 17500.
                        if (intValue % 1000 == 900)
                        {
                            intValue += 100;
                        }
                        planContribution = (int)(intValue * 0.25f);
                        // These 5000 extras are counted in extraAmount, because the whole
                        // planContribution is added to it.
                        if (this.isIndexQualified(contributionIndex) && premiumQualified)
                        {
                            planContribution += 5000;
                        }
                        if (contributionIndex == 0 && premiumQualified)
                        {
                            planContribution += 5000;
                        }
                        this.extraAmount += planContribution;
                        this.setAmount(contributionIndex, planContribution);
                    }
                    else
                    {
                        if (this.shareMode == ShareMode.CHOICE)
                        {
                            planContribution = ((contributionIndex == this.choiceIndex) ? planStandard : 0);
                        }
                        else if (this.shareMode == ShareMode.ALL)
                        {
                            // ALL uses integer division over the line count, the same way as the
                            // isSkTelecom split.
                            planContribution = planStandard / planItemCount;
                        }
                        else if (this.shareMode == ShareMode.PREMIUM_ALL)
                        {
                            // PREMIUM_ALL divides only over unmarked lines. For example, 15100
                            // over 3 lines with 1 marked gives 7550 each.
                            planContribution = planStandard / (planItemCount - sharesNeeded);
                        }
                        else
                        {
                            // Turns a percentage into an amount. For example, a share of 25.5 of
                            // 15100 gives 3850.5, which rounds to 3851.
                            planContribution = (int)Math.round(this.percentShare(contributionIndex) * planStandard * 0.01);
                        }
                        // The 5000 is added to both baseAmount and the line's share, so the
                        // Carrier.KT total stays equal to the sum of what the lines received.
                        if (this.isIndexQualified(contributionIndex) && premiumQualified)
                        {
                            baseAmount += 5000;
                            planContribution += 5000;
                        }
                        if (contributionIndex == 0 && this.isBonusEnabled() && premiumQualified && !itemName.contains("패밀리"))
                        {
                            baseAmount += 5000;
                            planContribution += 5000;
                        }
                        this.setAmount(contributionIndex, planContribution);
                    }
                    ++contributionIndex;
                }
            }
            else if (this.shareMode == ShareMode.ALL)
            {
                int planTarget;
                // A HOME 2 plan divides by at most 3 lines, which matches the 3 that getMaxCount
                // allows for it.
                if (this.name.toUpperCase().contains("HOME") && this.name.contains("2"))
                {
                    planTarget = Math.min(this.lineCount(), 3);
                }
                else
                {
                    planTarget = planItemCount;
                }
                for (int planIndex2 = 0; planIndex2 < planTarget; ++planIndex2)
                {
                    // A line that is empty or not applicable gets 0, but the divisor stays the
                    // same. Its part is therefore not passed on to the other lines.
                    if (this.plans[planIndex2] != null && this.getPlans()[planIndex2] != null && this.isApplicable(this.getPlans()[planIndex2]))
                    {
                        planContribution = planStandard / planTarget;
                    }
                    else
                    {
                        planContribution = 0;
                    }
                    if (planIndex2 < this.plans.length)
                    {
                        this.setAmount(planIndex2, planContribution);
                    }
                }
            }
            else
            {
                // Any mode other than ALL gives the whole standard to choiceIndex.
                this.setAmount(this.choiceIndex, planStandard);
            }
        }
        // This bonus set-up runs even when the line-count check above failed. bonusLimit is left
        // unchanged when its conditions do not hold.
        if (Carrier.isSkTelecom(carrier))
        {
            // Skips "요금" plans, because they set their bonus inside the table above.
            if (selected && planItemCount > 0 && selectedIndex != -1 && !name.contains("요금"))
            {
                if (alternate)
                {
                    this.bonusLimit = 1000;
                    this.bonusAmount = 1000;
                }
                else
                {
                    this.bonusLimit = 2000;
                    this.bonusAmount = 0;
                }
            }
        }
        else if (carrier == Carrier.LG)
        {
            // For a selected HOME 2 plan, bonusLimit is 2000 only for a single line inside the
            // price range with a cart item; every other case sets it to 0.
            if (selected && name.toUpperCase().contains("HOME") && name.contains("2"))
            {
                if (planItemCount == 1 && hasPriceInRange(1, 44000, 62000) && getCartItem() != null)
                {
                    this.bonusLimit = 2000;
                }
                else
                {
                    this.bonusLimit = 0;
                }
            }
        }
    }

    /**
     * Null items, and items not available for this carrier and plan name, are not applicable.
     */
    @Override
    protected boolean isApplicable (PlanInfo item)
    {
        // On SK, plans whose name contains 함께쓰기 are never eligible.
        return item != null && item.isAvailable(carrier, name) && !(Carrier.isSkTelecom(carrier) && item.getMatch().contains("함께쓰기"));
    }

    /**
     * A combined Carrier.KT plan needs at least 2 lines, which matches the 25% rule paying lines
     * after the first.
     */
    @Override
    public int minLineCount ()
    {
        if (this.carrier == Carrier.KT && this.isCombined())
        {
            return 2;
        }
        return super.minLineCount();
    }

    /** The lines the sheet's confirm asks for (hasEnoughMembers) are these: a single line joins (LG's HOME 2 takes exactly one). */
    @Override
    public int getMinSelected ()
    {
        return this.minLineCount();
    }

    /**
     * Only bonusAmount is cleared here. bonusLimit, the selection and both index sets keep their
     * values.
     */
    @Override
    public void reset ()
    {
        super.reset();
        this.bonusAmount = 0;
    }

    /**
     * Goes through the copy constructor, so the index sets are new but baseAmount and extraAmount
     * start at 0.
     */
    @Override
    public BasePlan copy () {
        return new SubsidyPlan(this);
    }

    /**
     * Whether the bonus is included follows the selected flag.
     */
    @Override
    public int getAmount ()
    {
        return this.amountWith(this.selected);
    }

    @Override
    public int totalWithBonus ()
    {
        return this.totalAmountWith(this.selected);
    }

    @Override
    public int getAmountAt (int index)
    {
        return this.amountAt(index, this.selected);
    }

    /**
     * Gives the line's fee as a percentage of sumItemAmounts(true), rounded to two decimals. For
     * example, 55000 of 110000 gives 50.0. Excluded lines, unsupported plan types and later lines
     * that meet their threshold on a combined plan where all qualify get 0.
     */
    public double percentShare (int index)
    {
        double share = 0.0;
        if (!this.isExcluded(index))
        {
            final PlanInfo planInfo = this.plans[index];
            double price = 0.0;
            if (PlanInfo.isSupported(this.carrier, planInfo.getPlanType()))
            {
                price = planInfo.getAdjustedFee(this.isKtPricing());
            }
            if (!this.allItemsQualify() || !this.isCombined() || price < this.thresholdFor(planInfo.getDeviceType(), index) || index == 0)
            {
                share = Math.round(price / sumItemAmounts(true) * 100.0 * 100.0) / 100.0;
            }
        }
        return share;
    }

    /**
     * Requires at least one counted item in addition to the base class check.
     */
    @Override
    public boolean hasEffectiveItems ()
    {
        return super.hasEffectiveItems() && this.countItems() > 0;
    }

    public boolean hasAlternate ()
    {
        return this.alternate;
    }

    /**
     * A HOME 2 plan allows 3 lines. A Carrier.KT plan whose name has 총액 and lacks 케이블 allows 7,
     * and every other plan allows 5.
     */
    @Override
    public int getMaxCount ()
    {
        if (name.toUpperCase().contains("HOME") && name.contains("2"))
        {
            return 3;
        }
        if (this.carrier == Carrier.KT && this.name.contains("총액") && !this.name.contains("케이블"))
        {
            return 7;
        }
        return 5;
    }

    /**
     * Matches fees in [59900, 70000): they pass the flagged 4G threshold but not the unflagged
     * 70000 one. Returns false when the plan is not combined.
     */
    public boolean is4GItem (final PlanInfo planInfo)
    {
        return this.isCombined() && planInfo != null && planInfo.getPlanType() == DeviceType.PHONE4G && planInfo.getAdjustedFee(this.isKtPricing()) >= 59900 && planInfo.getAdjustedFee(this.isKtPricing()) < 70000;
    }

    public boolean hasAny4G ()
    {
        for (final PlanInfo planInfo : this.plans)
        {
            if (this.is4GItem(planInfo))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * See the bonusAmount field: the totals in this class add bonusLimit instead of this value.
     */
    public int getBonusAmount ()
    {
        return this.bonusAmount;
    }

    /** The premium bonus flag as set, before the lines are checked (isBonusEnabled checks them). */
    public boolean hasBonus ()
    {
        return this.bonusEnabled;
    }

    /**
     * The flag counts only while allItemsQualify holds, so it is always false outside Carrier.KT.
     */
    public boolean isBonusEnabled ()
    {
        return this.bonusEnabled && this.allItemsQualify();
    }

    public boolean allItemsQualify ()
    {
        if (this.carrier == Carrier.KT)
        {
            int qualifiedCount = 0;
            for (int i = 1; i < this.getPlans().length; ++i)
            {
                final PlanInfo planInfo = this.plans[i];
                if (planInfo != null && planInfo.getAdjustedFee(this.isKtPricing()) >= this.thresholdFor(this.plans[i].getPlanType(), i))
                {
                    ++qualifiedCount;
                }
            }
            if (qualifiedCount > 0)
            {
                return this.plans[0].getAdjustedFee(this.isKtPricing()) >= this.thresholdFor(this.plans[0].getPlanType(), 0);
            }
        }
        return false;
    }

    /**
     * Asks with withBonus passed through, so on a combined Carrier.KT plan where not all lines
     * qualify, the premium modes have already fallen back and this gives false.
     */
    public boolean isPremiumContribute (final boolean withBonus)
    {
        return this.contributionType(withBonus) == ShareMode.PREMIUM_CONTRIBUTE || this.contributionType(withBonus) == ShareMode.PREMIUM_ALL;
    }

    /**
     * With checkQualified false, every supported line's fee is summed.
     */
    public int sumItemAmounts (final boolean checkQualified)
    {
        int total = 0;
        for (int i = 0; i < this.getPlans().length; ++i)
        {
            final PlanInfo planInfo = this.getPlans()[i];
            try
            {
                final int price = planInfo.getAdjustedFee(this.isKtPricing());
                // When all plans qualify on a combined plan, lines after the first that meet their
                // threshold are left out of the sum, because the 25% rule pays them. Slots that
                // throw, such as null ones, add nothing.
                if ((i == 0 || !checkQualified || !this.allItemsQualify() || !this.isCombined() || price < this.thresholdFor(planInfo.getPlanType(), i)) && PlanInfo.isSupported(this.carrier, planInfo.getPlanType()))
                {
                    total += price;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return total;
    }

    /**
     * Returns a new array each call, so callers cannot change the stored shares through it.
     */
    @Override
    public int[] getAmounts ()
    {
        return this.amountsWithBonus(this.selected);
    }

    /**
     * True when two or more lines pass is5GItem.
     */
    public boolean hasMultiple5G ()
    {
        final PlanInfo[] planInfos = this.plans;
        int count = 0;
        for (final PlanInfo planInfo : planInfos)
        {
            if (this.is5GItem(planInfo))
            {
                ++count;
            }
        }
        return count > 1;
    }

    /**
     * Uses the same 72728 value as the flagged 5G threshold in thresholdFor.
     */
    public boolean is5GItem (final PlanInfo planInfo)
    {
        return planInfo != null && planInfo.getAdjustedFee(this.isKtPricing()) >= 72728 && planInfo.getPlanType() == DeviceType.PHONE5G;
    }

    public boolean hasAny5G()
    {
        for (final PlanInfo planInfo : this.plans)
        {
            if (this.is5GItem(planInfo))
            {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected ()
    {
        return this.selected;
    }

    /**
     * For Carrier.KT, device types other than the two phones get 999999, which in practice no fee
     * reaches. Other carriers get 0, so any fee passes.
     */
    public int thresholdFor (final DeviceType deviceType, final int index)
    {
        if (this.carrier == Carrier.KT)
        {
            if (deviceType == DeviceType.PHONE5G || deviceType == DeviceType.PHONE4G)
            {
                return this.isIndexFlagged(index) ? ((deviceType == DeviceType.PHONE5G) ? 72728 : 59900) : 70000;
            }
            return 999999;
        }
        return 0;
    }

    /**
     * Passed to getAdjustedFee throughout, so every fee comparison in this class uses Carrier.KT
     * pricing only for that carrier.
     */
    @Override
    public boolean isKtPricing ()
    {
        return this.carrier == Carrier.KT;
    }

    /**
     * Runs the base class handling first, then keeps selectedIndex and the two index sets in line
     * with the new line numbering.
     */
    @Override
    public void onItemChanged (final int index, final PlanInfo planInfo)
    {
        super.onItemChanged(index, planInfo);
        // The bonus line moves to 0 when its own line is removed or it points past the last line.
        if ((this.selectedIndex == index && planInfo == null) || this.selectedIndex > this.lineCount() - 1)
        {
            this.selectedIndex = 0;
        }
        for (int i = 0; i < this.plans.length; ++i)
        {
            if (this.plans[i] != null)
            {
                StringUtil.isEmpty(this.plans[i].getTitle());
            }
        }
        if (planInfo == null)
        {
            // drop the removed index and shift the later ones down by one
            this.selectedIndexes.remove(new Integer(index));
            final int size = this.selectedIndexes.size();
            final int[] selectedValues = new int[size];
            int position = 0;
            final Iterator iterator = this.selectedIndexes.iterator();
            while (iterator.hasNext())
            {
                selectedValues[position] = (int)iterator.next();
                ++position;
            }
            for (int j = 0; j < size; ++j)
            {
                if (index < selectedValues[j])
                {
                    final int[] values = selectedValues;
                    final int valueIndex = j;
                    --values[valueIndex];
                }
            }
            this.selectedIndexes.clear();
            for (int k = 0; k < size; ++k)
            {
                this.selectedIndexes.add(selectedValues[k]);
            }
            // Same removal and shift as above, applied to the flagged indexes.
            this.flaggedIndexes.remove(new Integer(index));
            final int flaggedSize = this.flaggedIndexes.size();
            final int[] flaggedValues = new int[flaggedSize];
            int flaggedPosition = 0;
            final Iterator flaggedIterator = this.flaggedIndexes.iterator();
            while (flaggedIterator.hasNext())
            {
                flaggedValues[flaggedPosition] = (int)flaggedIterator.next();
                ++flaggedPosition;
            }
            for (int l = 0; l < flaggedSize; ++l)
            {
                if (index < flaggedValues[l])
                {
                    --flaggedValues[l];
                }
            }
            this.flaggedIndexes.clear();
            for (int m = 0; m < flaggedSize; ++m)
            {
                this.flaggedIndexes.add(flaggedValues[m]);
            }
        }
    }
    //endregion

    //region Getters/Setters
    public int getBonusLimit()
    {
        return this.bonusLimit;
    }

    /**
     * Returns the live set, so changes made by a caller affect thresholdFor directly.
     */
    public HashSet getFlaggedIndexes()
    {
        return this.flaggedIndexes;
    }
    public HashSet getSelectedIndexes()
    {
        return this.selectedIndexes;
    }

    public CartItem getCartItem ()
    {
        return this.items[0];
    }

    public void setBonusLimit (final int bonusLimit)
    {
        this.bonusLimit = bonusLimit;
    }

    /**
     * Stores the given set itself. A null set turns select and flag calls into no-ops and makes
     * the index checks false.
     */
    public void setSelectedIndexes (final HashSet selectedIndexes)
    {
        this.selectedIndexes = selectedIndexes;
    }

    public void setFlaggedIndexes (final HashSet flaggedIndexes)
    {
        this.flaggedIndexes = flaggedIndexes;
    }

    public void setBonusEnabled (final boolean bonusEnabled)
    {
        this.bonusEnabled = bonusEnabled;
    }

    public void setBonusAmount (final int bonusAmount)
    {
        this.bonusAmount = bonusAmount;
    }

    public void setSelected (final boolean selected)
    {
        this.selected = selected;
    }

    public void setAlternate (final boolean alternate)
    {
        this.alternate = alternate;
    }

    public int getSelectedIndex ()
    {
        return this.selectedIndex;
    }

    public void setSelectedIndex (final int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }
    //endregion

    //region Functions
    public void clearSelection ()
    {
        // Turns the bonus off for every getter by clearing the selection. bonusLimit keeps its
        // value for the next selection.
        this.selectedIndex = -1;
        this.selected = false;
        this.alternate = false;
    }

    public boolean isIndexFlagged (final int index)
    {
        return this.flaggedIndexes != null && this.flaggedIndexes.contains(index);
    }

    /**
     * Being selected is not enough on its own; allItemsQualify must also hold.
     */
    public boolean isIndexQualified (final int index)
    {
        return this.selectedIndexes != null && this.selectedIndexes.contains(index) && this.allItemsQualify();
    }

    /**
     * Adding an index that is already present changes nothing.
     */
    public void selectIndex (final int index)
    {
        if (this.selectedIndexes != null)
        {
            this.selectedIndexes.add(index);
        }
    }

    public void unselectIndex (final int index)
    {
        if (this.selectedIndexes != null)
        {
            // The int is boxed to Integer, so remove finds the stored value instead of being
            // treated as a position.
            this.selectedIndexes.remove(index);
        }
    }

    public void flagIndex (final int index)
    {
        if (this.flaggedIndexes != null)
        {
            this.flaggedIndexes.add(index);
        }
    }

    public void unflagIndex (final int index)
    {
        if (this.flaggedIndexes != null)
        {
            this.flaggedIndexes.remove(index);
        }
    }

    public int[] amountsWithBonus (final boolean withBonus)
    {
        // A copy is returned so the bonus is never added into the stored shares. selectedIndex
        // must be a valid index into shares.
        final int[] copy = Arrays.copyOf(this.shares, this.shares.length);
        // For example, shares {5000, 3000} with selectedIndex 1 and bonusLimit 2000 give {5000,
        // 5000}.
        if (withBonus && this.selected && this.selectedIndex != -1)
        {
            copy[this.selectedIndex] += this.bonusLimit;
        }
        return copy;
    }

    /**
     * Adds the bonus only for the selected line, on top of the base class amount.
     */
    public int amountAt (final int index, final boolean withBonus)
    {
        int amount = super.getAmountAt(index);
        if (withBonus && this.selected && index == this.selectedIndex)
        {
            amount += this.bonusLimit;
        }
        return amount;
    }

    public int totalAmountWith (final boolean withBonus)
    {
        // The surcharge is always added; only the bonus depends on selected.
        return this.amountWith(withBonus && this.selected) + this.getSurcharge();
    }

    public int amountWith (final boolean withBonus)
    {
        // KT totals come from base plus extra, not from the per-line shares held by the base
        // class.
        final int amount = (this.carrier == Carrier.KT) ? this.computeTotal() : super.getAmount();
        // The bonus is added only when the caller asks for it and selected is true.
        return withBonus && this.selected ? (amount + this.bonusLimit) : amount;
    }

    private int computeTotal()
    {
        return this.baseAmount + this.extraAmount;
    }

    /**
     * On a combined Carrier.KT plan where not all lines qualify, PREMIUM_CONTRIBUTE falls back to
     * CONTRIBUTE and any other mode falls back to ALL. In every other case the base class mode is
     * used unchanged.
     */
    public ShareMode contributionType (final boolean withBonus)
    {
        if (withBonus && this.carrier == Carrier.KT && this.isCombined())
        {
            if (this.allItemsQualify())
            {
                return this.getShareMode();
            }
            if (this.getShareMode() == ShareMode.PREMIUM_CONTRIBUTE)
            {
                return ShareMode.CONTRIBUTE;
            }
            return ShareMode.ALL;
        }
        else
        {
            return super.getShareMode();
        }
    }
    //endregion

    //region Parcelable Items
    public SubsidyPlan (final Parcel parcel)
    {
        // Fields are read in exactly the order writeToParcel writes them after the base class
        // data; changing one side needs the same change on the other.
        super(parcel);
        this.baseAmount = 0;
        this.extraAmount = 0;
        this.bonusAmount = 0;
        this.bonusLimit = 0;
        this.selected = false;
        this.alternate = false;
        this.selectedIndex = -1;
        this.bonusEnabled = false;
        this.selectedIndexes = new HashSet();
        this.flaggedIndexes = new HashSet();
        this.bonusAmount = parcel.readInt();
        this.bonusLimit = parcel.readInt();
        // Read back with the inverted encoding used by writeToParcel.
        this.selected = (parcel.readInt() == 0);
        this.alternate = (parcel.readInt() == 0);
        this.selectedIndex = parcel.readInt();
        this.bonusEnabled = (parcel.readInt() == 0);
        this.selectedIndexes.clear();
        // Each count is read first so that the array is built at the right size; readIntArray then
        // reads its own length and needs it to match.
        final int selectedCount = parcel.readInt();
        final int[] selectedValues = new int[selectedCount];
        parcel.readIntArray(selectedValues);
        for (int i = 0; i < selectedCount; ++i)
        {
            this.selectedIndexes.add(selectedValues[i]);
        }
        final int flaggedCount = parcel.readInt();
        final int[] flaggedValues = new int[flaggedCount];
        parcel.readIntArray(flaggedValues);
        for (int j = 0; j < flaggedCount; ++j)
        {
            this.flaggedIndexes.add(flaggedValues[j]);
        }
    }

    @Override
    public void writeToParcel (final Parcel parcel, final int flags)
    {
        super.writeToParcel(parcel, flags);
        // Must stay in the same order as the reads in the Parcel constructor.
        parcel.writeInt(this.bonusAmount);
        parcel.writeInt(this.bonusLimit);
        // booleans are stored inverted: 0 means true
        parcel.writeInt((!this.selected) ? 1 : 0);
        parcel.writeInt((!this.alternate) ? 1 : 0);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt((!this.bonusEnabled) ? 1 : 0);
        // HashSet iteration order is not fixed, so the order of the indexes in the parcel can
        // vary, but the set rebuilt from it is the same.
        final int[] selectedValues = new int[this.selectedIndexes.size()];
        int position = 0;
        final Iterator iterator = this.selectedIndexes.iterator();
        while (iterator.hasNext())
        {
            selectedValues[position] = (int)iterator.next();
            ++position;
        }
        parcel.writeInt(this.selectedIndexes.size());
        parcel.writeIntArray(selectedValues);
        final int[] flaggedValues = new int[this.flaggedIndexes.size()];
        int flaggedPosition = 0;
        final Iterator flaggedIterator = this.flaggedIndexes.iterator();
        while (flaggedIterator.hasNext())
        {
            flaggedValues[flaggedPosition] = (int)flaggedIterator.next();
            ++flaggedPosition;
        }
        parcel.writeInt(this.flaggedIndexes.size());
        parcel.writeIntArray(flaggedValues);
    }
    /**
     * Android finds this public static CREATOR when rebuilding the plan, and createFromParcel goes
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<SubsidyPlan> CREATOR = (Parcelable.Creator)new Parcelable.Creator<SubsidyPlan>() {
        public SubsidyPlan createFromParcel (final Parcel parcel) {
            return new SubsidyPlan(parcel);
        }

        public SubsidyPlan[] newArray (final int size) {
            return new SubsidyPlan[size];
        }
    };
    //endregion
}
