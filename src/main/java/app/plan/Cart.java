/*
 * Holds the state of a bundle order as fixed-size slot arrays of CartItem values: main and list
 * items, front and front-alternate items, rear and rear-alternate items, plus one add-on slot and
 * one optional slot. Package, line and cart items live in lists, beside the carrier, plan, card
 * and service objects. The setters fill single slots or whole arrays and can reorder them: items
 * that have a code sort ahead of empty slots, and front items sort in pairs with their alternates.
 * The count, has, sum and extent methods read those slots. The extent methods take a flag that
 * picks one of two metrics on each item and add up per-item minimums and fees, and the carrier
 * decides which terms apply. The whole state travels through a Parcel in one fixed field order
 * that the Parcel constructor and writeToParcel must keep identical.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.CartState;
import app.contract.CarrierInfo;
import app.contract.GulhabProduct;
import app.contract.SubsidyPlan;
import penalty.cable.PenaltyCableDiscounts;
import app.ui.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Cart implements Parcelable {
    /**
     * Android uses this factory to rebuild a Cart from a Parcel through the Parcel constructor,
     * and to allocate arrays of Carts.
     */
    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
    ArrayList packageItems;
    String summary;
    /**
     * Main slots, sized by the static capacity when the cart is built. The list slot at the same
     * index is read beside it by calculateExtent.
     */
    CartItem[] gridItems;
    Comparator availabilityComparator;
    CarrierInfo carrierInfo = null;
    BasePlan serviceInfo;
    CartItem[] optionalItems;
    int baseDiscount;
    ArrayList lineItems;
    boolean enabled;
    CartItem[] rearItems;
    private PenaltyCableDiscounts promotionInfo;
    CartState state;
    /**
     * Added to the package total only when sumPackageSize is called with its first flag set.
     */
    int totalBonus;
    CardInfo planInfo;
    CartItem[] addonItems;
    CartItem[] listItems;
    boolean locked;
    ConnectionType mode;
    int extraAmount;
    /**
     * Five front slots. Index i is paired with frontAltItems[i], and sortFrontItems moves each
     * pair together.
     */
    CartItem[] frontItems;
    boolean exclusive;
    /**
     * Added to the line-item total only when sumLineItemSize is called with its first flag set.
     */
    int quantity;
    Comparator priceComparator;
    int baseAmount;
    CartItem[] frontAltItems;
    CartItem[] rearAltItems;
    ArrayList cartItems;
    Comparator tieBreakComparator;
    /**
     * Static, so it is shared by every Cart. It sizes the main and list arrays of each cart built
     * after it is set.
     */
    public static int capacity = 3;
    boolean finished;
    int detailCount;
    String title;

    /**
     * Every slot starts empty and every amount starts at zero. The three comparators are made per
     * instance, and sortFrontItems reaches them through the fields.
     */
    public Cart() {
        gridItems = new CartItem[capacity];
        listItems = new CartItem[capacity];
        frontItems = new CartItem[5];
        frontAltItems = new CartItem[5];
        rearItems = new CartItem[3];
        rearAltItems = new CartItem[3];
        packageItems = new ArrayList(1);
        lineItems = new ArrayList(1);
        addonItems = new CartItem[1];
        optionalItems = new CartItem[1];
        cartItems = new ArrayList();
        planInfo = null;
        baseAmount = 0;
        baseDiscount = 0;
        title = "";
        summary = "";
        detailCount = 0;
        totalBonus = 0;
        extraAmount = 0;
        quantity = 0;
        mode = ConnectionType.NORMAL;
        exclusive = false;
        finished = false;
        locked = false;
        state = CartState.NONE;
        enabled = false;
        // Puts slots whose item has a non-empty code ahead of null slots and code-less items. Any
        // two slots on the same side compare equal. Arrays.sort on objects is stable, so [null, A,
        // B] becomes [A, B, null] and A stays ahead of B.
        availabilityComparator = new Comparator() {
            int compareItems(CartItem cartItem, CartItem cartItem2) {
                boolean availableA = cartItem != null && !StringUtil.isEmpty(cartItem.getCode());
                boolean availableB = cartItem2 != null && !StringUtil.isEmpty(cartItem2.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                }
                return 0;
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareItems((CartItem) obj, (CartItem) obj2);
            }
        };
        // Orders SortEntry pairs by their front item: entries with a code come first, then the
        // higher adjusted price comes first. An entry whose item is null ties with any other entry
        // that is on the same availability side.
        priceComparator = new Comparator() {
            int compareEntries(SortEntry sortEntry, SortEntry sortEntry2) {
                boolean availableA = sortEntry.item != null && !StringUtil.isEmpty(sortEntry.item.getCode());
                boolean availableB = sortEntry2.item != null && !StringUtil.isEmpty(sortEntry2.item.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                } else if (sortEntry.item == null || sortEntry2.item == null) {
                    return 0;
                } else {
                    if (sortEntry.item.getAdjustedPrice() != sortEntry2.item.getAdjustedPrice()) {
                        // A descending order: with adjusted prices 30000 and 20000 the 30000 entry
                        // returns -1 and comes first. Equal prices return 0, so their earlier
                        // order is kept.
                        return sortEntry.item.getAdjustedPrice() > sortEntry2.item.getAdjustedPrice() ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareEntries((SortEntry) obj, (SortEntry) obj2);
            }
        };
        // Same availability rule as the price comparator. Among entries that both have items, it
        // ignores price and only moves entries whose plan name contains the literal after the
        // entries whose plan name does not.
        tieBreakComparator = new Comparator() {
            int compareEntries(SortEntry sortEntry, SortEntry sortEntry2) {
                boolean availableA = sortEntry.item != null && !StringUtil.isEmpty(sortEntry.item.getCode());
                boolean availableB = sortEntry2.item != null && !StringUtil.isEmpty(sortEntry2.item.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                } else if (sortEntry.item == null || sortEntry2.item == null) {
                    return 0;
                } else {
                    // The XOR is true only when exactly one of the two names contains the literal.
                    // The one that contains it gets 1 and sorts later, and two matching or two
                    // non-matching names stay in their earlier order.
                    if (sortEntry.item.getPlanName().contains("케이블") ^ sortEntry2.item.getPlanName().contains("케이블")) {
                        return (sortEntry.item.getPlanName().contains("케이블")) ? 1 : -1;
                    } else {
                        return 0;
                    }
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareEntries((SortEntry) obj, (SortEntry) obj2);
            }
        };
    }

    /**
     * Wraps a Telecom in a CartItem and scales every price field by the Telecom's quantity. Any
     * exception on the way gives null instead of a partial item, so callers must check for null.
     */
    public static CartItem buildItem(Telecom telecom, int i, boolean z) {
        CartItem cartItem;
        try {
            String str;
            cartItem = new CartItem(telecom);
            // The flag controls the display name only. When it is off, the name stays as the
            // CartItem constructor set it.
            if (z) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(telecom.getName());
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(" ");
                stringBuilder2.append(telecom.getQuantity());
                stringBuilder2.append("개");
                // The count suffix is appended only for quantities above one: a quantity of 3
                // gives the name, a space, 3 and the unit literal, while a quantity of 1 leaves
                // the plain name.
                if (telecom.getQuantity() > 1) {
                    str = stringBuilder2.toString();
                } else {
                    str = "";
                }
                stringBuilder.append(str);
                cartItem.setName(stringBuilder.toString());
            }
            // Each price becomes a line total: a base price of 10000 with a quantity of 3 is
            // stored as 30000. The same scaling applies to the price, the parsed price and the
            // parsed discount.
            cartItem.setBasePrice(telecom.getBasePrice() * telecom.getQuantity());
            cartItem.setPrice(telecom.getPrice() * telecom.getQuantity());
            cartItem.setParsedPrice(telecom.getParsedPrice() * telecom.getQuantity());
            cartItem.setParsedDiscount(telecom.getParsedDiscount() * telecom.getQuantity());
            return cartItem;
        } catch (Exception e) {
            cartItem = null;
            return cartItem;
        }
    }

    /**
     * A slot counts only if it is non-null and its code is non-empty. The array [item with code,
     * null, item with empty code] counts 1. This is the availability rule the comparators and all
     * the has methods use.
     */
    public static int countAvailable(CartItem[] cartItemArr) {
        int i = 0;
        for (CartItem cartItem : cartItemArr) {
            int i2;
            if (cartItem == null || StringUtil.isEmpty(cartItem.getCode())) {
                i2 = 0;
            } else {
                i2 = 1;
            }
            i += i2;
        }
        return i;
    }

    /**
     * Returns the largest adjusted price in the array, and a null slot counts as 0. With [12000,
     * null, 30000] the result is 30000. An array of all nulls gives 0.
     */
    private int maxHeight(CartItem[] cartItemArr) {
        int[] iArr = new int[cartItemArr.length];
        for (int i = 0; i < cartItemArr.length; i++) {
            int i2;
            if (cartItemArr[i] != null) {
                i2 = cartItemArr[i].getAdjustedPrice();
            } else {
                i2 = 0;
            }
            iArr[i] = i2;
        }
        // The scan starts from the first slot, so the array needs at least one slot.
        int i3 = iArr[0];
        for (int i4 = 1; i4 < iArr.length; i4++) {
            i3 = Math.max(i3, iArr[i4]);
        }
        return i3;
    }

    /**
     * Sorts the five front slots and their alternate slots as pairs. It wraps each index in a
     * SortEntry, sorts the entries and writes item and alternate back to the same index, so front
     * slot i and alternate slot i always stay matched.
     */
    private void sortFrontItems() {
        SortEntry[] sortEntryArr = new SortEntry[this.frontItems.length];
        int i = 0;
        int i2 = 0;
        Carrier carrier = null;
        while (true) {
            Carrier carrier2 = carrier;
            if (i >= 5) {
                break;
            }
            SortEntry sortEntry = new SortEntry();
            sortEntry.item = this.frontItems[i];
            sortEntry.altItem = this.frontAltItems[i];
            sortEntryArr[i] = sortEntry;
            // The carrier of the first non-null front item decides which comparator applies. If
            // there is none, the carrier stays null.
            if (carrier2 == null && this.frontItems[i] != null) {
                carrier2 = this.frontItems[i].getCarrier();
            }
            i++;
            carrier = carrier2;
        }
        // When Carrier.isSkTelecom accepts the carrier, the plan-name tie-break applies; for any
        // other carrier, including null, the entries are ordered by price.
        Arrays.sort(sortEntryArr, Carrier.isSkTelecom(carrier) ? this.tieBreakComparator : this.priceComparator);
        while (i2 < 5) {
            if (sortEntryArr[i2] == null) {
                this.frontItems[i2] = null;
                this.frontAltItems[i2] = null;
            } else {
                this.frontItems[i2] = sortEntryArr[i2].item;
                this.frontAltItems[i2] = sortEntryArr[i2].altItem;
            }
            i2++;
        }
    }

    // Smallest of the applicable values; -1 marks a value that does not apply
    private int minimumDimension(CartItem cartItem, boolean z) {
        int i;
        int i2;
        // The flag picks one of two metrics on the item throughout this method. When it is true,
        // monthly fee, speeds, tier, level and rating are used; when false, months, sort order,
        // data limit, call minutes, cashback and extra data. The first value always applies and
        // starts the comparison.
        int monthlyFee = z ? cartItem.getMonthlyFee() : cartItem.getMonths();
        // Applies only when the cart has main items and this item is not a NET item. Otherwise it
        // is -1 and so ignored.
        int maxSpeed = (!hasMainItems() || cartItem.getCategory() == ServiceType.NET) ? -1 : z ? cartItem.getMaxSpeed() : cartItem.getSortOrder();
        if (!hasFrontItems() || cartItem.getCategory() == ServiceType.TV) {
            i = -1;
        } else {
            i = z ? cartItem.getMinSpeed() : cartItem.getDataLimit();
        }
        // TELL, NET_TELL and CPG items count as front types here and are kept out of the
        // rear-based candidate and the level candidate.
        boolean isFront = cartItem.getCategory() == ServiceType.TELL || cartItem.getCategory() == ServiceType.NET_TELL || cartItem.getCategory() == ServiceType.CPG;
        if (hasRearItems() && !isFront) {
            i2 = z ? cartItem.getTier() : cartItem.getCallMinutes();
        } else {
            i2 = -1;
        }
        int monthlyFee2 = (!hasAddons() || cartItem.getCategory() == ServiceType.CCTV) ? -1 : z ? cartItem.getMonthlyFee() : cartItem.getMonths();
        int level;
        // The level candidate needs both rear and front items and an item that is neither a front
        // type nor TV. When the level is present (not -1), it replaces the front and rear
        // candidates, which are set to -1 so they cannot win.
        if (hasRearItems() && hasFrontItems() && !isFront && cartItem.getCategory() != ServiceType.TV) {
            level = z ? cartItem.getLevel() : cartItem.getCashback();
            if (level != -1) {
                i = -1;
                i2 = -1;
            }
        } else {
            level = -1;
        }
        // The rating candidate needs package items and an item category that ServiceType marks
        // neither package-exempt nor package-optional.
        int rating = (!hasPackages() || ServiceType.isPackageExempt(cartItem.getCategory()) || ServiceType.isPackageOptional(cartItem.getCategory())) ? -1 : z ? cartItem.getRating() : cartItem.getExtraData();
        int[] values = {monthlyFee, maxSpeed, i, i2, rating, level, monthlyFee2};
        int result = values[0];
        // Takes the smallest value, skipping the -1 entries. With {9000, -1, 7000, -1, -1, 8000,
        // -1} the result is 7000. A first value of -1 never gets replaced, because no value other
        // than -1 is smaller and -1 entries are skipped.
        for (int i3 = 1; i3 < 7; i3++) {
            if (result > values[i3] && values[i3] != -1) {
                result = values[i3];
            }
        }
        return result;
    }

    private String[] namesOf(CartItem[] cartItemArr) {
        String[] strArr = new String[cartItemArr.length];
        for (int i = 0; i < cartItemArr.length; i++) {
            // A null slot throws here, and the catch turns it into an empty string, so the result
            // always has one name per slot.
            try {
                strArr[i] = cartItemArr[i].getName();
            } catch (Exception e) {
                strArr[i] = "";
            }
        }
        return strArr;
    }

    /**
     * Casts each parcelled element back to CartItem. The array keeps the length that was written
     * to the parcel, not the current capacity.
     */
    private CartItem[] toItemArray(Parcelable[] parcelableArr) {
        CartItem[] cartItemArr = new CartItem[parcelableArr.length];
        for (int i = 0; i < parcelableArr.length; i++) {
            cartItemArr[i] = (CartItem) parcelableArr[i];
        }
        return cartItemArr;
    }

    /**
     * Returns the category of the item in the slot, or null for an empty slot. An index outside
     * the array throws.
     */
    private ServiceType statusAt(CartItem[] cartItemArr, int i) {
        if (cartItemArr[i] != null) {
            return cartItemArr[i].getCategory();
        }
        return null;
    }

    private ServiceType[] statusesOf(CartItem[] cartItemArr) {
        ServiceType[] serviceTypeArr = new ServiceType[cartItemArr.length];
        for (int i = 0; i < cartItemArr.length; i++) {
            ServiceType statusAt = statusAt(cartItemArr, i);
            if (statusAt == null) {
                serviceTypeArr[i] = null;
            } else {
                serviceTypeArr[i] = statusAt;
            }
        }
        return serviceTypeArr;
    }

    /**
     * Writes the slot, then sorts the same array in place by availability when asked. After a
     * sort, the new item may no longer be at index i. The caller gets the same array back and
     * stores it in its field.
     */
    private CartItem[] setSlotAndSort(CartItem[] cartItemArr, int i, CartItem cartItem, boolean z) {
        cartItemArr[i] = cartItem;
        if (z) {
            Arrays.sort(cartItemArr, this.availabilityComparator);
        }
        return cartItemArr;
    }

    private CartItem[] sortIfNeeded(CartItem[] cartItemArr, boolean z) {
        if (z) {
            Arrays.sort(cartItemArr, this.availabilityComparator);
        }
        return cartItemArr;
    }

    /**
     * True when every non-null package is ready. A null or empty list also counts as ready.
     */
    public boolean allPackagesReady() {
        if (!(this.packageItems == null || this.packageItems.isEmpty())) {
            for (int i = 0; i < this.packageItems.size(); i++) {
                if (this.packageItems.get(i) != null && !((FeatureItem) this.packageItems.get(i)).isReady()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean containsFrontAltText(String... strArr) {
        return containsText(this.frontAltItems, strArr);
    }

    /**
     * Sums the add-on slots. Each item adds its minimum from minimumDimension plus one setup fee
     * (flag true) or one deposit (flag false) for each unit beyond the first. An item with a
     * minimum of 10000, a quantity of 3 and a fee of 2000 adds 14000. A sum below zero, as with a
     * quantity of 0, is clamped to 0.
     */
    public int calculateAddonExtent(boolean z) {
        if (this.addonItems == null) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.addonItems.length; i2++) {
            if (this.addonItems[i2] != null) {
                int fee = z ? this.addonItems[i2].getSetupFee() : this.addonItems[i2].getDeposit();
                i += Math.max(0, minimumDimension(this.addonItems[i2], z) + (this.addonItems[i2].getQuantity() - 1) * fee);
            }
        }
        return i;
    }

    /**
     * Adds one term per slot that has an item with a category. The last flag forces
     * minimumDimension on every slot; otherwise only index 0 uses it, and later slots add a setup
     * fee or deposit. For one carrier constant, a TV item while main items exist adds max speed or
     * sort order instead.
     */
    public int calculateExtent(Carrier carrier, CartItem[] cartItemArr, boolean z, boolean z2) {
        int i = 0;
        for (int i2 = 0; i2 < cartItemArr.length; i2++) {
            if (!(cartItemArr[i2] == null || cartItemArr[i2].getCategory() == null)) {
                // NET slots are skipped for the carrier Carrier.isSkTelecom accepts when the list
                // slot at the same index has a sub label containing the literal and an
                // INSTALL_DISCOUNT discount kind. The list array is indexed with this array's
                // index, so that list slot must exist.
                if (Carrier.isSkTelecom(carrier) && cartItemArr[i2].getCategory() == ServiceType.NET && this.listItems[i2] != null && this.listItems[i2].getSubLabel() != null && this.listItems[i2].getSubLabel().contains("기가익선 초이스") && this.listItems[i2].getDiscountKind() == DiscountKind.INSTALL_DISCOUNT) {
                    continue;
                } else {
                    // With no forced flag and items at indexes 0 and 1, the total is
                    // minimumDimension of the first item plus the setup fee (or deposit) of the
                    // second item.
                    i = i + ((z2 || i2 == 0) ? minimumDimension(cartItemArr[i2], z) : (carrier != Carrier.LG || cartItemArr[i2].getCategory() != ServiceType.TV || !hasMainItems()) ? z ? cartItemArr[i2].getSetupFee() : cartItemArr[i2].getDeposit() : z ? cartItemArr[i2].getMaxSpeed() : cartItemArr[i2].getSortOrder());
                }
            }
        }
        return i;
    }

    public int calculateFrontExtent(Carrier carrier, boolean z) {
        return calculateExtent(carrier, this.frontItems, z, false);
    }

    /**
     * Chooses one of three rules by carrier and by what the cart holds. Only the third rule pairs
     * every rear slot with its alternate under the setup-fee rule.
     */
    public int calculateRearExtent(Carrier carrier, boolean z) {
        int i = 0;
        // For this carrier, the rear group adds nothing once main and front items are both
        // present.
        if (carrier == Carrier.SKT && hasMainItems() && hasFrontItems()) {
            return 0;
        }
        // For this carrier, with main and front items present, one rear item adds nothing. With
        // more, slot 0 is skipped and each later rear item with a code adds max speed or sort
        // order, plus the minimum of its alternate.
        if (carrier == Carrier.SKB && hasMainItems() && hasFrontItems()) {
            if (countRearItems() == 1) {
                return 0;
            }
            for (int i3 = 1; i3 < this.rearItems.length; i3++) {
                if (this.rearItems[i3] != null && !StringUtil.isEmpty(this.rearItems[i3].code)) {
                    i += z ? this.rearItems[i3].getMaxSpeed() : this.rearItems[i3].getSortOrder();
                    if (this.rearAltItems[i3] != null) {
                        i += minimumDimension(this.rearAltItems[i3], z);
                    }
                }
            }
            return i;
        }
        int total = 0;
        boolean cpgCounted = false;
        // Default rule: each rear slot adds an amount, and an empty slot adds 0. The alternate
        // index is bounds-checked because the two arrays can be replaced with different lengths.
        for (int i2 = 0; i2 < this.rearItems.length; i2++) {
            CartItem cartItem = this.rearItems[i2];
            CartItem altItem = i2 < this.rearAltItems.length ? this.rearAltItems[i2] : null;
            int amount;
            if (cartItem != null) {
                int setupFee = z ? cartItem.getSetupFee() : cartItem.getDeposit();
                // The fee is used instead of the minimum only from index 1 onward, and only when
                // the item's months differ from that fee. With months 24 and a setup fee of 5000
                // at index 1, the amount is 5000. If the fee equals the months, minimumDimension
                // is used.
                boolean useFee = i2 != 0 && cartItem.getMonths() != setupFee;
                amount = useFee ? setupFee : minimumDimension(cartItem, z);
                // For the carrier compared here, the alternate is added only when the main amount
                // is 0; for every other carrier it is always added. The alternate uses the same
                // fee-or-minimum choice as its rear item.
                if ((carrier != Carrier.LG || amount == 0) && altItem != null) {
                    // A CPG alternate is counted once across all rear slots. After the first one,
                    // later CPG alternates add nothing.
                    if (altItem.getCategory() != ServiceType.CPG || !cpgCounted) {
                        amount += useFee ? (z ? altItem.getSetupFee() : altItem.getDeposit()) : minimumDimension(altItem, z);
                        if (altItem.getCategory() == ServiceType.CPG) {
                            cpgCounted = true;
                        }
                    }
                }
            } else {
                amount = 0;
            }
            total += amount;
        }
        return total;
    }

    public int countCartItems() {
        return this.cartItems == null ? 0 : this.cartItems.size();
    }

    public int countFrontAltItems() {
        return countAvailable(this.frontAltItems);
    }

    public int countFrontItems() {
        return countAvailable(this.frontItems);
    }

    /**
     * Sums quantities rather than counting entries: two line items with quantities 2 and 3 give 5.
     * Null entries are skipped.
     */
    public int countLineItems() {
        int i = 0;
        if (this.lineItems == null) {
            return 0;
        }
        int i2 = 0;
        while (i < this.lineItems.size()) {
            i2 = this.lineItems.get(i) != null ? i2 + ((ExtraOption) this.lineItems.get(i)).getQuantity() : i2;
            i++;
        }
        return i2;
    }

    public int countListItems() {
        return countAvailable(this.listItems);
    }

    public int countMainItems() {
        return countAvailable(this.gridItems);
    }

    public int countOptionalItems() {
        return countAvailable(this.optionalItems);
    }

    /**
     * Same quantity sum as countLineItems, over the package list.
     */
    public int countPackages() {
        int i = 0;
        if (this.packageItems == null) {
            return 0;
        }
        int i2 = 0;
        while (i < this.packageItems.size()) {
            i2 = this.packageItems.get(i) != null ? i2 + ((FeatureItem) this.packageItems.get(i)).getQuantity() : i2;
            i++;
        }
        return i2;
    }

    public int countRearAltItems() {
        return countAvailable(this.rearAltItems);
    }

    public int countRearItems() {
        return countAvailable(this.rearItems);
    }

    public boolean frontItemsContain(String... strArr) {
        return containsText(this.frontItems, strArr);
    }

    /**
     * For a SubsidyPlan, the discount is the plan's bonus amount. For a GulhabProduct, it is 1000
     * when the product accepts its first item and the cart has front items, and 0 otherwise. For
     * any other service, or none, the stored baseDiscount applies.
     */
    public int getBaseDiscount() {
        if (this.serviceInfo == null || !(this.serviceInfo instanceof SubsidyPlan)) {
            return (this.serviceInfo == null || !(this.serviceInfo instanceof GulhabProduct)) ? this.baseDiscount : ((GulhabProduct) this.serviceInfo).isApplicable(((GulhabProduct) this.serviceInfo).getItems()[0]) && hasFrontItems() ? 1000 : 0;
        } else {
            return ((SubsidyPlan) this.serviceInfo).getBonusAmount();
        }
    }

    public CartItem[] getAddonItems() {
        return this.addonItems;
    }

    /**
     * An index past the end gives a fresh empty CartItem, while an empty slot in range gives null.
     * The other indexed getters follow the same pattern.
     */
    public CartItem getAddonItem(int i) {
        return i >= this.addonItems.length ? new CartItem() : this.addonItems[i];
    }

    public ArrayList getCartItems() {
        return this.cartItems;
    }

    public CartItem getCartItem(int i) {
        return i >= this.cartItems.size() ? new CartItem() : (CartItem) this.cartItems.get(i);
    }

    public CardInfo getPlanInfo() {
        return this.planInfo;
    }

    public int getDetailCount() {
        return this.detailCount;
    }

    public CarrierInfo getCarrierInfo() {
        return this.carrierInfo;
    }

    /** getCarrierInfo under the name the change checker calls it by. */
    public CarrierInfo getX() {
        return getCarrierInfo();
    }

    public CartItem[] getFrontAltItems() {
        return this.frontAltItems;
    }

    public CartItem getFrontAltItem(int i) {
        return i >= this.frontAltItems.length ? new CartItem() : this.frontAltItems[i];
    }

    public String[] getFrontAltTexts() {
        return namesOf(this.frontAltItems);
    }

    public CartItem[] getFrontItems() {
        return this.frontItems;
    }

    public CartItem getFrontItem(int i) {
        return i >= this.frontItems.length ? new CartItem() : this.frontItems[i];
    }

    public String[] getFrontTexts() {
        return namesOf(this.frontItems);
    }

    public int getExtraAmount() {
        return this.extraAmount;
    }

    public BasePlan getServiceInfo() {
        return this.serviceInfo;
    }

    public CartItem getListItem(int i) {
        return i >= this.listItems.length ? new CartItem() : this.listItems[i];
    }

    public CartItem[] getMainItems() {
        return this.gridItems;
    }

    /**
     * When the item has an empty name, that raw name is returned unchanged; otherwise the name
     * goes through formatName(true). An empty slot gives an empty string.
     */
    public String getMainItemName(int i, boolean z) {
        CartItem cartItem = getMainItem(i);
        if (cartItem != null) {
            if (StringUtil.isEmpty(cartItem.getName())) {
                return getMainItem(i).getName();
            }
            return getMainItem(i).formatName(true);
        }
        return "";
    }

    public ConnectionType getMode() {
        return this.mode;
    }

    public CartItem[] getOptionalItems() {
        return this.optionalItems;
    }

    public CartItem getOptionalItem(int i) {
        return i >= this.optionalItems.length ? new CartItem() : this.optionalItems[i];
    }

    public ArrayList getPackageItems() {
        return this.packageItems;
    }

    public ArrayList getLineItems() {
        return this.lineItems;
    }

    public PenaltyCableDiscounts getPromotionInfo() {
        return this.promotionInfo;
    }

    public CartItem getMainItem(int i) {
        return i >= this.gridItems.length ? new CartItem() : this.gridItems[i];
    }

    /**
     * Only a SubsidyPlan overrides the stored title. It gives an empty string when both its bonus
     * limit and its bonus amount are 0, and otherwise one of two fixed labels chosen by the
     * carrier check.
     */
    public String getTitleText() {
        return (this.serviceInfo == null || !(this.serviceInfo instanceof SubsidyPlan)) ? this.title : (((SubsidyPlan) this.serviceInfo).getBonusLimit() == 0 && ((SubsidyPlan) this.serviceInfo).getBonusAmount() == 0) ? "" : Carrier.isSkTelecom(this.serviceInfo.getCarrier()) ? "TV플러스" : "결합추가할인";
    }

    /**
     * Read from the SubsidyPlan's bonus limit when one is set as the service, and from baseAmount
     * otherwise. setBaseAmount writes to the same place.
     */
    public int getTotalAmount() {
        return (this.serviceInfo == null || !(this.serviceInfo instanceof SubsidyPlan)) ? this.baseAmount : ((SubsidyPlan) this.serviceInfo).getBonusLimit();
    }

    public int getTotalBonus() {
        return this.totalBonus;
    }

    public CartItem[] getRearAltItemsArray() {
        return this.rearAltItems;
    }

    public CartItem[] getRearItems() {
        return this.rearItems;
    }

    public CartItem getRearItem(int i) {
        return i >= this.rearItems.length ? new CartItem() : this.rearItems[i];
    }

    public CartItem getRearAltItem(int i) {
        return i >= this.rearAltItems.length ? new CartItem() : this.rearAltItems[i];
    }

    public String[] getRearAltTexts() {
        return namesOf(this.rearAltItems);
    }

    public String[] getRearTexts() {
        return namesOf(this.rearItems);
    }

    public ServiceType[] getRearAltStatuses() {
        return statusesOf(this.rearAltItems);
    }

    public CartItem[] getListItems() {
        return this.listItems;
    }

    public ServiceType[] getRearStatuses() {
        return statusesOf(this.rearItems);
    }

    public ServiceType getRearStatus(int i) {
        return statusAt(this.rearItems, i);
    }

    public int getQuantity() {
        return this.quantity;
    }

    public CartState getState() {
        return this.state;
    }

    /**
     * A GulhabProduct shows its label only while getBaseDiscount is non-zero. Any other service
     * except SubsidyPlan shows the stored summary.
     */
    public String getSummaryText() {
        if (this.serviceInfo == null || !(this.serviceInfo instanceof SubsidyPlan)) {
            if (this.serviceInfo != null && (this.serviceInfo instanceof GulhabProduct)) {
                return getBaseDiscount() != 0 ? "알뜰한 결합" : "";
            } else {
                return this.summary;
            }
        } else if (((SubsidyPlan) this.serviceInfo).getBonusLimit() != 0 || ((SubsidyPlan) this.serviceInfo).getBonusAmount() != 0) {
            // For the carrier Carrier.isSkTelecom accepts, a service name containing the literal
            // is shown as is; otherwise one of two fixed labels is returned, as in getTitleText.
            return Carrier.isSkTelecom(this.serviceInfo.getCarrier()) ? this.serviceInfo.getName().contains("요즘") ? this.serviceInfo.getName() : "TV플러스" : "결합추가할인";
        } else {
            return "";
        }
    }

    /**
     * Looks at the rear slots only, and never at the rear alternates. Empty slots and items
     * without a category are skipped.
     */
    public boolean hasRearType(ServiceType serviceType) {
        for (CartItem cartItem : this.rearItems) {
            if (cartItem != null && cartItem.getCategory() != null && cartItem.getCategory().equals(serviceType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when none of these groups holds anything: main, list, front, front-alternate, rear
     * and rear-alternate slots, packages, line items, carrier info, plan info and add-ons. Cart
     * items and the optional slot are not part of this check.
     */
    public boolean isEmpty() {
        return !hasMainItems() && !hasListItems() && !hasFrontItems() && !hasFrontAltItems() && !hasRearItems() && !hasRearAltItems() && !hasPackages() && !hasLineItems() && !hasCarrierInfo() && !hasPlanInfo() && !hasAddons() && !hasListItems();
    }

    /**
     * Looks only at the quantity of add-on slot 0. An item there with a quantity of 0 counts as no
     * add-on.
     */
    public boolean hasAddons() {
        return firstAddonQuantity() > 0;
    }

    public boolean hasCarrierInfo() {
        return (this.carrierInfo == null || StringUtil.isEmpty(this.carrierInfo.getCarrierName())) ? false : true;
    }

    public boolean hasCartItems() {
        return countCartItems() > 0;
    }

    public boolean hasFrontAltItems() {
        return countFrontAltItems() > 0;
    }

    public boolean hasFrontItems() {
        return countFrontItems() > 0;
    }

    public boolean hasIotPackage() {
        if (this.packageItems == null) {
            return false;
        }
        for (int i = 0; i < this.packageItems.size(); i++) {
            if (this.packageItems.get(i) != null && ((FeatureItem) this.packageItems.get(i)).getCategory() == ServiceType.IOT_PACKAGE) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLineItems() {
        return countLineItems() > 0;
    }

    public boolean hasListItems() {
        return countListItems() > 0;
    }

    public boolean hasMainItems() {
        return countMainItems() > 0;
    }

    public boolean hasOptionalItems() {
        return countOptionalItems() > 0;
    }

    public boolean hasPackages() {
        return countPackages() > 0;
    }

    public boolean hasPlanInfo() {
        return (this.planInfo == null || StringUtil.isEmpty(this.planInfo.getCardCode())) ? false : true;
    }

    public boolean hasRearAltItems() {
        return countRearAltItems() > 0;
    }

    public boolean hasRearItems() {
        return countRearItems() > 0;
    }

    /**
     * Unlike the indexed getters, an index outside the main array throws here.
     */
    public boolean hasSpecialAt(int i) {
        return this.gridItems[i] != null && this.gridItems[i].getPlanName().contains("패밀리");
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isExclusive() {
        return this.exclusive;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isSoho() {
        return this.mode != null ? this.mode.equals(ConnectionType.SOHO) : false;
    }

    public boolean allLineItemsReady() {
        if (!(this.lineItems == null || this.lineItems.isEmpty())) {
            for (int i = 0; i < this.lineItems.size(); i++) {
                if (this.lineItems.get(i) != null && !((ExtraOption) this.lineItems.get(i)).isReady()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean mainItemsContain(String... strArr) {
        return containsText(this.gridItems, strArr);
    }

    /**
     * Matches when any listed text is a substring of the formatted name of an item with a
     * non-empty name. Null and unnamed slots are skipped, and no texts means no match.
     */
    public boolean containsText(CartItem[] cartItemArr, String... strArr) {
        for (CartItem cartItem : cartItemArr) {
            if (!(cartItem == null || StringUtil.isEmpty(cartItem.getName()))) {
                for (String contains : strArr) {
                    if (cartItem.formatName(true).contains(contains)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empties every group but keeps the arrays and their lengths by clearing them in place. Mode,
     * locked and promotion info keep their current values.
     */
    public void reset() {
        this.planInfo = null;
        this.carrierInfo = null;
        this.serviceInfo = null;
        this.baseAmount = 0;
        this.title = "";
        this.baseDiscount = 0;
        this.summary = "";
        this.detailCount = 0;
        this.extraAmount = 0;
        this.totalBonus = 0;
        this.quantity = 0;
        clearArray(this.gridItems);
        clearArray(this.listItems);
        clearArray(this.frontItems);
        clearArray(this.frontAltItems);
        clearArray(this.rearItems);
        clearArray(this.rearAltItems);
        clearList(this.packageItems);
        clearList(this.lineItems);
        clearArray(this.addonItems);
        clearArray(this.optionalItems);
        clearList(this.cartItems);
        this.exclusive = false;
        this.finished = false;
        this.state = CartState.NONE;
        this.enabled = false;
    }

    public void clearArray(CartItem[] cartItemArr) {
        for (int i = 0; i < cartItemArr.length; i++) {
            cartItemArr[i] = null;
        }
    }

    public void clearList(ArrayList arrayList) {
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    /**
     * Clears the amount in both places it can live, the field and a SubsidyPlan's bonus limit, so
     * getTotalAmount reads 0 for either kind of service.
     */
    public void resetBaseAmount() {
        this.baseAmount = 0;
        this.title = "";
        if (this.serviceInfo instanceof SubsidyPlan) {
            ((SubsidyPlan) this.serviceInfo).setBonusLimit(0);
        }
    }

    /**
     * Clears the discount in the field and, for a SubsidyPlan, the bonus amount and the selection
     * flag.
     */
    public void resetDiscount() {
        this.baseDiscount = 0;
        this.summary = "";
        if (this.serviceInfo != null && (this.serviceInfo instanceof SubsidyPlan)) {
            ((SubsidyPlan) this.serviceInfo).setBonusAmount(0);
            ((SubsidyPlan) this.serviceInfo).setSelected(false);
        }
    }

    /**
     * Fills slot i (the list grows with empty slots up to it, as a reload's replies may come back
     * out of order). The list is then copied, optionally sorted by
     * availability and replaced with a new ArrayList. A list given to setCartItems is no longer
     * the one held after this call.
     */
    public void addCartItem(int i, CartItem cartItem, boolean z) {
        while (this.cartItems.size() <= i) this.cartItems.add(null);
        List asList = Arrays.asList(setSlotAndSort((CartItem[]) this.cartItems.toArray(new CartItem[this.cartItems.size()]), i, cartItem, z));
        this.cartItems = new ArrayList(asList);
    }

    public int maxFrontExtent() {
        return maxHeight(this.frontItems);
    }

    public void setCarrierInfo(CarrierInfo carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

    /**
     * Add-on items, like the list, main, optional and rear slots, can be sorted by availability
     * after the write. Front slots never use that sort, because their pairing with the alternates
     * must hold.
     */
    public void setAddonItem(int i, CartItem cartItem, boolean z) {
        this.addonItems = setSlotAndSort(this.addonItems, i, cartItem, z);
    }

    public void setAddonItems(CartItem[] cartItemArr) {
        this.addonItems = cartItemArr;
    }

    /**
     * The amount goes either into the SubsidyPlan or into baseAmount, never both. Set the service
     * before the amount, or the value lands in the field that a SubsidyPlan then hides.
     */
    public void setBaseAmount(int i) {
        if (this.serviceInfo == null || !(this.serviceInfo instanceof SubsidyPlan)) {
            this.baseAmount = i;
        } else {
            ((SubsidyPlan) this.serviceInfo).setBonusLimit(i);
        }
    }

    /**
     * Mirrors setBaseAmount: a SubsidyPlan takes the value as its bonus amount, and any other
     * service or none stores it in baseDiscount.
     */
    public void setBaseDiscount(int i) {
        if (this.serviceInfo != null && (this.serviceInfo instanceof SubsidyPlan)) {
            ((SubsidyPlan) this.serviceInfo).setBonusAmount(i);
        } else {
            this.baseDiscount = i;
        }
    }

    public void setCartItems(ArrayList arrayList) {
        this.cartItems = arrayList;
    }

    /**
     * Changes the static capacity for every Cart built afterwards, and replaces this cart's main
     * and list arrays with empty ones, so their items are dropped.
     */
    public void setCapacity(int i) {
        capacity = i;
        this.gridItems = new CartItem[capacity];
        this.listItems = new CartItem[capacity];
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFrontAltItem(int i, CartItem cartItem) {
        this.frontAltItems = setSlotAndSort(this.frontAltItems, i, cartItem, false);
    }

    public void setFrontItem(int i, CartItem cartItem) {
        this.frontItems = setSlotAndSort(this.frontItems, i, cartItem, false);
    }

    /**
     * Always sorts the front pairs after placing the pair.
     */
    public void setFrontPair(int i, CartItem cartItem, CartItem cartItem2) {
        setFrontPairAndSort(i, cartItem, cartItem2, true);
    }

    /**
     * Both items go into the same index with no availability sort, which keeps the pair together.
     * Then sortFrontItems may reorder pairs as whole units.
     */
    public void setFrontPairAndSort(int i, CartItem cartItem, CartItem cartItem2, boolean z) {
        this.frontItems = setSlotAndSort(this.frontItems, i, cartItem, false);
        this.frontAltItems = setSlotAndSort(this.frontAltItems, i, cartItem2, false);
        if (z) {
            sortFrontItems();
        }
    }

    /**
     * The given arrays become the front and alternate arrays directly. sortFrontItems reads five
     * slots of each, so both need at least five.
     */
    public void setFrontItems(CartItem[] cartItemArr, CartItem[] cartItemArr2, boolean z) {
        this.frontItems = sortIfNeeded(cartItemArr, false);
        this.frontAltItems = sortIfNeeded(cartItemArr2, false);
        if (z) {
            sortFrontItems();
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLineItems(ArrayList arrayList) {
        this.lineItems = arrayList;
    }

    public void setMainItems(CartItem[] cartItemArr, boolean z) {
        this.gridItems = sortIfNeeded(cartItemArr, z);
    }

    public void setListItem(int i, CartItem cartItem, boolean z) {
        this.listItems = setSlotAndSort(this.listItems, i, cartItem, z);
    }

    public void setListItems(CartItem[] cartItemArr, boolean z) {
        this.listItems = sortIfNeeded(cartItemArr, z);
    }

    public void setMainItem(int i, CartItem cartItem, boolean z) {
        this.gridItems = setSlotAndSort(this.gridItems, i, cartItem, z);
    }

    public void setMode(ConnectionType connectionType) {
        this.mode = connectionType;
    }

    public void setOptionalItem(int i, CartItem cartItem, boolean z) {
        this.optionalItems = setSlotAndSort(this.optionalItems, i, cartItem, z);
    }

    public void setPackageItems(ArrayList arrayList) {
        this.packageItems = arrayList;
    }

    public void setPlanInfo(CardInfo cardInfo) {
        this.planInfo = cardInfo;
    }

    public void setPromotionInfo(PenaltyCableDiscounts penaltyCableDiscounts) {
        this.promotionInfo = penaltyCableDiscounts;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRearAltItem(int i, CartItem cartItem, boolean z) {
        this.rearAltItems = setSlotAndSort(this.rearAltItems, i, cartItem, z);
    }

    public void setRearAltItems(CartItem[] cartItemArr, boolean z) {
        this.rearAltItems = sortIfNeeded(cartItemArr, z);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setRearItem(int i, CartItem cartItem, boolean z) {
        this.rearItems = setSlotAndSort(this.rearItems, i, cartItem, z);
    }

    public void setRearItems(CartItem[] cartItemArr, boolean z) {
        this.rearItems = sortIfNeeded(cartItemArr, z);
    }

    public void setExtraAmount(int extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setState(CartState cartState) {
        this.state = cartState;
    }

    public void setServiceInfo(BasePlan basePlan) {
        this.serviceInfo = basePlan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Defaults to sorting front pairs when the type is TV.
     */
    public void updateItems(CartItem[] cartItemArr, CartItem[] cartItemArr2, ServiceType serviceType) {
        updateItemsByType(cartItemArr, cartItemArr2, serviceType, true);
    }

    /**
     * Packs the items that have a code to the front, in their original order, and takes the
     * alternate at the same index for each one. Null and code-less slots are dropped together with
     * their alternates.
     */
    public void updateItemsByType(CartItem[] cartItemArr, CartItem[] cartItemArr2, ServiceType serviceType, boolean z) {
        List arrayList = new ArrayList(cartItemArr.length);
        List arrayList2 = new ArrayList(cartItemArr.length);
        for (int i = 0; i < cartItemArr.length; i++) {
            if (cartItemArr[i] != null && !StringUtil.isEmpty(cartItemArr[i].getCode())) {
                arrayList.add(cartItemArr[i]);
                try {
                    arrayList2.add(cartItemArr2[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // toArray fills a fresh array of the original length and leaves the rest null. [null, A, B
        // without code] becomes [A, null, null]. The alternate array gets the same length so the
        // indexes still pair.
        CartItem[] cartItemArr3 = (CartItem[]) arrayList.toArray(new CartItem[cartItemArr.length]);
        CartItem[] cartItemArr4 = (CartItem[]) arrayList2.toArray(new CartItem[cartItemArr3.length]);
        // NET fills the main and list groups, TV fills the front pairs, and TELL and NET_TELL fill
        // the rear groups. Any other type leaves the cart unchanged.
        switch (serviceType) {
            case NET:
                setMainItems(cartItemArr3, false);
                setListItems(cartItemArr4, false);
                return;
            case TV:
                setFrontItems(cartItemArr3, cartItemArr4, z);
                return;
            case TELL:
            case NET_TELL:
                setRearItems(cartItemArr3, false);
                setRearAltItems(cartItemArr4, false);
                return;
            default:
                return;
        }
    }

    /**
     * Adds the price of every non-null cart item. A null list gives 0.
     */
    public int sumCartItemValue() {
        if (this.cartItems == null) {
            return 0;
        }
        int i = 0;
        for (CartItem cartItem : (ArrayList<CartItem>) this.cartItems) {
            if (cartItem != null) i += cartItem.getPrice();
        }
        return i;
    }

    /**
     * Sums unit price times quantity. Items marked excluded count only when the second flag is
     * set, and the first flag adds the quantity field. Two options at 3000 times 2 plus a quantity
     * field of 1000 give 7000 with the first flag on.
     */
    public int sumLineItemSize(boolean z, boolean z2) {
        int i = 0;
        for (ExtraOption extraOption : (ArrayList<ExtraOption>) this.lineItems) {
            if (!z2 && extraOption.excluded) {
                continue;
            }
            i += extraOption.getUnitPrice() * extraOption.getQuantity();
        }
        return z ? i + this.quantity : i;
    }

    public int sumPackageSize(boolean z, boolean z2) {
        int i = 0;
        for (FeatureItem featureItem : (ArrayList<FeatureItem>) this.packageItems) {
            if (!z2 && featureItem.excluded) {
                continue;
            }
            i += featureItem.getUnitPrice() * featureItem.getQuantity();
        }
        // The package total follows the same rules, but the first flag adds totalBonus instead.
        return z ? i + this.totalBonus : i;
    }

    /**
     * Uses the same clamped minimum-plus-fee formula as calculateAddonExtent. Entries that are
     * null or have no category are skipped.
     */
    public int totalLineExtent(Carrier carrier, boolean z) {
        if (this.lineItems == null) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.lineItems.size(); i2++) {
            ExtraOption extraOption = (ExtraOption) this.lineItems.get(i2);
            if (!(extraOption == null || extraOption.getCategory() == null)) {
                int fee = z ? extraOption.getSetupFee() : extraOption.getDeposit();
                i += Math.max(0, minimumDimension(extraOption, z) + (extraOption.getQuantity() - 1) * fee);
            }
        }
        return i;
    }

    /**
     * An index outside the list or a null list gives null instead of throwing.
     */
    public ExtraOption getLineItem(int i) {
        try {
            return (ExtraOption) this.lineItems.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    public FeatureItem getPackageItem(int i) {
        try {
            return (FeatureItem) this.packageItems.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The add-on array has a single slot, so slot 0 holds the add-on quantity.
     */
    public int firstAddonQuantity() {
        return this.addonItems[0] != null ? this.addonItems[0].getQuantity() : 0;
    }

    public void setTotalBonus(int totalBonus) {
        this.totalBonus = totalBonus;
    }

    // The auto-pay card holder's details, taken over from a saved order with its bundle.
    String cardNumber, expiry, owner, birth;
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
    public void setOwner(String owner) { this.owner = owner; }
    public void setBirth(String birth) { this.birth = birth; }

    /**
     * For the carrier compared here, when the main and front groups have the same number of items
     * with a code, every main slot uses minimumDimension. Otherwise, as for every other carrier,
     * only slot 0 does and the rest add fees.
     */
    public int totalMainExtent(Carrier carrier, boolean z) {
        boolean z2 = false;
        int calculateExtent;
        if (carrier == Carrier.KT) {
            calculateExtent = countAvailable(this.gridItems);
            int countAvailable = countAvailable(this.frontItems);
            Carrier carrier2 = carrier;
            boolean z3 = z;
            CartItem[] cartItemArr = this.gridItems;
            // With two main items with a code and two front items with a code, the counts match
            // and the forced flag is set. With two and one, it is not.
            if (calculateExtent == countAvailable) {
                z2 = true;
            }
            carrier = carrier2;
            z = z3;
            calculateExtent = calculateExtent(carrier, cartItemArr, z, z2);
        } else {
            calculateExtent = calculateExtent(carrier, this.gridItems, z, false);
        }
        return calculateExtent;
    }

    /**
     * Same per-item formula as the add-on and line totals, applied to the package list.
     */
    public int totalPackageExtent(Carrier carrier, boolean z) {
        if (this.packageItems == null) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.packageItems.size(); i2++) {
            FeatureItem featureItem = (FeatureItem) this.packageItems.get(i2);
            if (!(featureItem == null || featureItem.getCategory() == null)) {
                int fee = z ? featureItem.getSetupFee() : featureItem.getDeposit();
                i += Math.max(0, minimumDimension(featureItem, z) + (featureItem.getQuantity() - 1) * fee);
            }
        }
        return i;
    }

    /**
     * Copies every slot through the CartItem, FeatureItem and ExtraOption copy constructors, so
     * edits to the copy's items leave the source untouched. Carrier and plan info are shared
     * references.
     */
    public Cart(Cart cart) {
        this();
        this.carrierInfo = cart.carrierInfo;
        // The service goes through its own copy(), so the SubsidyPlan bonus values the setters
        // change are not shared with the source.
        this.serviceInfo = cart.getServiceInfo() == null ? null : cart.serviceInfo.copy();
        for (int i = 0; i < cart.gridItems.length; i++) {
            this.gridItems[i] = cart.gridItems[i] == null ? null : new CartItem(cart.gridItems[i]);
        }
        for (int i = 0; i < cart.listItems.length; i++) {
            this.listItems[i] = cart.listItems[i] == null ? null : new CartItem(cart.listItems[i]);
        }
        for (int i = 0; i < cart.frontItems.length; i++) {
            this.frontItems[i] = cart.frontItems[i] == null ? null : new CartItem(cart.frontItems[i]);
        }
        for (int i = 0; i < cart.frontAltItems.length; i++) {
            this.frontAltItems[i] = cart.frontAltItems[i] == null ? null : new CartItem(cart.frontAltItems[i]);
        }
        for (int i = 0; i < cart.rearItems.length; i++) {
            this.rearItems[i] = cart.rearItems[i] == null ? null : new CartItem(cart.rearItems[i]);
        }
        for (int i = 0; i < cart.rearAltItems.length; i++) {
            this.rearAltItems[i] = cart.rearAltItems[i] == null ? null : new CartItem(cart.rearAltItems[i]);
        }
        // Null entries in the source lists are dropped, so indexes in the copy can shift.
        for (int i = 0; i < cart.packageItems.size(); i++) {
            if (cart.packageItems.get(i) != null) {
                this.packageItems.add(new FeatureItem((FeatureItem) cart.packageItems.get(i)));
            }
        }
        for (int i = 0; i < cart.lineItems.size(); i++) {
            if (cart.lineItems.get(i) != null) {
                this.lineItems.add(new ExtraOption((ExtraOption) cart.lineItems.get(i)));
            }
        }
        for (int i = 0; i < cart.addonItems.length; i++) {
            this.addonItems[i] = cart.addonItems[i] == null ? null : new CartItem(cart.addonItems[i]);
        }
        for (int i = 0; i < cart.optionalItems.length; i++) {
            this.optionalItems[i] = cart.optionalItems[i] == null ? null : new CartItem(cart.optionalItems[i]);
        }
        for (int i = 0; i < cart.cartItems.size(); i++) {
            if (cart.cartItems.get(i) != null) {
                this.cartItems.add(new CartItem((CartItem) cart.cartItems.get(i)));
            }
        }
        // Carrier info and plan info are shared by reference with the source, not copied.
        if (cart.getPlanInfo() != null) {
            this.planInfo = cart.getPlanInfo();
        }
        this.baseAmount = cart.baseAmount;
        this.baseDiscount = cart.baseDiscount;
        this.title = cart.title;
        this.summary = cart.summary;
        this.detailCount = cart.detailCount;
        this.totalBonus = cart.totalBonus;
        this.extraAmount = cart.extraAmount;
        this.quantity = cart.quantity;
        this.mode = cart.mode;
        this.exclusive = cart.exclusive;
        this.finished = cart.finished;
        this.state = cart.state;
        this.enabled = cart.enabled;
    }

    /**
     * Sets up the same defaults as the no-argument constructor, then overwrites them from the
     * parcel in exactly the order writeToParcel used. Reordering either method breaks every value
     * read after the change.
     */
    public Cart(Parcel parcel) {
        boolean flag;
        boolean z = true;
        this.gridItems = new CartItem[capacity];
        this.listItems = new CartItem[capacity];
        this.frontItems = new CartItem[5];
        this.frontAltItems = new CartItem[5];
        this.rearItems = new CartItem[3];
        this.rearAltItems = new CartItem[3];
        this.packageItems = new ArrayList(1);
        this.lineItems = new ArrayList(1);
        this.addonItems = new CartItem[1];
        this.optionalItems = new CartItem[1];
        this.cartItems = new ArrayList();
        this.planInfo = null;
        this.baseAmount = 0;
        this.baseDiscount = 0;
        this.title = "";
        this.summary = "";
        this.detailCount = 0;
        this.totalBonus = 0;
        this.extraAmount = 0;
        this.quantity = 0;
        this.mode = ConnectionType.NORMAL;
        this.exclusive = false;
        this.finished = false;
        this.locked = false;
        this.state = CartState.NONE;
        this.enabled = false;
        this.availabilityComparator = new Comparator() {
            int compareItems(CartItem cartItem, CartItem cartItem2) {
                boolean availableA = cartItem != null && !StringUtil.isEmpty(cartItem.getCode());
                boolean availableB = cartItem2 != null && !StringUtil.isEmpty(cartItem2.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareItems((CartItem) obj, (CartItem) obj2);
            }
        };
        this.priceComparator = new Comparator() {
            int compareEntries(SortEntry sortEntry, SortEntry sortEntry2) {
                boolean availableA = sortEntry.item != null && !StringUtil.isEmpty(sortEntry.item.getCode());
                boolean availableB = sortEntry2.item != null && !StringUtil.isEmpty(sortEntry2.item.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                } else if (sortEntry.item == null || sortEntry2.item == null) {
                    return 0;
                } else {
                    if (sortEntry.item.getAdjustedPrice() != sortEntry2.item.getAdjustedPrice()) {
                        return sortEntry.item.getAdjustedPrice() > sortEntry2.item.getAdjustedPrice() ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareEntries((SortEntry) obj, (SortEntry) obj2);
            }
        };
        this.tieBreakComparator = new Comparator() {
            int compareEntries(SortEntry sortEntry, SortEntry sortEntry2) {
                boolean availableA = sortEntry.item != null && !StringUtil.isEmpty(sortEntry.item.getCode());
                boolean availableB = sortEntry2.item != null && !StringUtil.isEmpty(sortEntry2.item.getCode());
                if (availableA ^ availableB) {
                    return (availableA) ? -1 : 1;
                } else if (sortEntry.item == null || sortEntry2.item == null) {
                    return 0;
                } else {
                    if (sortEntry.item.getPlanName().contains("케이블") ^ sortEntry2.item.getPlanName().contains("케이블")) {
                        return (sortEntry.item.getPlanName().contains("케이블")) ? 1 : -1;
                    } else {
                        return 0;
                    }
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareEntries((SortEntry) obj, (SortEntry) obj2);
            }
        };
        // Each parcelable is read with its own class loader so the nested types can be rebuilt.
        this.carrierInfo = (CarrierInfo) parcel.readParcelable(CarrierInfo.class.getClassLoader());
        this.serviceInfo = (BasePlan) parcel.readParcelable(BasePlan.class.getClassLoader());
        // The eight arrays come back in the order they were written: main, list, front,
        // front-alternate, rear, rear-alternate, add-on and optional. Each keeps its written
        // length.
        this.gridItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.listItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.frontItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.frontAltItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.rearItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.rearAltItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.addonItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.optionalItems = toItemArray(parcel.readParcelableArray(CartItem.class.getClassLoader()));
        this.cartItems = new ArrayList();
        parcel.readTypedList(this.cartItems, CartItem.CREATOR);
        this.packageItems = new ArrayList();
        this.lineItems = new ArrayList();
        parcel.readTypedList(this.packageItems, FeatureItem.CREATOR);
        parcel.readTypedList(this.lineItems, ExtraOption.CREATOR);
        this.planInfo = (CardInfo) parcel.readParcelable(CardInfo.class.getClassLoader());
        this.baseAmount = parcel.readInt();
        this.baseDiscount = parcel.readInt();
        this.title = parcel.readString();
        this.summary = parcel.readString();
        this.detailCount = parcel.readInt();
        this.totalBonus = parcel.readInt();
        this.extraAmount = parcel.readInt();
        this.quantity = parcel.readInt();
        this.mode = (ConnectionType) parcel.readSerializable();
        // Booleans are stored inverted: 0 means true and any other value means false, matching
        // writeToParcel.
        if (parcel.readInt() == 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.exclusive = flag;
        if (parcel.readInt() == 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.finished = flag;
        this.state = (CartState) parcel.readSerializable();
        if (parcel.readInt() != 0) {
            z = false;
        }
        this.enabled = z;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. A field added here
     * must be read at the same point there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i2;
        parcel.writeParcelable(this.carrierInfo, i);
        parcel.writeParcelable(this.serviceInfo, i);
        CartItem[] cartItemArr = this.gridItems;
        CartItem[] cartItemArr2 = this.listItems;
        CartItem[] cartItemArr3 = this.frontItems;
        CartItem[] cartItemArr4 = this.frontAltItems;
        CartItem[] cartItemArr5 = this.rearItems;
        CartItem[] cartItemArr6 = this.rearAltItems;
        CartItem[] cartItemArr7 = this.addonItems;
        CartItem[] cartItemArr8 = this.optionalItems;
        // Each array is written with its own length, so the reader sizes it from the parcel and
        // not from capacity.
        for (CartItem[] cartItemArr9 : new CartItem[][]{cartItemArr, cartItemArr2, cartItemArr3, cartItemArr4, cartItemArr5, cartItemArr6, cartItemArr7, cartItemArr8}) {
            parcel.writeParcelableArray(cartItemArr9, i);
        }
        parcel.writeTypedList(this.cartItems);
        parcel.writeTypedList(this.packageItems);
        parcel.writeTypedList(this.lineItems);
        parcel.writeParcelable(this.planInfo, i);
        parcel.writeInt(this.baseAmount);
        parcel.writeInt(this.baseDiscount);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeInt(this.detailCount);
        parcel.writeInt(this.totalBonus);
        parcel.writeInt(this.extraAmount);
        parcel.writeInt(this.quantity);
        parcel.writeSerializable(this.mode);
        // Writes 0 for true and 1 for false. The reader treats 0 as true, so the two sides must
        // keep this inverted encoding together.
        if (this.exclusive) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        parcel.writeInt(i2);
        if (this.finished) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        parcel.writeInt(i2);
        parcel.writeSerializable(this.state);
        if (this.enabled) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        parcel.writeInt(i2);
    }

    /**
     * Couples a front item with its alternate so the comparators can order the pair by the front
     * item alone while the sort moves both.
     */
    private class SortEntry {
        CartItem item;
        CartItem altItem;
    }
}
