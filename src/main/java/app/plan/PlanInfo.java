/*
 * Holds one carrier plan's prices on top of UsageInfo: fees by contract length, two subsidy
 * amounts, per-network fees, a base price and discount items. isAvailable derives a fee from these
 * and passes it, with the plan's full name and type, to checkEligibility, whose per-carrier bundle
 * rules mostly build on isSupported's device check. The selected flag serves as the unlimited flag
 * and also picks the short display name. The Parcel constructor must read fields back in
 * writeToParcel's order, after UsageInfo's data.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;
import app.discount.DiscountItem;

import java.util.ArrayList;

public class PlanInfo extends UsageInfo implements Cloneable, Parcelable
{

	public PlanInfo()
	{
	}

	/**
	 * Rules depend on the carrier and on words in planName and name, with fee checked against
	 * thresholds; SK and KT start from isSupported and mostly only turn it false, while KT 프리미엄 싱글
	 * and LG 투게더 decide from fee and names alone.
	 */
	public static boolean checkEligibility(Carrier carrier, String planName, String name, DeviceType deviceType,
			int fee)
	{
		boolean eligible = false;
		
		if (Carrier.isSkTelecom(carrier))
		{
			eligible = isSupported(carrier, deviceType);
			
			// A 함께쓰기 plan name rules SK out on any device.
			if (name.contains("함께쓰기"))
				eligible = false;
			
			// Family bundle: the fee must reach 46,000, or 44,546 on PHONE5G, so a fee of 45,000
			// passes on 5G but fails on other devices; KIDSJOON always fails here.
			if (planName.contains("한") && planName.contains("가족") && planName.contains("할인"))
			{
				int amount = 46000;
				
				if (deviceType == DeviceType.PHONE5G)
					amount = 44546;
				
				if (deviceType.equals(DeviceType.KIDSJOON))
					eligible = false;
				
				if (fee < amount)
					eligible = false;
			}
		}
		else if (carrier == Carrier.KT)
		{
			eligible = isSupported(carrier, deviceType);
			
			// Returns at once, skipping the planName branches below.
			if (name.contains("쉐어링"))
				return false;
			
			// Only one KT branch runs, keyed on planName words; in 프리미엄 싱글 a PHONE4G at 65,000
			// passes and a PHONE5G at 65,000 fails, even where isSupported said false.
			if (planName.contains("인터넷") && planName.contains("묶올"))
			{
				// A fee of exactly 20,000 still passes.
				if (!eligible || fee < 20000)
					eligible = false;
			}
			else if (planName.contains("프리미엄")  &&  planName.contains("싱글"))
			{
				// only the device's own fee threshold decides here
				eligible = (deviceType == DeviceType.PHONE4G && fee >= 59900)
						|| (deviceType == DeviceType.PHONE5G && fee >= 70000);
			}
			else if (planName.contains("묶치면") && planName.contains("올레") && planName.contains("2"))
			{
				// Fails unsupported devices, 3G phones, and names holding both 표준 and 요금제.
				if (!eligible || deviceType.equals(DeviceType.PHONE3G) || (name.contains("표준") && name.contains("요금제")))
					eligible = false;
			}
		}
		else if (carrier == Carrier.LG &&  planName.contains("투게더"))
		{
			// Ignores isSupported: a 5G phone needs more than 77,250, so 77,250 itself fails, and
			// the two LTE 프리미어 names pass on any device and fee.
			eligible = (deviceType == DeviceType.PHONE5G && fee > 77250) || name.contains("LTE 프리미어 에센셜") || name.contains("LTE 프리미어 플러스");
		}
		else if (carrier == Carrier.LG && planName.toUpperCase().contains("HOME") && (planName.contains("2") && fee < 20000 && !name.contains("LTE 표준") && !name.contains("LTE 청소년 19") && !name.contains("LTE 시니어 15")))
		{
			// HOME matches in any letter case; an LG HOME plan failing any of the other conditions
			// falls through to isSupported below.
			eligible = false;
		}
		else
		{
			eligible = isSupported(carrier, deviceType);
		}
		
		return eligible;
	}
	

	/**
	 * Starts true, so a carrier outside these branches supports every device; SK drops tablets,
	 * TPOCKETPIE and USIM, KT drops tablets, EGG, GEAR and USIM, and LG keeps only phones other
	 * than PHONE3G.
	 */
	public static boolean isSupported(Carrier carrier, DeviceType deviceType)
	{
		boolean result = true;
		
		if (Carrier.isSkTelecom(carrier))
		{
			if (DeviceType.isTablet(deviceType))
				result = false;
			
			if (DeviceType.TPOCKETPIE == deviceType)
				result = false;
			
			if (DeviceType.USIM == deviceType)
				result = false;
		}
		else if (carrier == Carrier.KT)
		{
			if (DeviceType.isTablet(deviceType) || DeviceType.EGG == deviceType)
				result = false;
			
			if (DeviceType.GEAR == deviceType || DeviceType.USIM == deviceType)
				result = false;
		}
		else if (carrier == Carrier.LG)
		{
			if (!DeviceType.isPhone(deviceType) || deviceType == DeviceType.PHONE3G)
				result = false;
		}
		
		return result;
	}
	
	public void setSummary(String summary)
	{
		this.summary = summary;
	}
	
	public void setPrimaryAmount(int primaryAmount)
    {
        this.primaryAmount = primaryAmount;
    }

    public void setSecondaryAmount(int secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    @Override
    public boolean isUnlimited()
    {
        return this.selected;
    }

    public void setFee0Months(int fee)
    {
        this.fee0Months = fee;
    }

    public void setFee12Months(int fee)
    {
        this.fee12Months = fee;
    }

    public void setFee24Months(int fee)
    {
        this.fee24Months = fee;
    }

    public void setFee30Months(int fee)
    {
        this.fee30Months = fee;
    }

    @Override
    public void setUnlimited(boolean b)
    {
        this.selected = b;
    }

    public void setFee36Months(int fee)
    {
        this.fee36Months = fee;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setFee5g(int fee5g)
    {
        this.fee5g = fee5g;
    }

    /** The model's subsidy (공시지원금) under both kinds, as getFeeByType reads them. */
    public void setModelDiscount(int amount) {
        this.fee5g = amount;
        this.feeLte = amount;
    }

    public void setFeeLte(int fee5g) {
        this.feeLte = fee5g;
    }

    public void setItems(ArrayList<DiscountItem> items) {
        this.items = items;
    }

    public void setTagExtra(String tagExtra) {
        this.tagExtra = tagExtra;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
    
    public void setFlagged(boolean flagged)
    {
        this.flagged = flagged;
    }
    
    @Override
    public void setPlanName(String planName)
    {
        // Stored both in UsageInfo and in this class's own field, which getPlanName returns.
        super.setPlanName(planName);
        this.planName = planName;
    }

    /**
     * Zero falls back to the level read at this call; setBasePrice(0) at level 55,000 stores
     * 55,000, and a later setLevel leaves it unchanged.
     */
    public void setBasePrice(int basePrice)
    {
        if (basePrice == 0)
            basePrice = getLevel();

        this.basePrice = basePrice;
    }

    
    /**
     * Returns 0 unless premiumOption is on and count is positive; for 5G, baseValue 12,345 gains
     * 1,234 (integer division) to 13,579, then becomes 13,570 with roundDown or 13,580 without.
     */
    public int computeDiscount(boolean fiveG, boolean premiumOption, int count, boolean roundDown)
    {
        int res = 0;
        if (premiumOption && count > 0) {
            res = baseValue;
            if (fiveG) {
                res = res + res / 10;
                res = (roundDown ? (int) Math.floor(res / 10f) : Math.round(res / 10f)) * 10;
            }
        }
        return res;
    }

    public String getSummary()
	{
        return summary;
    }
    
    public int getAmount(boolean fiveG) {
        return (fiveG) ? primaryAmount : secondaryAmount;
    }

    /**
     * Only 0, 12, 24, 30 and 36 months map to a stored fee; any other count, such as 18, gives 0.
     */
    protected int getFeeForMonths(int n)
    {
        int contractFee = 0;

        if (n == 0)
            contractFee = fee0Months;
        else if (n == 12)
            contractFee = fee12Months;
        else if (n == 24)
            contractFee = fee24Months;
        else if (n == 30)
            contractFee = fee30Months;
        else if (n == 36)
            contractFee = fee36Months;

        return contractFee;
    }

    public int getFee0Months()
	{
        return fee0Months;
    }

    @Override
    public int describeContents()
	{
        return 0;
    }

    public int getFee12Months()
	{
        return fee12Months;
    }

    public int getFee24Months()
	{
        return fee24Months;
    }

    public int getFee30Months()
	{
        return fee30Months;
    }

    public int getFee36Months()
	{
        return fee36Months;
    }

    public String getDetail()
	{
        return detail;
    }

    public int getFee5g()
	{
        return fee5g;
    }

    public int getFeeByType(boolean enabled, boolean fiveG)
	{
        return enabled ? (fiveG ? fee5g : feeLte) : 0;
    }

    public int getFeeLte()
	{
        return feeLte;
    }

    /**
     * Unlimited subtracts the 24-month fee, e.g. 69,000 minus 15,000 gives 54,000.
     */
    public int getAdjustedFee(boolean isUnlimited)
	{
        int result = getBasePrice();
        
        return (isUnlimited) ? result - fee24Months : result;
    }

    public ArrayList<DiscountItem> getItems()
	{
        return items;
    }

    public String getTagExtra()
	{
        return tagExtra;
    }

    public String getTagValue()
	{
        return tagValue;
    }

    /**
     * Unlimited adds 10% by integer division: 33,000 becomes 36,300 and 1,005 becomes 1,105.
     */
    public int getMonthlyFee(boolean unlimited, int months)
	{
        int result = getFeeForMonths(months);
        
        return unlimited ? (result + result / 10) : result;
    }

    public String getPlanName()
	{
        return planName;
    }

    /**
     * The selected, non-full case cuts match just after its first 형, so "A형 B" gives "A형", and a
     * match without 형 gives an empty string.
     */
    public String getDisplayName(boolean full)
	{
        return (full || !this.selected) ?
        		super.getMatch() : this.match.substring(0, this.match.indexOf("형") + 1);
    }

    /**
     * Adds 10% in double arithmetic, then floors to tens: level 45,450 gives 49,995 and then
     * 49,990, while 45,455 gives 50,000.5 and then 50,000.
     */
    public int getDiscountedBase(boolean applyDiscount)
	{
        if (applyDiscount)
            return (int) (Math.floor((getLevel() + getLevel() / 10d) / 10d) * 10);
        else
            return getLevel();
    }

    public int getBasePrice()
	{
        return basePrice;
    }
    
    @Override
    public String getMatch()
	{
        return getDisplayName(!selected);
    }
    
    /**
     * A null name gives false; deviceName reaches checkEligibility as its planName, beside this
     * plan's full display name and plan type.
     */
    public boolean isAvailable(Carrier carrier, String deviceName)
	{
    	boolean result = false;
    	
        if (deviceName == null)
            return result;

        boolean hasFamilc = false;
		// The same 한/가족/할인 test as SK's family bundle switches the fee base to basePrice minus the
		// 24-month fee.
		if (deviceName.contains("한") && deviceName.contains("가족") && deviceName.contains("할인"))
			hasFamilc = true;
		
		int base = 0;
		// An unlimited plan with basePrice 89,000 and a 24-month fee of 10,000 gives 79,000;
		// otherwise the level is used.
		if (!this.isUnlimited() && !hasFamilc)
			base = this.getLevel();
		else
			base = this.getBasePrice() - this.fee24Months;

        // Takes the 24-month fee off a second time, so 79,000 becomes 69,000; the name also holds
        // 싱글, so checkEligibility applies its 프리미엄 싱글 thresholds.
        if (carrier == Carrier.KT && deviceName.contains("프리미엄") && deviceName.contains("싱글결합"))
            base = base - this.getFee24Months();

    	return checkEligibility(carrier, deviceName, this.getDisplayName(true), this.getPlanType(), base);
	}
    
    protected String summary = "";
    protected String detail = "";
    protected String planName = "";
    
    protected int basePrice = 0;
    protected int primaryAmount = 0;
    protected int secondaryAmount = 0;
    /**
     * Fees by contract length in months, chosen by getFeeForMonths.
     */
    protected int fee0Months = 0;
    protected int fee12Months = 0;
    protected int fee24Months = 0;
    protected int fee30Months = 0;
    protected int fee36Months = 0;
    protected int baseValue = 0;
    protected int fee5g = 0;
    protected int feeLte = 0;
    
    private String tagValue = "";
    private String tagExtra = "";
    /**
     * Null after the no-argument and UsageInfo constructors until setItems is called.
     */
    protected ArrayList<DiscountItem> items;
    
    /**
     * Read by isUnlimited and getMatch, so setting it also shortens the display name.
     */
    protected boolean selected = false;
    protected boolean flagged = false;

    public static final Creator<PlanInfo> CREATOR = new Creator<PlanInfo>()
	{
        @Override
        public PlanInfo createFromParcel(Parcel in)
		{
            return new PlanInfo(in);
        }

        @Override
        public PlanInfo[] newArray(int size)
		{
            return new PlanInfo[size];
        }
    };

    public boolean isFlagged()
    {
        return this.flagged;
    }

    public int getBaseValue()
	{
        return baseValue;
    }

    public void setBaseValue(int baseValue)
	{
        this.baseValue = baseValue;
    }

    public PlanInfo(UsageInfo info)
	{
    	super(info);
    }
    
    /**
     * A null source leaves a default plan; the items list is assigned, not duplicated, so edits to
     * it show in both copies.
     */
    public PlanInfo(PlanInfo src)
	{
    	super();
        
        if (src == null)
            return;
        
        title = src.title;
        match = src.match;
        
        setLevel(src.getLevel());
        
        basePrice = src.basePrice;
        planType = src.planType;
        
        network = src.network;
        remark = src.remark;
        extra = src.extra;
        
        planName = src.planName;
        fee5g = src.fee5g;
        feeLte = src.feeLte;
        
        detail = src.detail;
        primaryAmount = src.primaryAmount;
        secondaryAmount = src.secondaryAmount;
        summary = src.summary;
        fee0Months = src.fee0Months;
        fee12Months = src.fee12Months;
        fee24Months = src.fee24Months;
        fee30Months = src.fee30Months;
        fee36Months = src.fee36Months;
        baseValue = src.baseValue;
        
        minutesText = src.minutesText;
        smsText = src.smsText;
        dataText = src.dataText;
        
        selected = src.selected;
        flagged = src.flagged;
        
        items = src.items;
        tagValue = src.tagValue;
        tagExtra = src.tagExtra;
        transDate = src.transDate;
    }

    /**
     * Reads in writeToParcel's exact order; a change to one side must be made on the other.
     */
    public PlanInfo(Parcel in) {
        super(in);
        basePrice = in.readInt();
        planName = in.readString();
        fee5g = in.readInt();
        feeLte = in.readInt();
        detail = in.readString();
        primaryAmount = in.readInt();
        secondaryAmount = in.readInt();
        summary = in.readString();
        fee0Months = in.readInt();
        fee12Months = in.readInt();
        fee24Months = in.readInt();
        fee30Months = in.readInt();
        fee36Months = in.readInt();
        baseValue = in.readInt();
        
        selected = in.readInt() != 0;
        flagged = in.readInt() != 0;

        // items has no initializer, so it is still null here and a list is made for readTypedList
        // to fill.
        if (items == null)
            items = new ArrayList<>();
        
        in.readTypedList(items, DiscountItem.CREATOR);
        
        tagValue = in.readString();
        tagExtra = in.readString();
        transDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(basePrice);
        dest.writeString(planName);
        dest.writeInt(fee5g);
        dest.writeInt(feeLte);
        dest.writeString(detail);
        dest.writeInt(primaryAmount);
        dest.writeInt(secondaryAmount);
        dest.writeString(summary);
        dest.writeInt(fee0Months);
        dest.writeInt(fee12Months);
        dest.writeInt(fee24Months);
        dest.writeInt(fee30Months);
        dest.writeInt(fee36Months);
        dest.writeInt(baseValue);
        
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(flagged ? 1 : 0);
        
        dest.writeTypedList(items);
        dest.writeString(tagValue);
        dest.writeString(tagExtra);
        dest.writeString(transDate);
    }
    
    

    private String transDate;
    private boolean pureType;

    /** The switch support (전환지원금, the number-porting list's subsidy, dated transDate) of either plan kind: the amounts getAmount gives. */
    public void setTrendOpenSubsidy(int trendOpenSubsidy) { setPrimaryAmount(trendOpenSubsidy); }
    public void setTrendOpenSubsidy2(int trendOpenSubsidy2) { setSecondaryAmount(trendOpenSubsidy2); }
    public void setTransDate(String transDate) { this.transDate = transDate; }
    /** The date the switch support (전환지원) was announced, as the server gives it. */
    public String getTransDate() { return transDate; }
    public void setPureType(boolean pureType) { this.pureType = pureType; }
    /** The plan's registration date (P_regi_date): the start date the KT 뭉치면 올레 tiers read (getTagExtra). */
    public void setRegisterDate(String registerDate) { this.tagExtra = registerDate; }

    /** The option picked of a plan with choices (맞춤형/선택형), as a saved quote gives it; not part of the parcel. */
    private int selection;
    public void setSelection(int selection) { this.selection = selection; }
}
