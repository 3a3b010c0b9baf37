/*
 * Holds one product order on top of OrderDetail: fixed-size item and type arrays, a discount list,
 * two item lists with parallel required flags and service categories, counts, permission flags and
 * customer details, and carries all of it through an Android Parcel. loadPrimaryItems and
 * setPrimaryItemsFrom fill secondaryList and set the quantity pair, while loadSecondaryItems and
 * setSecondaryItemsFrom fill primaryList and set the amount pair. The text getters join one
 * property per entry with i2l, in the same comma form the load methods split with l2i, and use a
 * single space for empty entries so positions are kept. writeToParcel and the Parcel constructor
 * must keep exactly the same field order: booleans travel as ints with 0 meaning true, and the
 * payment is written and read only when pricing has a non-empty type.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.CarrierInfo;
import app.contract.CartState;
import app.contract.PlanType;
import app.contract.SubsidyPlan;
import app.contract.TieredSharePlan;
import app.ui.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Fields without an initializer stay null until a load method, a setter, the full constructor or
 * the Parcel constructor assigns them.
 */
public class ProductOrder extends OrderDetail {
    String tag;

    int quantity;
    BasePlan payment;
    ConnectionType mode = ConnectionType.NORMAL;

    /**
     * The fixed slot counts here and below (3, 5, Cart.capacity) are default sizes that the Parcel
     * constructor keeps as minimums when reading.
     */
    CartItem2[] rewardItems = new CartItem2[3];
    String memo2;
    int rank;
    CarrierInfo pricing = new CarrierInfo();
    CartItem2[] primaryItems = new CartItem2[Cart.capacity];

    CartItem2[] secondaryItems = new CartItem2[Cart.capacity];
    CartItem2[] extraItems = new CartItem2[5];
    /**
     * Each type array has exactly three slots; writeToParcel always writes three names per array
     * and the reader reads into a String[3], so these counts must agree.
     */
    ServiceType[] primaryTypes = new ServiceType[3];
    ServiceType[] secondaryTypes = new ServiceType[3];

    CartItem2[] optionItems = new CartItem2[5];
    CartItem2[] bonusItems = new CartItem2[3];



    /**
     * Free, gift and promo arrays have no default and stay null unless the full constructor or a
     * parcel read sets them.
     */
    CartItem2[] giftItems;
    CartItem2[] freeItems;
    CartItem2[] promoItems;
    private String code;
    private String name;
    private String imageUrl;
    private String label;

    private String description;


    /**
     * Built by loadDiscounts or setDiscounts; the getDiscount* methods join the entries back into
     * comma text by position.
     */
    ServiceOption[] discounts;

    /**
     * The amount pair goes with primaryList and the quantity pair with secondaryList; each pair is
     * zeroed whenever its list ends up with no first entry.
     */
    int primaryAmount=0;
    int secondaryAmount=0;
    int primaryQuantity = 0;
    int secondaryQuantity = 0;

    /**
     * primaryList, primaryRequired and primaryChoices are read as parallel arrays by index, but
     * after a load from text their lengths follow their own input lists and can differ.
     */
    CartItem2[] primaryList;
    boolean[] primaryRequired;


    ServiceType[] primaryChoices;
    CartItem2[] secondaryList;

    boolean[] secondaryRequired;


    ServiceType[] secondaryChoices;

    /**
     * Always five slots; the Parcel constructor rebuilds it at five whatever was written.
     */
    UsageInfo[] extras = new UsageInfo[5];

    CardInfo extraInfo = new CardInfo();

    /**
     * Permission flags default to false and travel through the parcel as ints with 0 for true.
     */
    boolean canCancel = false;
    boolean canRefund = false;
    boolean canExchange = false;
    boolean canReturn = false;
    public boolean getCanCancel() {
        return canCancel;
    }
    public boolean getCanRefund() {
        return canRefund;
    }
    public boolean getCanExchange() {
        return canExchange;
    }
    public boolean getCanReturn() {
        return canReturn;
    }

    boolean canModify = false;
    public boolean getCanModify() {
        return canModify;
    }
    /**
     * Returned by getPricingState and parceled with writeSerializable.
     */
    CartState status = CartState.NONE;

    boolean isGift = false;
    public boolean isGift() {
        return isGift;
    }



