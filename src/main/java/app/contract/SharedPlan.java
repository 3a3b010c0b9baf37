/*
 * Models a shared plan of up to five lines whose per-line discount grows with the line count.
 * recalculate sets each line's discount from unitPrice according to the share mode. It also fills
 * contributions for the line indexes held in selected. The fee, line-fee, share and
 * total-contribution methods add those contributions, reading them through getContributions, which
 * zeroes lines without an available plan. onItemChanged keeps selected and limits aligned with
 * line indexes when a line is cleared, and in SHARE mode derives the last line's limit. selected,
 * contributions and limits are parcelled after the superclass state, in an order the Parcel
 * constructor mirrors.
 */
package app.contract;

import app.ui.StringUtil;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.PlanInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class SharedPlan extends BasePlan2
{
    /**
     * Indexes of lines that pay a contribution, stored as boxed Integer values.
     */
    HashSet   selected;
    /**
     * Per-line contribution amounts, indexed like plans; recalculate sets 9091 for selected lines
     * once there are two or more lines.
     */
    int[]     contributions;
    /**
     * Per-line contribution limits, indexed like plans; every constructor except the copy
     * constructor starts them at -1.
     */
    int[]     limits;
    /**
     * Rebuilds instances through the Parcel constructor, which must read in the same order that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<SharedPlan> CREATOR = new Parcelable.Creator<SharedPlan>() {
        @Override
        public SharedPlan createFromParcel(Parcel in) {
            return new SharedPlan(in);
        }

        @Override
        public SharedPlan[] newArray(int size) {
            return new SharedPlan[size];
        }
    };

    @Override
    public int getMaxCount()
    {
        return 5;
    }

    @Override
    public BasePlan copy() {
        return new SharedPlan(this);
    }

    /**
     * Gives the per-line discount for a line count: 2 gives 9091, 3 gives 12727, 4 or more gives
     * 18181, and anything below 2 gives 0.
     */
    public static int unitPrice(int size)
    {
        if(size >= 4)
            return 18181;
        else if (size == 3)
            return 12727;
        else if(size == 2)
            return 9091;
        return 0;
    }

    @Override
    public int getLimit()
    {
        return 5;
    }

    @Override
    public int getMinCount()
    {
        return 1;
    }

    @Override
    public int[] getAdjustedCounts()
    {

        // Works on a copy so the stored shares stay unchanged.
        int[] shares = Arrays.copyOf(this.shares, this.shares.length);

        Iterator iter = selected.iterator();

        while (iter.hasNext()) {
            int selectedIndex = (int)iter.next();
            shares[selectedIndex] += getContributions()[selectedIndex];
        }

        return shares;
    }

    /**
     * Only selected lines get their masked contribution added on top of the base line fee.
     */
    @Override
    public int getLineFee(int countIndex) {
        int fee = super.getLineFee(countIndex);
        if(selected.contains(countIndex))
            fee += getContributions()[countIndex];
        return fee;
    }

    /**
     * Delegates with the same carrier as both base and actual carrier, then allocates
     * contributions and limits again at the same size.
     */
    public SharedPlan(
            Carrier carrier,
            String customer_type,
            PlanInfo[] plans,
            CartItem[] discounts,
            CartItem[] couponDiscounts)
    {
        this(carrier, carrier, customer_type, plans, discounts, couponDiscounts);

        contributions = new int[this.plans.length];
        limits = new int[this.plans.length];

        Arrays.fill(limits, -1);
    }

    /**
     * The arrays are sized from this.plans, so the superclass constructor must already have
     * assigned plans.
     */
    public SharedPlan(Carrier baseCarrier, Carrier carrier, String customer_type, PlanInfo[] plans, CartItem[] discounts, CartItem[] couponDiscounts)
    {
        super(baseCarrier, null, carrier, customer_type, plans, discounts, couponDiscounts);
        selected = new HashSet();
        contributions = new int[this.plans.length];
        limits = new int[this.plans.length];

        Arrays.fill(limits, -1);
    }

    /**
     * Reads in writeToParcel order: the selection count, the selection indexes, then contributions
     * and limits. Both arrays are sized from plans.length, so the written arrays must have that
     * length.
     */
    public SharedPlan(Parcel in)
    {
        super(in);
        selected = new HashSet();
        selected.clear();

        int selectedCount = in.readInt();

        // 선택된 회선 정보
        int[] selectedArray = new int[selectedCount];
        in.readIntArray(selectedArray);
        for (int i = 0; i < selectedCount; ++i)
            selected.add(selectedArray[i]);

        // 기여료
        contributions = new int[plans.length];
        in.readIntArray(contributions);

        // 기여료 한도
        limits = new int[plans.length];
        in.readIntArray(limits);
    }

    /**
     * Deep-copies the selection and both arrays, so edits to the copy leave the source untouched;
     * a null source array leaves the copy's array null.
     */
    public SharedPlan(SharedPlan plan)
    {
        super(plan);
        selected = new HashSet();

        if (plan.contributions != null)
        {
            contributions = new int[plan.contributions.length];
            for (int i = 0; i < contributions.length; i++)
                contributions[i] = plan.contributions[i];
        }

        if (plan.selected != null)
        {
            selected = new HashSet();
            Iterator iter = plan.selected.iterator();

            while (iter.hasNext())
                selected.add(iter.next());
        }

        if (plan.limits != null)
        {
            limits = new int[plan.limits.length];
            for (int i = 0; i < limits.length; i++)
                limits[i] = plan.limits[i];
        }
    }

    /**
     * Returns the live set, so changes made by the caller alter the fee and contribution totals.
     */
    public HashSet<Integer> getSelected()
    {
        return selected;
    }

    public void setSelected(HashSet set)
    {
        selected = set;
    }

    @Override
    public boolean isGigaShared()
    {
        int gigaCount = 0;

        for (CartItem item : items)
        {
            if (item != null && isGigaPlan(item.getName()))
                ++gigaCount;
        }

        return getLineCount() > 1 || getLineCount() == 1 && gigaCount > 0;
    }

    public void select(int index)
    {
        if (selected != null)
            selected.add(index);
    }

    public void deselect(int index)
    {
        if (selected != null)
            selected.remove(index);
    }

    // Removes the line from the selection when its plan is empty
    public boolean isSelected(int index)
    {
        if (plans[index] == null)
            selected.remove(index);

        return selected != null && selected.contains(index);
    }

    // 기여료 한도를 반환함 (0: 없음, -1: 무한)
    public int[] getLimits()
    {
        return limits;
    }

    /**
     * Returns a fresh array: lines with no plan, or whose plan is unavailable for the fixed
     * carrier constant and this plan's name, read 0 whatever is stored.
     */
    public int[] getContributions()
    {
        int[] returns = new int[contributions.length];

        for (int i = 0; i < returns.length; ++i)
            if (plans[i] == null || !plans[i].isAvailable(Carrier.LG, name))
                returns[i] = 0;
            else
                returns[i] = contributions[i];

        return returns;
    }

    public void setLimits(int[] limits)
    {
        this.limits = limits;
    }

    /**
     * There is no bounds check, so index must be below limits.length.
     */
    public void setLimit(int index, int limit)
    {
        limits[index] = limit;
    }

    @Override
    public void resetContributions()
    {
        super.resetContributions();
        contributions = new int[plans.length];
    }

    public int getBaseFee(int lineCount)
    {
        return getFee(lineCount, false);
    }

    /**
     * Computes a line-count price and, when asked, adds the masked contributions of selected
     * lines. For example, 3 lines give 12727*3 = 38181, 4 lines give 18182*4 = 72728, and fewer
     * than 2 lines give 0.
     */
    public int getFee(int lineCount, boolean includeContribution)
    {
        int price = 0;

        if (lineCount >= 4)
            price = 18182 * lineCount;
        else if (lineCount == 3)
            price = 12727 * lineCount;
        else if(lineCount == 2)
            price = 9091 * lineCount;

        if (includeContribution)
        {
            Iterator iter = selected.iterator();

            while (iter.hasNext())
                price += getContributions()[(int)iter.next()];
        }

        return price;
    }

    @Override
    public int getTotalFee()
    {
        return getFee(getLineCount(), true) + getExtraAmount();
    }

    @Override
    public int getTotalContribution()
    {
        int contribution = super.getTotalContribution();

        Iterator iter = selected.iterator();

        while (iter.hasNext())
            contribution += getContributions()[(int) iter.next()];

        return contribution;
    }

    public boolean hasGigaPlan()
    {
        for(app.plan.CartItem item : items)
        {
            if(item != null && isGigaPlan(item.getName()))
                return true;
        }
        return false;
    }

    /**
     * A name counts if it contains 500M, an uppercase G or 기가, so any name with a capital G
     * matches.
     */
    private boolean isGigaPlan(String plan)
    {
        return plan.contains("500M") || plan.contains("G") || plan.contains("GIGA") || plan.contains("기가");
    }

    @Override
    protected boolean isApplicable(PlanInfo info)
    {
        if (info == null)
            return false;
        return info.isAvailable(carrier, name);
    }

    /**
     * Runs after the superclass pass, and only when the line count reaches the superclass minimum.
     */
    @Override
    protected void recalculate()
    {
        super.recalculate();

        int lineCount = getLineCount();
        hasGigaPlan();
        if (lineCount >= super.getMinCount())
        {
            int pricePerLine = unitPrice(lineCount);

            // CHOICE puts the whole amount, unit price times line count, on choiceIndex; for 3
            // lines that is 38181 on one line. SHARE uses each line's limit as its discount. Every
            // other mode gives each line the unit price.
            if (shareMode == ShareMode.CHOICE)
                setLineDiscount(choiceIndex, pricePerLine * lineCount);
            else if(shareMode == ShareMode.SHARE)
                for (int i = 0; i < lineCount; ++i)
                    setLineDiscount(i, getLimits()[i]);
            else
                for (int i = 0; i < lineCount; ++i)
                    setLineDiscount(i, pricePerLine);

            // With a single line the previous contributions are kept unchanged.
            if (lineCount > 1)
            {
                for (int i = 0; i < lineCount; ++i)
                    if (selected.contains(i))
                        contributions[i] = 9091;
                    else
                        contributions[i] = 0;
            }

            // Sets the share of every item that passes isGigaPlan to 10000 after the discounts
            // above.
            for(int i=0; i<items.length; i++) {
                CartItem item = items[i];
                if(item != null && isGigaPlan(item.getName())) {
                    itemShares[i] = 10000;
                }
            }
        }
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    /**
     * After the superclass update, counts the lines whose plan has a non-empty title. A null info
     * is handled as the line at autoDiscountIndex being cleared.
     */
    @Override
    public void onItemChanged(int autoDiscountIndex, PlanInfo info)
    {
        super.onItemChanged(autoDiscountIndex, info);
        int count = 0;

        for (int i = 0; i < plans.length; ++i)
        {
            if (plans[i] != null && !StringUtil.isEmpty(plans[i].getTitle()))
                ++count;
        }

        if (info == null)
        {
            // Fewer than two titled lines clears the selection and sets every limit back to -1.
            if (count < 2)
            {
                selected.clear();
                limits = new int[plans.length];
                Arrays.fill(limits, -1);
            }

            // Drops the cleared index and moves higher indexes down by one. For example, selection
            // {0,2,3} with index 2 cleared becomes {0,2}.
            if (selected.contains(autoDiscountIndex))
                selected.remove(autoDiscountIndex);

            //auto discount index check
            int selectedArraySize = selected.size();
            int[] selectedIndex = new int[selectedArraySize];
            Iterator iter = selected.iterator();

            for (int count2 = 0; iter.hasNext(); count2++)
            {
                selectedIndex[count2] = (int)iter.next();
            }

            for (int index = 0; index < selectedArraySize; index++)
            {
                if (autoDiscountIndex < selectedIndex[index])
                    selectedIndex[index] -= 1;
            }

            selected.clear();
            for (int index = 0; index < selectedArraySize; index++)
                selected.add(selectedIndex[index]);

            // Limit index 체크
            if (autoDiscountIndex != limits.length - 1)
            {
                for (int index = 0; index <= limits.length; ++index)
                    if (autoDiscountIndex < index)
                        limits[index - 1] = (index == limits.length ? -1 : limits[index]);
            }
            else
            {
                limits[autoDiscountIndex] = -1;
            }
        }

        if (getShareMode() == ShareMode.SHARE)
        {
            // With fewer than three titled lines, a limit of 0 becomes -1.
            if (count < 3)
            {
                for (int i = 0; i < count; ++i)
                    if (limits[i] == 0)
                        setLimit(i, -1);
            }

            // Sums the non-negative limits of the counted lines. nulllimit stays true only when no
            // counted line other than autoDiscountIndex is at -1.
            int remainingContribution = 0;
            boolean nulllimit = true;

            for (int i = 0; i < count; ++i) // 기여료 한도 잔여 체크
            {
                remainingContribution += Math.max(limits[i], 0);
                if (i != autoDiscountIndex && limits[i] == -1)
                    nulllimit = false;
            }

            // When the changed line is the last counted one and still at -1, it gets what remains
            // of the total. For example, count 3 with limits {10000,10000,-1} gives 12727*3 -
            // 20000 = 18181.
            if (remainingContribution != 0 && autoDiscountIndex == count - 1 && limits[autoDiscountIndex] == -1)
            {
                unitPrice(count - 1);

                if (nulllimit)
                    setLimit(count - 1, unitPrice(count) * count - remainingContribution);
            }
        }
    }

    /**
     * Writes the selection count before the indexes because the Parcel constructor needs the count
     * to size its array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);

        int[] selectedArray = new int[selected.size()];
        Iterator iter = selected.iterator();

        for (int i = 0; iter.hasNext(); i++)
            selectedArray[i] = (int)iter.next();

        parcel.writeInt(selected.size());
        parcel.writeIntArray(selectedArray);
        parcel.writeIntArray(contributions);
        parcel.writeIntArray(limits);
    }
}
