/*
 * Represents one priced cart entry (a plan, service or device) that Android can pass between
 * components as a Parcelable and that sortable lists read through getItemCode and getItemQuantity.
 * Prices start from basePrice: computePrice rounds it by carrier and category, getOptionPrice
 * picks a per-option price capped at basePrice, and applyPriceInfo fills the label and parsed
 * amounts from a CartItem3. The display getters then show or hide those parsed amounts depending
 * on carrier, subLabel and discountKind. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. clone and the copy constructor duplicate every parcelled field
 * into a fresh options map.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Set;

import app.carrier.Carrier;
import app.ui.StringUtil;

/**
 * Every constructor sets available and sellable to true and makes a new empty options map, so a
 * new item starts as available and sellable with no option prices.
 */
public class CartItem implements Parcelable, Sortable {

    protected String code;

    /**
     * Raw map whose keys are OptionType and whose values are Integer, as the casts in logOptions,
     * getOptionPrice, clone and writeToParcel require; any other key or value type fails there
     * with ClassCastException, and a null map fails in all four.
     */
    protected HashMap options;

    protected String extra;

    protected String subLabel;

    protected String altCode;

    /**
     * Starts as an empty string so that isEligible can call contains and equals on it before
     * setPlanName has run.
     */
    protected String planName = "";

    protected boolean sellable;

    protected int months;

    protected String tag;

    /**
     * Also read and written by getRewardPoints, setRewardPoints and getItemQuantity, so all of
     * these share one value.
     */
    protected int quantity;

    protected DiscountKind discountKind;

    protected Carrier carrier;

    protected String name;

    protected int installment;

    protected int cashback;

    protected String label;

    protected int monthlyFee;

    protected int dataLimit;

    protected int parsedDiscount;

    protected int deposit;

    protected int sortOrder;

    protected String remark;

    protected String detail;

    protected ServiceType category;

    protected int minSpeed;

    protected int level;

    protected String group = "";

    protected int maxSpeed;

    protected boolean available;

    protected int setupFee;

    protected String note;

    protected int tier;

    protected int sequence;

    /**
     * One-off price; getPriceType treats any value above zero as meaning the item can be paid at
     * once.
     */
    protected int price;

    /**
     * Input to computePrice and getOptionPrice; it is also the ceiling and the fallback for every
     * option price.
     */
    protected int basePrice;

    protected int rating;

    protected int surcharge;

    protected int originalPrice;

    protected int discount;

    protected int callMinutes;

    protected int extraData;

    /**
     * Set together with parsedDiscount by applyPriceInfo from the CartItem3 quantity text;
     * getDisplayPrice and getDisplayDiscount may hide these values as zero.
     */
    protected int parsedPrice;