    /**
     * Reads a parcelable array into a new CartItem2 array. A null array gives null. With c == -1
     * the result matches the parcel length. Otherwise it has c slots, or as many as the parcel
     * holds if that is more; slots beyond those read stay null.
     */
    private CartItem2[] readItemArray(int c, Parcel in) {
        Parcelable[] tiems = in.readParcelableArray(CartItem2.class.getClassLoader());
        if (tiems == null) return null;

        CartItem2[] list;
        if(c == -1) {
            list = new CartItem2[tiems.length];
        } else {
            // For example, c = 3 with five entries written gives five slots, and c = 3 with one
            // entry gives three slots, the last two null.
            list = new CartItem2[Math.max(c, tiems.length)];
        }

        for(int i=0; i<tiems.length;i++) {
            list[i] = (CartItem2) tiems[i];
        }
        return list;
    }

    /**
     * Parses each entry with Integer.parseInt and uses 0 for any entry that fails. Entries are not
     * trimmed, so " 5" or the single-space placeholder from i2l both give 0, and "3,x" gives [3,
     * 0].
     */
    private int[] li2ii(String[] l) {
        int[] ii = new int[l.length];
        for(int i=0; i<l.length;i++) {
            try {
                ii[i] = Integer.parseInt(l[i]);
            } catch (Exception e) {
                ii[i] = 0;
            }
        }
        return ii;
    }

    /**
     * String.split drops trailing empty strings but keeps leading and inner ones: "a,,b" gives
     * three entries, "a,b,," gives two. Input that StringUtil.isEmpty reports as empty gives an
     * empty array.
     */
    private String[] l2i(String l) {
        if(StringUtil.isEmpty(l)) return new String[0];
        return l.split(",");
    }

    /**
     * Joins with bare commas. Entries StringUtil.isEmpty reports as empty become a single space,
     * written back into the caller's array, so trailing positions survive l2i: ["A","",""] becomes
     * "A, , " and splits back into three entries. A null or empty array gives "".
     */
    private String i2l(String[] l) {
        if(l == null || l.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<l.length;i++) {
            if(StringUtil.isEmpty(l[i]))l[i]=" ";
            sb.append(l[i]);
            if(i!=l.length-1) sb.append(",");
        }
        return sb.toString();
    }
    public int getQuantity() {
        return quantity;
    }
    public ServiceType[] getPrimaryTypes() {
        return primaryTypes;
    }

    public String getTag() {
        return tag;
    }
    public ConnectionType getMode() {
        return mode;
    }

    public int getRank() {
        return rank;
    }
    public CartItem2[] getOptionItems() {
        return optionItems;
    }
    public CardInfo getExtraInfo() {
        return extraInfo;
    }
    public CartItem2[] getExtraItems() {
        return extraItems;
    }
    public int getSecondaryQuantity() {
        return secondaryQuantity;
    }
    public String getCode() {
        return code;
    }
    public CartItem2[] getSecondaryItems() {
        return secondaryItems;
    }
    public int getSecondaryAmount() {
        return secondaryAmount;
    }
    public UsageInfo[] getExtras() {
        return extras;
    }
    public int getPrimaryQuantity() {

        return primaryQuantity;
    }

    public int getPrimaryAmount() {
        return primaryAmount;
    }
    public CartItem2[] getPromoItems() {
        return promoItems;
    }
    public CartItem2[] getGiftItems() {
        return giftItems;
    }

