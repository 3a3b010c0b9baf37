package app.contract;

import android.os.Parcel;

import java.util.Arrays;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.ConnectionType;
import app.plan.DiscountKind;
import app.plan.PlanInfo;

/**
 * A bundle of mobile lines with home items (internet, TV) beside them. items holds the chosen
 * home items, defaults the ones the customer already has, itemShares the discount of each item.
 */
public abstract class BasePlan2 extends BasePlan {
    protected Carrier targetCarrier;
    protected CartItem[] items;
    protected CartItem[] defaults;
    protected int[] itemShares;
    /** The premium bundle's settings, which a cancelled edit puts back. */
    protected int premiumOption, premiumSelection, premiumSetting;
    /** The wifi item picked with each internet item, and the internet line type once picked. */
    protected CartItem[] wifiItems;
    protected ConnectionType sohoType;

    public BasePlan2(Carrier carrier, Carrier otherCarrier, Carrier targetCarrier, String name, PlanInfo[] plans, CartItem[] items, CartItem[] defaults) {
        super(carrier, otherCarrier, name, plans);
        this.targetCarrier = targetCarrier;
        this.items = items != null ? items : new CartItem[0];
        this.defaults = defaults != null ? defaults : new CartItem[0];
        this.itemShares = new int[this.items.length];
        this.wifiItems = new CartItem[this.items.length];
    }

    protected BasePlan2(BasePlan2 other) {
        super(other);
        targetCarrier = other.targetCarrier;
        items = Arrays.copyOf(other.items, other.items.length);
        defaults = Arrays.copyOf(other.defaults, other.defaults.length);
        itemShares = Arrays.copyOf(other.itemShares, other.itemShares.length);
        premiumOption = other.premiumOption;
        premiumSelection = other.premiumSelection;
        premiumSetting = other.premiumSetting;
        wifiItems = Arrays.copyOf(other.wifiItems, other.wifiItems.length);
        sohoType = other.sohoType;
    }

    protected BasePlan2(Parcel in) {
        super(in);
        targetCarrier = (Carrier) in.readSerializable();
        items = in.createTypedArray(CartItem.CREATOR);
        defaults = in.createTypedArray(CartItem.CREATOR);
        itemShares = in.createIntArray();
        premiumOption = in.readInt();
        premiumSelection = in.readInt();
        premiumSetting = in.readInt();
        wifiItems = in.createTypedArray(CartItem.CREATOR);
        sohoType = (ConnectionType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(targetCarrier);
        dest.writeTypedArray(items, flags);
        dest.writeTypedArray(defaults, flags);
        dest.writeIntArray(itemShares);
        dest.writeInt(premiumOption);
        dest.writeInt(premiumSelection);
        dest.writeInt(premiumSetting);
        dest.writeTypedArray(wifiItems, flags);
        dest.writeSerializable(sohoType);
    }

    @Override
    public void reset() {
        super.reset();
        Arrays.fill(itemShares, 0);
    }

    public CartItem[] getItems() { return items; }
    /** The home items under the name the option sheets use: the internet lines. */
    public CartItem[] getInternetItems() { return items; }

    /** Replaces the home items; their discounts start again from 0. */
    public void setItems(CartItem[] items) {
        this.items = items;
        this.itemShares = new int[items.length];
    }

    public void setItem(int index, CartItem item) { items[index] = item; }
    public void setInternetItems(CartItem[] items) { setItems(items); }
    public void setInternetItem(int index, CartItem item) { setItem(index, item); }
    public CartItem[] getWifiItems() { return wifiItems; }
    /** The items added to each home line, under the name the frugal bundle sheet reads. */
    public CartItem[] getCableItems() { return wifiItems; }
    public void setWifiItems(CartItem[] wifiItems) { this.wifiItems = wifiItems; }
    public void setWifiItem(int index, CartItem item) { wifiItems[index] = item; }
    /** The carrier of the home items. */
    public Carrier getCableTelecom() { return targetCarrier; }
    /** The mobile lines' carrier, which the quote sets to its plan's when that carrier follows it. */
    public void setCarrier(Carrier carrier) { this.carrier = carrier; }
    /** The discount kind of the home items, the first item that has one; NONE without. */
    public DiscountKind getDiscountKind() {
        for (CartItem item : items) {
            if (item != null && item.getDiscountKind() != null) return item.getDiscountKind();
        }
        return DiscountKind.NONE;
    }
    public void setCableTelecom(Carrier carrier) { targetCarrier = carrier; }
    public ConnectionType getSohoType() { return sohoType; }
    public void setSohoType(ConnectionType sohoType) { this.sohoType = sohoType; }
    /** Whether the internet line type has been set, by a pick or with the saved bundle. */
    @Override public boolean isInitialized() { return sohoType != null; }
    public int getGroupCount() { return items.length; }

    /** Whether the customer already has a home item of the bundle. */
    public boolean hasDefault() {
        return defaults.length > 0 && defaults[0] != null;
    }

    @Override
    public boolean hasTvProduct() { return hasDefault(); }

    /** Home items chosen, which count as bonus lines. */
    public int getBonusCount() {
        int count = 0;
        for (CartItem item : items) {
            if (item != null) count++;
        }
        return count;
    }

    /** The home connection chosen, counted as getBonusCount does: 0 without a home item. */
    public int getConnectionType() { return getBonusCount(); }
    public int getInternetProduct() { return getBonusCount(); }
    public int countItems() { return getBonusCount(); }

    /** Mobile lines combined with a home item. */
    public boolean isCombined() {
        return items.length > 0 && items[0] != null;
    }

    /** Item discounts share the ALL-mode split: setShares fills them all at once. */
    public void setShares(int[] amounts) {
        itemShares = Arrays.copyOf(amounts, items.length);
    }

    public int getItemShare(int index) { return itemShares[index]; }

    public int getPremiumOption() { return premiumOption; }
    public void setPremiumOption(int option) { premiumOption = option; }
    public int getPremiumSelection() { return premiumSelection; }
    public void setPremiumSelection(int selection) { premiumSelection = selection; }
    public int getPremiumSetting() { return premiumSetting; }
    public void setPremiumSetting(int setting) { premiumSetting = setting; }

    @Override
    public int getExtraAmount() {
        int total = 0;
        for (int share : itemShares) total += share;
        return total;
    }

    /** getExtraAmount under the name the youth sheet reads. */
    public int getBaseFee() { return getExtraAmount(); }
}