    public String getDetail() {

        return this.detail;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getName() {
        return formatName(false);
    }

    /**
     * Returns "" when StringUtil.isEmpty reports the name empty; otherwise returns the name
     * unchanged, or upper-cased with String.toUpperCase, which uses the default locale.
     */
    public String formatName(boolean upperCase) {
        if (StringUtil.isEmpty(this.name)) {
            return "";
        }
        return upperCase ? this.name.toUpperCase() : this.name;
    }

    public void setOptions(HashMap hashMap) {

        this.options = hashMap;

    }

    public void setQuantity(int quantity) {

        this.quantity = quantity;
    }

    public HashMap getOptions() {

        return this.options;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;

    }

    public int getBasePrice() {
        return this.basePrice;
    }

    public int getQuantity() {

        return this.quantity;
    }

    public void setDiscount(int discount) {
        this.discount = discount;

    }

    public void setSurcharge(int surcharge) {

        this.surcharge = surcharge;
    }

    /**
     * Passes adjusted=false, so no tenth is added here: a basePrice of 12345 yields 12350 after
     * rounding, not 13580.
     */
    public int getAdjustedPrice() {

        return computePrice(true, false);
    }

    public void setPrice(int price) {
        this.price = price;

    }

    public int getRoundedPrice(boolean rounded) {
        return computePrice(rounded, false);

    }

    public void setOriginalPrice(int originalPrice) {

        this.originalPrice = originalPrice;
    }

    /**
     * A null priceInfo is swapped for a new default CartItem3, so label, subLabel and the parsed
     * amounts are still overwritten, with whatever that object holds by default.
     */
    public void applyPriceInfo(CartItem3 priceInfo, boolean free) {

        if (priceInfo == null) {
            priceInfo = new CartItem3();
        }

        this.label = priceInfo.getProductCode();
        this.subLabel = priceInfo.getName();
        int qty = 0;
        try {
            // Any parse failure, such as non-digit text or a null string, leaves qty at 0, so both
            // parsed amounts become zero rather than throwing.
            qty = Integer.parseInt(priceInfo.getQuantity());

        } catch (Exception e) {

        }

        this.parsedPrice = qty;
        // With free set, only the discount is zeroed; for "3000" and free=false both fields become
        // 3000.
        this.parsedDiscount = free ? 0 : qty;

    }

    /**
     * The rounded flag turns rounding on, and adjusted adds a tenth of basePrice first. The
     * category check comes before both, and the Hello truncation applies whatever the value of
     * rounded.
     */
    public int computePrice(boolean rounded, boolean adjusted) {
        // These seven categories return basePrice exactly as stored, with no tenth added and no
        // rounding, even when adjusted is true.
        if (this.category == ServiceType.IOT_PACKAGE || this.category == ServiceType.IOT_FEE || this.category == ServiceType.IOT_HUB || this.category == ServiceType.IOT_HUB_PACKAGE || this.category == ServiceType.IOT_TER || this.category == ServiceType.TELL_WORKSTATION || this.category == ServiceType.CPG) {
            return this.basePrice;
        }
        // The tenth is taken with integer division: basePrice 12345 adds 1234, giving 13579.
        int surcharge = this.basePrice + (adjusted ? this.basePrice / 10 : 0);
        Carrier carrier2 = this.carrier;
        // A null carrier is not Hello, so it takes the rounding branch; the LG and KT name checks
        // are simply false for it.
        if (carrier2 != Carrier.Hello) {
            if (rounded) {
                // Items whose names match these carrier-specific substrings skip rounding and keep
                // the exact sum; a null name never matches.
                if (carrier2 == Carrier.LG && this.name != null && this.name.contains("프리")) {
                    return surcharge;
                }

                if (this.carrier == Carrier.KT && this.name != null && this.name.contains("지니") && this.name.contains("탭3")) {
                    return surcharge;
                }


                // Round to the nearest ten unless already a multiple of five
                if (surcharge % 5 != 0) {
                    // Example: 13579 % 5 is 4, so Math.round(1357.9) gives 1358 and the price
                    // becomes 13580; 13575 is a multiple of five and stays 13575. Hello instead
                    // turns 13579 into 13570.
                    surcharge = (int) (Math.round(((double) surcharge) / 10.0d) * 10);
                }
            }
        } else {
            // Hello prices are truncated to the lower ten
            surcharge -= surcharge % 10;
        }
        return surcharge;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public int getDiscount() {

        return this.discount;
    }

    public void setSubLabel(String subLabel) {

        this.subLabel = subLabel;
    }

    public int getSurcharge() {

        return this.surcharge;
    }

    public void setParsedPrice(int parsedPrice) {

        this.parsedPrice = parsedPrice;
    }

    public int getPrice() {

        return this.price;
    }

    public void setParsedDiscount(int parsedDiscount) {

        this.parsedDiscount = parsedDiscount;
    }

    public int getOriginalPrice() {

        return this.originalPrice;
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    public String getLabel() {

        return this.label;
    }

    public void setAvailable(boolean available) {

        this.available = available;
    }

    public String getSubLabel() {

        return this.subLabel;
    }

    public void setSellable(boolean sellable) {

        this.sellable = sellable;
    }

    public int getDisplayPrice() {
        // Only for carriers where Carrier.isSkTelecom holds and a subLabel of exactly "기가익선 초이스":
        // parsedPrice is shown when discountKind is WINGS_DISCOUNT, and 0 is shown otherwise.
        // Every other item returns parsedPrice unchanged.
        if (Carrier.isSkTelecom(this.carrier) && this.subLabel != null && this.subLabel.equals("기가익선 초이스")) {
            return this.discountKind == DiscountKind.WINGS_DISCOUNT ? this.parsedPrice : 0;
        }
        return this.parsedPrice;

    }

    public void setCarrier(Carrier carrier2) {

        this.carrier = carrier2;
    }

    public int getDisplayDiscount() {
        // Mirrors getDisplayPrice with the condition inverted, so both getters hide or show their
        // parsed values together for the same item.
        if (!Carrier.isSkTelecom(this.carrier) || this.subLabel == null || !this.subLabel.equals("기가익선 초이스")) {
            return this.parsedDiscount;
        }

        return this.discountKind == DiscountKind.WINGS_DISCOUNT ? this.parsedDiscount : 0;

    }

    public void setCategory(ServiceType serviceType) {

        this.category = serviceType;
    }

    public int getParsedPrice() {

        return this.parsedPrice;
    }


    /**
     * Walks every option entry and builds one text line per option; it needs a non-null options
     * map with OptionType keys, and getOptionPrice calls it before every lookup.
     */
    public void logOptions() {
        String str = "";
        for (OptionType next : (Set<OptionType>) this.options.keySet()) {
            str = str + "\n    " + getName() + "Option > " + next.name() + "/ price > " + this.options.get(next) + "\n";
        }
    }

    public int getParsedDiscount() {

        return this.parsedDiscount;
    }

    /**
     * A stored option price is used only if it does not exceed basePrice, so larger stored values
     * are capped to basePrice. Without a stored entry, only OPTION_MULTI_PRICE on a TV item from a
     * carrier other than Hello gets half of basePrice; every other case gets basePrice.
     */
    public int getOptionPrice(OptionType optionType) {
        logOptions();
        if (this.options.containsKey(optionType)) {
            // The value must be an Integer, or the unboxing cast throws; a stored 15000 against a
            // basePrice of 12000 falls through to the final return and yields 12000.
            if (((Integer) this.options.get(optionType)).intValue() <= this.basePrice) {
                return ((Integer) this.options.get(optionType)).intValue();
            }
        } else if (this.carrier == Carrier.Hello || !optionType.equals(OptionType.OPTION_MULTI_PRICE)) {
            return this.basePrice;
        } else {
            if (this.category == null || !this.category.equals(ServiceType.TV)) {
                return this.basePrice;
            }
            // Integer division drops the remainder: a basePrice of 9999 gives 4999.
            return this.basePrice / 2;
        }
        return this.basePrice;

    }

    public Carrier getCarrier() {
        return this.carrier;
    }

    public ServiceType getCategory() {
        return this.category;
    }

    /**
     * The str argument, planName and name must be non-null whenever a branch calls contains or
     * equals on them. Carriers other than the two checked here always pass.
     */
    public boolean isEligible(String str) {
        if (Carrier.isSkTelecom(getCarrier())) {
            boolean notFamily = !this.planName.contains("패밀리");
            // For Carrier.isSkTelecom carriers, a planName containing "패밀리" always fails. When str
            // contains "한가족", the name must also contain "100M" or "광랜".
            return str.contains("한가족") ? notFamily && (this.name.contains("100M") || this.name.contains("광랜")) : notFamily;
        }


        if (getCarrier() == Carrier.KT) {
            // For KT, this one exact planName is rejected whatever str holds; the check runs
            // before the speed-name test.
            if (this.planName.equals("GiGA Wi 싱글")) {
                return false;
            }

            if (str.contains("프리미엄") && str.contains("싱글")) {
                // Applies only when str contains both words. The check is a substring match, so a
                // name holding "2.5G" passes both the "2.5G" test and the "5G" test.
                return this.name.contains("500M") || this.name.contains("1G") || this.name.contains("2.5G") || this.name.contains("5G") || this.name.contains("10G") || this.name.contains("베이직") || this.name.contains("에센스") || this.name.contains("프리미엄");
            }
        }

        return true;

    }

    public boolean isAvailable() {

        return this.available;
    }

    public boolean isSellable() {

        return this.sellable;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String group) {
        this.group = group;
    }


    /**
     * Returns the same field as getQuantity and getRewardPoints.
     */
    @Override
    public int getItemQuantity() {
        return this.quantity;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }


    /**
     * Same value as getCode; altCode is not consulted.
     */
    @Override
    public String getItemCode() {

        return this.code;
    }

    /** The item's count (devices, cameras) under the pickers' name: one field with quantity. */
    public void setRewardPoints(int quantity) {

        this.quantity = quantity;
    }

    /**
     * Builds the copy with the no-argument constructor rather than super.clone, so it gets its own
     * options map filled entry by entry; the Integer values are shared. The copy gets a new empty
     * serviceOptions set from the field initializer.
     */
    @Override
    public Object clone() {
        CartItem copy = new CartItem();
        copy.code = this.code;
        copy.altCode = this.altCode;
        copy.quantity = this.quantity;
        copy.carrier = this.carrier;
        copy.group = this.group;
        copy.planName = this.planName;
        copy.name = this.name;
        copy.detail = this.detail;
        copy.note = this.note;
        copy.extra = this.extra;
        copy.category = this.category;
        copy.basePrice = this.basePrice;
        copy.price = this.price;
        copy.originalPrice = this.originalPrice;
        copy.discount = this.discount;
        copy.surcharge = this.surcharge;
        copy.months = this.months;
        copy.deposit = this.deposit;
        copy.sortOrder = this.sortOrder;
        copy.dataLimit = this.dataLimit;
        copy.callMinutes = this.callMinutes;
        copy.extraData = this.extraData;
        copy.cashback = this.cashback;
        copy.installment = this.installment;
        copy.monthlyFee = this.monthlyFee;
        copy.setupFee = this.setupFee;
        copy.maxSpeed = this.maxSpeed;
        copy.minSpeed = this.minSpeed;
        copy.tier = this.tier;
        copy.rating = this.rating;
        copy.level = this.level;
        copy.sequence = this.sequence;
        copy.label = this.label;
        copy.subLabel = this.subLabel;
        copy.parsedPrice = this.parsedPrice;
        copy.parsedDiscount = this.parsedDiscount;
        copy.tag = this.tag;
        copy.available = this.available;
        copy.sellable = this.sellable;
        // The map is new and already empty here, so clearing it changes nothing. Putting each
        // entry keeps later changes to either item's map from reaching the other.
        copy.options.clear();
        for (OptionType optionType : (Set<OptionType>) this.options.keySet()) {
            copy.options.put(optionType, (Integer) this.options.get(optionType));
        }
        copy.remark = this.remark;
        copy.discountKind = this.discountKind;
        copy.direct = this.direct;
        copy.optional = this.optional;
        return copy;
    }

    public String getPlanName() {
        return this.planName;
    }

    public void setNote(String note) {

        this.note = note;
    }


    /**
     * Returns 0 because the parcel holds only strings, ints and one Serializable, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads quantity; there is no separate reward-points field.
     */
    public int getRewardPoints() {

        return this.quantity;
    }

    public void setSequence(int sequence) {

        this.sequence = sequence;
    }

    public String getNote() {

        return this.note;
    }

    public void setDiscountKind(DiscountKind discountKind) {
        this.discountKind = discountKind;
    }

    public int getSequence() {

        return this.sequence;
    }


    public void setAltCode(String altCode) {
        this.altCode = altCode;
    }


    public DiscountKind getDiscountKind() {
        return this.discountKind;
    }

    public void setCode(String code) {

        this.code = code;
    }

    public String getAltCode() {
        return this.altCode;
    }

    public void setRemark(String remark) {

        this.remark = remark;
    }

    public String getCode() {

        return this.code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemark() {

        return this.remark;
    }

    public void setMonthlyFee(int monthlyFee) {

        this.monthlyFee = monthlyFee;

    }

    public String getExtra() {
        return this.extra;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getMonths() {

        return this.months;
    }

    public void setSetupFee(int setupFee) {

        this.setupFee = setupFee;

    }

    public int getMonthlyFee() {
        return this.monthlyFee;
    }

    public void setMonths(int months) {

        this.months = months;
    }

    public int getDeposit() {
        return this.deposit;
    }

    public void setInstallment(int installment) {

        this.installment = installment;
    }

    public int getSetupFee() {
        return this.setupFee;
    }

    public void setExtraData(int extraData) {

        this.extraData = extraData;
    }

    public int getExtraData() {
        return this.extraData;
    }

    public void setRating(int rating) {
        this.rating = rating;

    }

    public int getRating() {
        return this.rating;
    }

    public void setSortOrder(int sortOrder) {

        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;

    }

    public int getMaxSpeed() {
        return this.maxSpeed;
    }

    public void setCallMinutes(int callMinutes) {
        this.callMinutes = callMinutes;

    }

    public int getCallMinutes() {
        return this.callMinutes;
    }

    public void setTier(int tier) {

        this.tier = tier;
    }

    public int getTier() {
        return this.tier;
    }

    public void setDataLimit(int dataLimit) {

        this.dataLimit = dataLimit;
    }

    public int getDataLimit() {
        return this.dataLimit;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;

    }

    public int getMinSpeed() {
        return this.minSpeed;
    }

    public void setCashback(int cashback) {

        this.cashback = cashback;
    }

    public int getCashback() {
        return this.cashback;
    }

    public void setLevel(int level) {
        this.level = level;

    }

    public int getLevel() {
        return this.level;
    }

    public void setDetail(String detail) {

        this.detail = detail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.code);
        parcel.writeString(this.altCode);
        parcel.writeInt(this.quantity);
        // The enum is written by name(), and a null carrier as a null string; the reader turns an
        // empty marker back into null.
        if (this.carrier == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(this.carrier.name());
        }
        parcel.writeString(this.group);
        parcel.writeString(this.planName);
        parcel.writeString(this.name);
        parcel.writeString(this.detail);
        parcel.writeString(this.note);
        parcel.writeString(this.extra);
        if (this.category == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(this.category.name());
        }
        parcel.writeInt(this.basePrice);
        parcel.writeInt(this.price);
        parcel.writeInt(this.originalPrice);
        parcel.writeInt(this.discount);
        parcel.writeInt(this.surcharge);
        parcel.writeInt(this.months);
        parcel.writeInt(this.deposit);
        parcel.writeInt(this.sortOrder);
        parcel.writeInt(this.dataLimit);
        parcel.writeInt(this.callMinutes);
        parcel.writeInt(this.extraData);
        parcel.writeInt(this.cashback);
        parcel.writeInt(this.installment);
        parcel.writeInt(this.monthlyFee);
        parcel.writeInt(this.setupFee);
        parcel.writeInt(this.maxSpeed);
        parcel.writeInt(this.minSpeed);
        parcel.writeInt(this.tier);
        parcel.writeInt(this.rating);
        parcel.writeInt(this.level);
        parcel.writeInt(this.sequence);
        parcel.writeString(this.label);
        parcel.writeString(this.subLabel);
        parcel.writeInt(this.parsedPrice);
        parcel.writeInt(this.parsedDiscount);
        parcel.writeString(this.tag);
        // Flags are stored inverted: 0 means true
        parcel.writeInt(this.available ? 0 : 1);
        parcel.writeInt(this.sellable ? 0 : 1);
        // The entry count is written first so the reader knows how many name and value pairs
        // follow. Each value is unboxed, so a null value would throw here.
        parcel.writeInt(this.options.size());
        for (OptionType optionType : (Set<OptionType>) this.options.keySet()) {
            parcel.writeString(optionType.name());
            parcel.writeInt(((Integer) this.options.get(optionType)).intValue());
        }
        parcel.writeString(this.remark);
        // writeSerializable accepts the enum, or null when discountKind has not been set.
        parcel.writeSerializable(this.discountKind);
        // Unlike available and sellable, these two flags use the usual encoding, 1 for true; the
        // reader uses != 0 to match.
        parcel.writeInt(this.direct ? 1 : 0);
        parcel.writeInt(this.optional ? 1 : 0);

    }

    /**
     * Android builds items from a parcel through this static creator, so the class needs it to be
     * read back from a Parcel; both methods simply delegate.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {

        @Override
        public CartItem createFromParcel(Parcel source) {

            CartItem n = new CartItem(source);
            return n;
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * The defaults set first are overwritten by the read values. The reads must keep exactly the
     * order of writeToParcel.
     */
    public CartItem(Parcel parcel) {
        this.available = true;
        this.sellable = true;
        this.options = new HashMap();

        this.code = parcel.readString();
        this.altCode = parcel.readString();
        this.quantity = parcel.readInt();
        String readString = parcel.readString();
        // A carrier or category name that StringUtil.isEmpty reports empty becomes null, which
        // matches the null string that writeToParcel writes for a missing value.
        if (StringUtil.isEmpty(readString)) {
            this.carrier = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a Carrier
            // constant, so the parcelled names must match the enum in this build. The same holds
            // for ServiceType and OptionType below.
            this.carrier = Carrier.valueOf(readString);
        }
        this.group = parcel.readString();
        this.planName = parcel.readString();
        this.name = parcel.readString();
        this.detail = parcel.readString();
        this.note = parcel.readString();
        this.extra = parcel.readString();
        String readString2 = parcel.readString();
        if (StringUtil.isEmpty(readString2)) {
            this.category = null;
        } else {
            this.category = ServiceType.valueOf(readString2);
        }
        this.basePrice = parcel.readInt();
        this.price = parcel.readInt();
        this.originalPrice = parcel.readInt();
        this.discount = parcel.readInt();
        this.surcharge = parcel.readInt();
        this.months = parcel.readInt();
        this.deposit = parcel.readInt();
        this.sortOrder = parcel.readInt();
        this.dataLimit = parcel.readInt();
        this.callMinutes = parcel.readInt();
        this.extraData = parcel.readInt();
        this.cashback = parcel.readInt();
        this.installment = parcel.readInt();
        this.monthlyFee = parcel.readInt();
        this.setupFee = parcel.readInt();
        this.maxSpeed = parcel.readInt();
        this.minSpeed = parcel.readInt();
        this.tier = parcel.readInt();
        this.rating = parcel.readInt();
        this.level = parcel.readInt();
        this.sequence = parcel.readInt();
        this.label = parcel.readString();
        this.subLabel = parcel.readString();
        this.parsedPrice = parcel.readInt();
        this.parsedDiscount = parcel.readInt();
        this.tag = parcel.readString();
        // Reads the inverted encoding back, so a stored 0 becomes true.
        this.available = parcel.readInt() == 0;
        this.sellable = parcel.readInt() == 0;
        int readInt = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            // Reads exactly readInt pairs and rebuilds each key from its enum name. A count of 0
            // leaves the map empty.
            this.options.put(OptionType.valueOf(parcel.readString()), Integer.valueOf(parcel.readInt()));
        }
        this.remark = parcel.readString();
        this.discountKind = (DiscountKind) parcel.readSerializable();
        this.direct = parcel.readInt() != 0;
        this.optional = parcel.readInt() != 0;
    }

    /**
     * serviceOptions is still initialised here, because field initializers run before any
     * constructor body, whatever their place in the class.
     */
    public CartItem() {
        this.available = true;
        this.sellable = true;
        this.options = new HashMap();
    }

    /**
     * Copies the same field set as clone; other must be non-null and have a non-null options map.
     */
    public CartItem(CartItem other) {
        this.available = true;
        this.sellable = true;
        this.options = new HashMap();
        this.code = other.code;
        this.altCode = other.altCode;
        this.quantity = other.quantity;
        this.carrier = other.carrier;
        this.group = other.group;
        this.planName = other.planName;

        this.name = other.name;
        this.detail = other.detail;
        this.note = other.note;
        this.extra = other.extra;
        this.category = other.category;
        this.basePrice = other.basePrice;
        this.price = other.price;
        this.originalPrice = other.originalPrice;
        this.discount = other.discount;
        this.surcharge = other.surcharge;
        this.months = other.months;
        this.deposit = other.deposit;
        this.sortOrder = other.sortOrder;
        this.dataLimit = other.dataLimit;
        this.callMinutes = other.callMinutes;
        this.extraData = other.extraData;
        this.cashback = other.cashback;
        this.installment = other.installment;
        this.monthlyFee = other.monthlyFee;
        this.setupFee = other.setupFee;
        this.maxSpeed = other.maxSpeed;
        this.minSpeed = other.minSpeed;
        this.tier = other.tier;
        this.rating = other.rating;
        this.level = other.level;
        this.sequence = other.sequence;
        this.label = other.label;
        this.subLabel = other.subLabel;
        this.parsedPrice = other.parsedPrice;
        this.parsedDiscount = other.parsedDiscount;
        this.tag = other.tag;
        this.available = other.available;
        this.sellable = other.sellable;
        // The new map already holds every entry of other.options, so the loop after it only puts
        // the same keys and values again.
        this.options = new HashMap(other.options);
        for (OptionType optionType : (Set<OptionType>) other.options.keySet()) {
            this.options.put(optionType, (Integer) other.options.get(optionType));
        }
        this.remark = other.remark;
        this.discountKind = other.discountKind;
        this.direct = other.direct;
        this.optional = other.optional;
    }

    // The IoT package's chosen options (hub and devices); not part of the parcel.
    private java.util.HashSet serviceOptions = new java.util.HashSet();

    /**
     * Not parcelled, and not copied by clone or the copy constructor; callers get the live set, so
     * changes made through it show up in this item.
     */
    public java.util.HashSet getServiceOptions() {
        return serviceOptions;
    }

    public void setServiceOptions(java.util.HashSet serviceOptions) {
        this.serviceOptions = serviceOptions;
    }

    // An IoT device paid at once (일시납) rather than by instalments (분납), and one that needs the hub.
    protected boolean direct;
    protected boolean optional;

    /**
     * direct and optional are parcelled and copied like the other fields, but no pricing method
     * here reads them.
     */
    public boolean isDirect() { return direct; }
    public void setDirect(boolean direct) { this.direct = direct; }
    public boolean isOptional() { return optional; }
    public void setOptional(boolean optional) { this.optional = optional; }

    /** How the item may be paid: at once (its one-off price), by instalments (its monthly price), or either. */
    public PriceType getPriceType() {
        // once comes from price, while monthly comes from the rounded basePrice (adjusted=false).
        // If both are positive the result is ALL; if only price is positive, DIRECT. Any other
        // case, including both zero, falls to HALBU.
        boolean once = price > 0, monthly = getAdjustedPrice() > 0;
        return once && monthly ? PriceType.ALL : once ? PriceType.DIRECT : PriceType.HALBU;
    }
}