    public CartItem2[] getFreeItems() {
        return freeItems;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Parses three parallel comma lists by index into ServiceOption entries: code, quantity and
     * category. For example, ids "10,20", values "2" and types "X" give code 10 with quantity 2
     * and code 20 with quantity 1, and both take IOT_TER unless X is a ServiceType name.
     */
    public void loadDiscounts(String ids, String typesText, String valuesText) {
        String[] idList = l2i(ids);
        String[] valueList = l2i(valuesText);
        String[] typeList = l2i(typesText);

        // An existing discounts array is reused at its own length. An index past idList throws
        // inside the outer try, so that slot keeps its old value, and a blank id also leaves its
        // slot untouched.
        if(this.discounts == null)this.discounts = new ServiceOption[idList.length];
        for(int i=0;i<this.discounts.length;i++) {
            try {
                String id = idList[i];
                if(StringUtil.isEmpty(id)) continue;
                ServiceOption d = new ServiceOption();
                d.setCode(id);
                try {
                    d.setQuantity(Integer.parseInt(valueList[i]));
                } catch(Exception e) {
                    d.setQuantity(1);
                }
                try {
                    d.setCategory(ServiceType.valueOf(typeList[i]));
                } catch(Exception e) {
                    d.setCategory(ServiceType.IOT_TER);
                }

                this.discounts[i] = d;
            } catch (Exception e) {

            }
        }
    }
    public CartItem2[] getBonusItems() {
        return bonusItems;
    }


    /**
     * HashSet iteration order is unspecified, so neither the array nor the getDiscount* text need
     * follow insertion order. Null clears the discounts.
     */
    public void setDiscounts(HashSet<ServiceOption> filterList) {
        if(filterList == null) {
            this.discounts = null;
        } else {
            this.discounts = filterList.toArray(new ServiceOption[filterList.size()]);
        }
    }
    public ServiceType[] getSecondaryTypes() {
        return secondaryTypes;
    }

    /**
     * Builds secondaryList and its flag and choice arrays from parallel comma lists, then sets
     * primaryQuantity and secondaryQuantity from reward and count. Names and values are indexed
     * for every id, while labels, codes and quantities fall back to "" or 0 when their lists are
     * shorter. Ids, names, labels and codes are trimmed, so space placeholders come back as empty
     * strings.
     */
    public void loadPrimaryItems(String ids, String names, String values, String types, String flags, String labels, String codes, String quantities, int reward, int count) {
        String[] num = l2i(ids);
        String[] titles = l2i(names);
        int[] vals = li2ii(l2i(values));
        String[] categories = l2i(types);
        String[] flag = l2i(flags);
        String[] label = l2i(labels);
        String[] code = l2i(codes);
        int[] quantity = li2ii(l2i(quantities));

        secondaryList = new CartItem2[num.length];
        // Sized by the flag count, not the id count, so the two lengths can differ.
        secondaryRequired = new boolean[flag.length];
        secondaryChoices = new ServiceType[categories.length];
        for (int i = 0; i < num.length; i++) {
            secondaryList[i]
                    = new CartItem2(
                    num[i].trim(),
                    titles[i].trim(),
                    vals[i],
                    label.length > i ? label[i].trim() : "",
                    code.length > i ? code[i].trim() : "",
                    quantity.length > i ? quantity[i] : 0,
                    quantity.length > i ? quantity[i] : 0,
                    null);

        }

        for (int i = 0; i < flag.length; i++) {
            // Only an exact "Y" is true; "N", the " " placeholder and lowercase "y" are all false.
            secondaryRequired[i] = flag[i].equals("Y");
        }

        for (int i = 0; i < categories.length; i++) {
            try {
                // The " " placeholder or any name that is not a ServiceType makes valueOf throw,
                // and the slot falls back to IOT_TER.
                secondaryChoices[i] = ServiceType.valueOf(categories[i]);
            } catch (Exception e) {
                secondaryChoices[i] = ServiceType.IOT_TER;
            }
        }

        boolean hasSubItems = true;
        // The loop above fills every slot, so this is false only when ids is empty; ids "" zeroes
        // both quantities and ignores reward and count.
        hasSubItems &= !(this.secondaryList == null || this.secondaryList.length == 0 || this.secondaryList[0] == null);

        if(!hasSubItems) {
            primaryQuantity = 0;
            secondaryQuantity = 0;
        } else {

            primaryQuantity = reward;
            secondaryQuantity = count;
        }
    }

    /**
     * Builds secondaryList, secondaryRequired and secondaryChoices from ExtraOption objects, all
     * sized to the list. A null list returns and changes nothing. A null element leaves its slots
     * null or false.
     */
    public void setPrimaryItemsFrom(ArrayList<ExtraOption> filterList, int reward, int quantity) {

        if(filterList==null) return;
        CartItem2[] list = this.secondaryList = new CartItem2[filterList.size()];
        this.secondaryRequired = new boolean[filterList.size()];
        this.secondaryChoices = new ServiceType[filterList.size()];;
        for(int i=0;i<filterList.size();i++) {
            ExtraOption o = filterList.get(i);
            if(o == null) continue;
            CartItem2 shopTrnx = list[i] = new CartItem2(o);
            shopTrnx.setQuantity(o.getQuantity());

            this.secondaryRequired[i] = o.isReady();
            this.secondaryChoices[i] = o.getCategory();
        }

        boolean hasSubItems = true;
        // If the first element was null, both quantities are zeroed even when later elements
        // exist.
        hasSubItems &= !(this.secondaryList == null || this.secondaryList.length == 0 || this.secondaryList[0] == null);
        if(!hasSubItems) {
            primaryQuantity = 0;
            secondaryQuantity = 0;
        } else {
            primaryQuantity = reward;
            secondaryQuantity = quantity;
        }
    }

    public CartState getPricingState() {
        return status;
    }

    /**
     * Same parsing as loadPrimaryItems but into primaryList, primaryRequired and primaryChoices,
     * setting primaryAmount and secondaryAmount from discount and fee. Unknown category names fall
     * back to IOT_FEE here rather than IOT_TER.
     */
    public void loadSecondaryItems(String ids, String names, String values, String types, String flags, String labels, String codes, String quantities, int discount, int fee) {
        String[] num = l2i(ids);
        String[] titles = l2i(names);
        int[] vals = li2ii(l2i(values));
        String[] categories = l2i(types);
        String[] flag = l2i(flags);
        String[] label = l2i(labels);
        String[] code = l2i(codes);
        int[] quantity = li2ii(l2i(quantities));

        primaryList = new CartItem2[num.length];
        // The flag and choice arrays take the lengths of their own lists, not the id count.
        primaryRequired = new boolean[flag.length];
        primaryChoices = new ServiceType[categories.length];
        for (int i = 0; i < num.length; i++) {
            primaryList[i]
                    = new CartItem2(
                    num[i].trim(),
                    titles[i].trim(),
                    vals[i],
                    label.length > i ? label[i].trim() : "",
                    code.length > i ? code[i].trim() : "",
                    quantity.length > i ? quantity[i] : 0,
                    quantity.length > i ? quantity[i] : 0,
                    null);

        }

        for (int i = 0; i < flag.length; i++) {
            primaryRequired[i] = flag[i].equals("Y");
        }

        for (int i = 0; i < categories.length; i++) {
            try {
                primaryChoices[i] = ServiceType.valueOf(categories[i]);
            } catch (Exception e) {
                primaryChoices[i] = ServiceType.IOT_FEE;
            }
        }

        boolean hasSubItems = true;
        hasSubItems &= !(this.primaryList == null || this.primaryList.length == 0 || this.primaryList[0] == null);

        if(!hasSubItems) {
            primaryAmount = 0;
            secondaryAmount = 0;
        } else {

            primaryAmount = discount;
            secondaryAmount = fee;
        }
    }

    /**
     * Returns the pricing info, whose type code also decides whether the payment is parceled.
     */
    public CarrierInfo getPlanType() {
        return pricing;
    }

    /**
     * Same construction as setPrimaryItemsFrom, but from FeatureItem objects into primaryList,
     * primaryRequired and primaryChoices, setting the amount pair from discount and fee.
     */
    public void setSecondaryItemsFrom( ArrayList<FeatureItem> filterList, int discount, int fee) {

        if(filterList==null) return;
        CartItem2[] list = this.primaryList = new CartItem2[filterList.size()];
        this.primaryRequired = new boolean[filterList.size()];
        this.primaryChoices = new ServiceType[filterList.size()];;
        for(int i=0;i<filterList.size();i++) {
            FeatureItem o = filterList.get(i);
            if(o == null) continue;
            CartItem2 shopTrnx = list[i] = new CartItem2(o);
            shopTrnx.setQuantity(o.getQuantity());

            this.primaryRequired[i] = o.isReady();
            this.primaryChoices[i] = o.getCategory();
        }

        boolean hasSubItems = true;
        hasSubItems &= !(this.primaryList == null || this.primaryList.length == 0 || this.primaryList[0] == null);
        if(!hasSubItems) {
            primaryAmount = 0;
            secondaryAmount = 0;
        } else {
            primaryAmount = discount;
            secondaryAmount = fee;
        }
    }

    /**
     * Appending "" turns each code into text. A slot that throws, such as a null entry, stays null
     * before i2l joins it. The output lines up by position with the values, names and types
     * getters, which walk the same array in the same order.
     */
    public String getDiscountIds() {
        if(this.discounts == null) return "";
        String[] v = new String[this.discounts.length];
        for(int i=0;i<this.discounts.length;i++) {
            try {
                v[i] = this.discounts[i].getCode() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    /**
     * The payment is parceled only when pricing has a non-empty type, so a payment set without a
     * type does not survive a parcel round trip.
     */
    public void setPayment(BasePlan payment) {
        this.payment = payment;
    }
    public ServiceOption[] getDiscounts() {
        return discounts;
    }
    public String getDiscountValues() {
        if(this.discounts == null) return "";
        String[] v = new String[this.discounts.length];
        for(int i=0;i<this.discounts.length;i++) {
            try {
                v[i] = this.discounts[i].getQuantity() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getDiscountNames() {
        if(this.discounts == null) return "";
        String[] v = new String[this.discounts.length];
        for(int i=0;i<this.discounts.length;i++) {
            try {
                v[i] = this.discounts[i].getName();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    /**
     * Enum names are written here because loadDiscounts reads categories back with
     * ServiceType.valueOf.
     */
    public String getDiscountTypes() {
        if(this.discounts == null) return "";
        String[] v = new String[this.discounts.length];
        for(int i=0;i<this.discounts.length;i++) {
            try {
                v[i] = this.discounts[i].getCategory().name() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }
    /**
     * Each getSecondary* text method walks secondaryList by index and joins one property with i2l,
     * so their outputs stay aligned position by position in the comma form loadPrimaryItems
     * splits.
     */
    public String getSecondaryIds() {

        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getId() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public CartItem2[] getSecondaryList() {
        return secondaryList;
    }
    public String getSecondaryNames() {


        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getName();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }
    public String getSecondaryCodes() {


        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getUnit();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public boolean[] getSecondaryFlags() {
        return secondaryRequired;
    }

    /**
     * Walks secondaryRequired at its own length, which can differ from secondaryList. True becomes
     * "Y", the only value the load methods read back as true.
     */
    public String getSecondaryFlagsText() {

        String[] v = new String[this.secondaryRequired.length];
        for(int i=0;i<this.secondaryRequired.length;i++) {
            try {
                v[i] = this.secondaryRequired[i]?"Y":"N";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getSecondaryValues() {

        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getValue();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getSecondaryLabels() {

        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getLabel();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getSecondaryQuantities() {

        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryList[i].getAmount() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public ServiceType[] getSecondaryChoices() {
        return secondaryChoices;
    }

    /**
     * Walks secondaryList's length rather than secondaryChoices'. An index past the choices array,
     * or a null choice, throws and is written as IOT_TER, the same fallback loadPrimaryItems uses.
     */
    public String getSecondaryChoiceNames() {

        String[] v = new String[this.secondaryList.length];
        for(int i=0;i<this.secondaryList.length;i++) {
            try {
                v[i] = this.secondaryChoices[i].name();
            } catch (Exception e) {
                v[i] = ServiceType.IOT_TER.name();
            }
        }
        return i2l(v);
    }


    /**
     * The getPrimary* text methods do the same over primaryList, in the form loadSecondaryItems
     * splits.
     */
    public String getPrimaryIds() {

        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getId() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public CartItem2[] getPrimaryList() {
        return primaryList;
    }

    /**
     * Only NullPointerException is caught here, and a null item writes ""; most other getters
     * catch any exception and leave the slot null.
     */
    public String getPrimaryNames() {


        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getName();
            } catch (NullPointerException e) {
                v[i] = "";
            }
        }
        return i2l(v);
    }
    public String getPrimaryCodes() {


        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getUnit();
            } catch (NullPointerException e) {
                v[i] = "";
            }
        }
        return i2l(v);
    }

    public boolean[] getPrimaryFlags() {
        return primaryRequired;
    }

    /**
     * Uses primaryRequired's own length, so after loadSecondaryItems it has as many entries as the
     * flags text had, not as many as the ids.
     */
    public String getPrimaryFlagsText() {

        String[] v = new String[this.primaryRequired.length];
        for(int i=0;i<this.primaryRequired.length;i++) {
            try {
                v[i] = this.primaryRequired[i]?"Y":"N";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getPrimaryValues() {

        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getValue();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }

    public String getPrimaryLabels() {

        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getLabel();
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }


    public String getPrimaryQuantities() {

        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryList[i].getAmount() + "";
            } catch (Exception e) {

            }
        }
        return i2l(v);
    }
    public ServiceType[] getPrimaryChoices() {
        return primaryChoices;
    }

    /**
     * Falls back to IOT_FEE, matching loadSecondaryItems.
     */
    public String getPrimaryChoiceNames() {

        String[] v = new String[this.primaryList.length];
        for(int i=0;i<this.primaryList.length;i++) {
            try {
                v[i] = this.primaryChoices[i].name();
            } catch (Exception e) {
                v[i] = ServiceType.IOT_FEE.name();
            }
        }
        return i2l(v);
    }
    public CartItem2[] getPrimaryItems() {
        return primaryItems;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(pricing, flags);
        dest.writeParcelableArray(extras, flags);
        dest.writeParcelableArray(primaryItems, flags);
        dest.writeParcelableArray(secondaryItems, flags);
        dest.writeParcelableArray(extraItems, flags);
        dest.writeParcelableArray(optionItems, flags);
        dest.writeParcelableArray(rewardItems, flags);
        dest.writeParcelableArray(bonusItems, flags);
        dest.writeParcelableArray(freeItems, flags);
        dest.writeParcelableArray(giftItems, flags);
        dest.writeParcelableArray(promoItems, flags);
        dest.writeSerializable(mode);

        {
            // enums as names
            String[] array = new String[3];
            // Always three entries, whatever primaryTypes' length, because the reader passes a
            // preallocated String[3] to Parcel.readStringArray, which needs matching lengths.
            // Missing or null slots are written as null names.
            for (int i = 0; i < 3; i++) {
                if (i < primaryTypes.length && primaryTypes[i] != null)
                    array[i] = primaryTypes[i].name();
            }
            dest.writeStringArray(array);
        }
        {
            // enums as names
            String[] array = new String[3];
            for (int i = 0; i < 3; i++) {
                if (i < secondaryTypes.length && secondaryTypes[i] != null)
                    array[i] = secondaryTypes[i].name();
            }
            dest.writeStringArray(array);
        }
        // Unlike the fixed-size arrays, the lists are written at their own length and read back
        // with -1 at that same length.
        dest.writeParcelableArray(primaryList, flags);
        dest.writeParcelableArray(secondaryList, flags);
        dest.writeParcelableArray(discounts, flags);
        dest.writeInt(primaryAmount);
        dest.writeInt(secondaryAmount);
        dest.writeInt(primaryQuantity);
        dest.writeInt(secondaryQuantity);


        {
            // for boolean array, 0 means true
            int[] list = new int[primaryRequired == null ? 0 : primaryRequired.length];
            for (int i = 0; i < list.length; i++) {
                list[i] = primaryRequired[i] ? 0 : 1;
            }
            // The reader takes the length written here, so primaryRequired may differ in length
            // from primaryList.
            dest.writeIntArray(list);
        }

        {
            // for boolean array, 0 means true
            int[] list = new int[secondaryRequired == null ? 0 : secondaryRequired.length];
            for (int i = 0; i < list.length; i++) {
                list[i] = secondaryRequired[i] ? 0 : 1;
            }
            // As above, secondaryRequired may differ in length from secondaryList.
            dest.writeIntArray(list);
        }

        {
            // enums as names
            String[] array = new String[primaryChoices == null ? 0 : primaryChoices.length];
            // Each choices array is written at its own length, and a null entry is written as
            // a null name.
            for (int i = 0; i < array.length; i++) {
                array[i] = primaryChoices[i] == null ? null : primaryChoices[i].name();
            }
            dest.writeStringArray(array);

            array = new String[secondaryChoices == null ? 0 : secondaryChoices.length];
            for (int i = 0; i < array.length; i++) {
                array[i] = secondaryChoices[i] == null ? null : secondaryChoices[i].name();
            }
            dest.writeStringArray(array);
        }
        dest.writeParcelable(extraInfo, flags);
        dest.writeInt(quantity);
        dest.writeString(memo2);
        dest.writeInt(rank);
        dest.writeString(tag);

        // the payment is only present when the plan type is known
        if (pricing!=null
                && !StringUtil.isEmpty(pricing.getType())
                ) {
            // The reader repeats this check on the pricing it read first, so both sides agree on
            // whether the payment is in the stream as long as pricing's type survives the round
            // trip.
            dest.writeParcelable(payment, flags);
        }

        // 0 means true for each flag, the same convention as the required arrays.
        dest.writeInt(canCancel?0:1);
        dest.writeInt(canRefund?0:1);
        dest.writeInt(canExchange?0:1);
        dest.writeInt(canReturn?0:1);
        dest.writeInt(canModify?0:1);
        dest.writeSerializable(status);
        dest.writeInt(isGift?0:1);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(imageUrl);
        dest.writeString(label);
        dest.writeString(description);
        // Six strings in a fixed order that the reader takes by index 0 to 5; a new field has to
        // be appended at the end on both sides.
        dest.writeStringArray(new String[]{sellerName, savedDate, cardNumber, expiry, owner, birth});
    }
    public BasePlan getPayment() {
        return payment;
    }

    public CartItem2[] getRewardItems() {
        return rewardItems;
    }

    public String getMemo2() {
        return memo2;
    }
    public String getLabel() {
        return label;
    }

    // The counselor who saved the order, its save date (yyyy-MM-dd; blank when a reloaded row names
    // none, which the reload's KT check reads as today) and the auto-pay card holder's details that a
    // found bundle takes over.
    String sellerName, savedDate = "", cardNumber, expiry, owner, birth;
    public String getSellerName() { return sellerName; }
    public String getSavedDate() { return savedDate; }
    public String getCardNumber() { return cardNumber; }
    public String getExpiry() { return expiry; }
    public String getOwner() { return owner; }
    public String getBirth() { return birth; }


    /**
     * Android's Parcelable contract needs this static CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ProductOrder> CREATOR = new Parcelable.Creator<ProductOrder>() {
        public ProductOrder createFromParcel(Parcel source) {
            return new ProductOrder(source);
        }
        public ProductOrder[] newArray(int size) {
            return new ProductOrder[size];
        }
    };




    /**
     * Sets only the descriptive strings; every other field keeps its declared default, so the
     * free, gift and promo arrays, both lists and discounts start null.
     */
    public ProductOrder(String id, String title, String subtitle, String state,
                        Carrier source, Carrier target, String name, String code,
                        String imageUrl, String label, String description) {
        super(id, title, subtitle, state, source, target);
        this.name = name;
        this.code = code;
        this.imageUrl = imageUrl;
        this.label = label;
        this.description = description;
    }
    /**
     * name, code, imageUrl, label and description go, with memo and extra, only to the OrderDetail
     * constructor. The primaryList and secondaryList arguments are stored in primaryItems and
     * secondaryItems, not in the fields of the same names.
     */
    public ProductOrder(String id, String title, String subtitle, String state,
                        Carrier source, Carrier target, String name, String code, String imageUrl,
                        String label, String description, String memo, String extra,
                        CarrierInfo pricing,
                        CartItem2[] primaryList, CartItem2[] secondaryList,

                        CartItem2[] rewardItems,
                        ServiceType[] primaryTypes,
                        CartItem2[] bonusItems,
                        ServiceType[] secondaryTypes,
                        CartItem2[] extraItems,
                        CartItem2[] optionItems,

                        CartItem2[] freeItems, CartItem2[] giftItems, CartItem2[] promoItems,
                        ConnectionType mode, CardInfo info, UsageInfo[] exs,
                        int quantity, String memo2,
                        int rank, String tag, boolean canCancel,
                        boolean canRefund, boolean canExchange, boolean canReturn,
                        boolean canModify, CartState status, boolean isGift
    ) {
        super(id, title, subtitle, state, source, target, name, code, imageUrl, label, description, memo, extra);
        this.pricing = pricing;

        this.primaryItems = primaryList;
        this.secondaryItems = secondaryList;
        this.extraItems = extraItems;
        this.primaryTypes = primaryTypes;
        this.bonusItems = bonusItems;
        this.secondaryTypes = secondaryTypes;
        this.optionItems = optionItems;
        this.rewardItems = rewardItems;
        this.freeItems = freeItems;
        this.giftItems = giftItems;
        this.promoItems = promoItems;

        this.mode = mode;
        this.extraInfo = info;
        this.extras = exs;
        this.quantity = quantity;
        this.memo2 = memo2;
        this.rank = rank;
        this.tag = tag;
        this.canCancel = canCancel;
        this.canRefund = canRefund;
        this.canExchange = canExchange;
        this.canReturn = canReturn;
        this.canModify = canModify;
        this.status = status;
        this.isGift = isGift;
    }

    /**
     * Reads OrderDetail's part through super, then this class's fields in the order writeToParcel
     * wrote them.
     */
    public ProductOrder(Parcel in) {
        super(in);
        // These lines restore the declared defaults; the reads below replace most of them.
        this.primaryItems = new CartItem2[Cart.capacity];
        this.secondaryItems = new CartItem2[Cart.capacity];
        this.extraItems = new CartItem2[5];
        this.optionItems = new CartItem2[5];
        this.rewardItems = new CartItem2[3];
        this.bonusItems = new CartItem2[3];
        this.primaryTypes = new ServiceType[3];
        this.secondaryTypes = new ServiceType[3];
        this.primaryAmount = 0;
        this.secondaryAmount = 0;
        this.primaryQuantity = 0;
        this.secondaryQuantity = 0;
        this.extraInfo = new CardInfo();
        this.canCancel = false;
        this.canRefund = false;
        this.canExchange = false;
        this.canReturn = false;
        this.mode = ConnectionType.NORMAL;
        this.canModify = false;
        this.status = CartState.NONE;
        this.isGift=false;

        pricing = in.readParcelable(CartItem2.class.getClassLoader());

        // extras is always rebuilt at five slots, with entries cast to UsageInfo by position.
        Parcelable[] parcelables = in.readParcelableArray(UsageInfo.class.getClassLoader());
        extras = new UsageInfo[5];
        for(int i=0;i<parcelables.length;i++) {
            extras[i] = (UsageInfo) parcelables[i];
        }

        // Fixed capacities are minimum sizes; readItemArray grows an array to fit more entries
        // written. Unused slots stay null.
        primaryItems = readItemArray(Cart.capacity, in);
        secondaryItems = readItemArray(Cart.capacity,in);
        extraItems = readItemArray(5, in);
        optionItems = readItemArray(5, in);
        rewardItems = readItemArray(3, in);
        bonusItems = readItemArray(3, in);
        // Free, gift and promo items get at least one slot here.
        freeItems = readItemArray(1, in);
        giftItems = readItemArray(1, in);
        promoItems = readItemArray(1, in);

        mode = (ConnectionType) in.readSerializable();

        {
            // enums as names
            String[] names = new String[3];
            // readStringArray fills the given array in place and needs the written length, which
            // writeToParcel fixes at three.
            in.readStringArray(names);

            primaryTypes = new ServiceType[3];
            for (int i = 0; i < 3; i++) {
                // Empty or null names leave the slot null. A name not in ServiceType makes
                // valueOf throw IllegalArgumentException.
                if (!StringUtil.isEmpty(names[i]))
                    primaryTypes[i] = ServiceType.valueOf(names[i]);
            }
        }
        {
            // enums as names
            String[] names = new String[3];
            in.readStringArray(names);

            secondaryTypes = new ServiceType[3];
            for (int i = 0; i < 3; i++) {
                if (!StringUtil.isEmpty(names[i]))
                    secondaryTypes[i] = ServiceType.valueOf(names[i]);
            }
        }

        // -1 sizes these lists to exactly what was written. The flag and choice arrays read
        // below keep their own written lengths.
        primaryList = readItemArray(-1, in);
        secondaryList = readItemArray(-1, in);

        {
            // Discounts keep the written length, and a null array written for discounts reads back
            // as null.
            parcelables = in.readParcelableArray(ServiceOption.class.getClassLoader());
            discounts = parcelables == null ? null : new ServiceOption[parcelables.length];
            for (int i = 0; discounts != null && i < parcelables.length; i++) {
                discounts[i] = (ServiceOption) parcelables[i];
            }
        }


        primaryAmount = in.readInt();
        secondaryAmount = in.readInt();
        primaryQuantity = in.readInt();
        secondaryQuantity = in.readInt();

        {
            // for boolean array, 0 means true
            // The array takes the length that was written.
            int[] list = in.createIntArray();
            primaryRequired = new boolean[list.length];
            for (int i = 0; i < list.length; i++) {
                primaryRequired[i] = list[i] == 0;
            }
        }

        {
            // for boolean array, 0 means true
            int[] list = in.createIntArray();
            secondaryRequired = new boolean[list.length];
            for (int i = 0; i < list.length; i++) {
                secondaryRequired[i] = list[i] == 0;
            }
        }

        {
            // enums as names
            String[] array = in.createStringArray();
            // Each choices array takes its written length. Null or empty names leave the slot
            // null, which is how writeToParcel encodes a null choice.
            primaryChoices = new ServiceType[array.length];

            for (int i = 0; i < primaryChoices.length; i++) {
                if (!StringUtil.isEmpty(array[i]))
                    primaryChoices[i] = ServiceType.valueOf(array[i]);
            }

            array = in.createStringArray();
            secondaryChoices = new ServiceType[array.length];

            for (int i = 0; i < secondaryChoices.length; i++) {
                if (!StringUtil.isEmpty(array[i]))
                    secondaryChoices[i] = ServiceType.valueOf(array[i]);
            }
        }
        extraInfo = (CardInfo)in.readParcelable(CardInfo.class.getClassLoader());
        quantity = in.readInt();
        memo2 = in.readString();
        rank = in.readInt();
        tag = in.readString();

        // A payment was written only when the plan type code is non-empty; TYPE_PRICESUM and
        // TYPE_LGEASY read it each with its own class loader.
        if (pricing!=null
                && !StringUtil.isEmpty(pricing.getType())
                ) {

            // Any plan type other than the two named ones is read with BasePlan's class loader.
            PlanType planType = PlanType.typeOf(pricing.getType());

            if (planType == PlanType.TYPE_PRICESUM) {
                payment = (BasePlan) in.readParcelable(SubsidyPlan.class.getClassLoader());
            } else if (planType == PlanType.TYPE_LGEASY) {
                payment = (BasePlan) in.readParcelable(TieredSharePlan.class.getClassLoader());
            } else {
                payment = (BasePlan) in.readParcelable(BasePlan.class.getClassLoader());
            }
        }

        // Flags were written as 0 for true, so only 0 reads back as true.
        canCancel = in.readInt()==0;
        canRefund = in.readInt()==0;
        canExchange = in.readInt()==0;
        canReturn = in.readInt()==0;
        canModify = in.readInt()==0;
        status = (CartState)in.readSerializable();
        isGift = in.readInt()==0;
        name = in.readString();
        code = in.readString();
        imageUrl = in.readString();
        label = in.readString();
        description = in.readString();
        // The six holder entries map by index onto the fields in the order writeToParcel listed
        // them.
        String[] holder = in.createStringArray();
        sellerName = holder[0]; savedDate = holder[1]; cardNumber = holder[2]; expiry = holder[3]; owner = holder[4]; birth = holder[5];
    }

}
