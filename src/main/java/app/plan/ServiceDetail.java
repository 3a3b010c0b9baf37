/*
 * Extends the base service entry with a Cart, ten groups of TariffItem lists and nine int arrays,
 * and answers questions about the subscribed services. Most getters and predicates delegate to the
 * cart and fall back to an empty item, null, 0 or false when the cart is null. The
 * provider-specific predicates combine the provider, the cart's carrier name and keyword
 * substrings. The sum methods walk the groups and add getCount of selected items, chosen by
 * discount or mandatory flags. Parcel writing and reading handle the parent's fields first, then
 * this class's fields in one fixed order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.ui.StringUtil;

import java.util.ArrayList;

public class ServiceDetail extends ServiceEntry {
    /**
     * Rebuilds instances through the Parcel constructor, which must consume fields in exactly the
     * order writeToParcel produced them.
     */
    public static final Parcelable.Creator<ServiceDetail> CREATOR = new Parcelable.Creator<ServiceDetail>() {
        @Override // android.os.Parcelable.Creator
        public ServiceDetail createFromParcel(Parcel parcel) {
            return new ServiceDetail(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ServiceDetail[] newArray(int i) {
            return new ServiceDetail[i];
        }
    };
    private Cart cart;
    /**
     * Every ArrayList field is used as a list of inner lists of TariffItem, which is how the sum
     * methods and the parcel code cast them. The int arrays are only stored, copied, parceled and
     * returned, and no computation here uses them.
     */
    private ArrayList addonItems;
    private int[] addonAmounts;
    private ArrayList callItems;
    private int[] callAmounts;
    private PlanInfo[] devices;
    private int[] discountAmounts;
    private ArrayList discountItems;
    private ArrayList extraItems;
    ArrayList groupItems;
    private int[] extraAmounts;
    private int[] dataAmounts;
    private ArrayList dataItems;
    /**
     * Within this class, memo is set only by the copy and Parcel constructors; the public
     * constructor leaves it null.
     */
    String memo;
    private int[] rateAmounts;
    private ArrayList rateItems;
    private ArrayList smsItems;
    private int[] smsAmounts;
    private int[] usageAmounts;
    private ArrayList videoItems;
    private int[] videoAmounts;
    private ArrayList voiceItems;

    /**
     * Stores every argument by reference. Arrays and lists pair by position, not by matching
     * names: the first list becomes voiceItems while the first int array becomes usageAmounts, and
     * the fourth int array goes to callAmounts while the fourth list goes to dataItems. The eighth
     * and ninth lists go to discountItems and rateItems, so callers must keep this argument order.
     */
    public ServiceDetail(Carrier carrier, Carrier networkType, String code, String label, String number, String date, Cart cart, int[] iArr, ArrayList arrayList, int[] iArr2, ArrayList arrayList2, int[] iArr3, ArrayList arrayList3, int[] iArr4, ArrayList arrayList4, int[] iArr5, ArrayList arrayList5, int[] iArr6, ArrayList arrayList6, int[] iArr7, ArrayList arrayList7, int[] iArr8, ArrayList arrayList8, int[] iArr9, ArrayList arrayList9, PlanInfo[] planInfoArr, ArrayList arrayList10) {
        super(carrier, networkType, code, label, number, date);
        this.cart = new Cart();
        // The cart may be null; the delegating getters and most predicates below test for that.
        this.cart = cart;
        this.voiceItems = arrayList;
        this.usageAmounts = iArr;
        this.dataAmounts = iArr2;
        this.smsItems = arrayList2;
        this.smsAmounts = iArr3;
        this.videoItems = arrayList3;
        this.callAmounts = iArr4;
        this.dataItems = arrayList4;
        this.videoAmounts = iArr5;
        this.callItems = arrayList5;
        this.addonAmounts = iArr6;
        this.addonItems = arrayList6;
        this.extraAmounts = iArr7;
        this.extraItems = arrayList7;
        this.rateAmounts = iArr8;
        this.discountItems = arrayList8;
        this.discountAmounts = iArr9;
        this.rateItems = arrayList9;
        this.devices = planInfoArr;
        this.groupItems = arrayList10;
    }

    @Override
    public ServiceEntry copy() {
        // Overrides the base copy so that a copy keeps the subclass fields.
        return new ServiceDetail(this);
    }

    /**
     * Copies references only: the new entry shares the same Cart, arrays and lists as the source,
     * so a change to their contents through one shows in the other. Unlike the public constructor,
     * this one carries memo over.
     */
    private ServiceDetail(ServiceDetail serviceDetail) {
        super(serviceDetail);
        this.cart = new Cart();
        this.cart = serviceDetail.cart;
        this.usageAmounts = serviceDetail.usageAmounts;
        this.dataAmounts = serviceDetail.dataAmounts;
        this.smsAmounts = serviceDetail.smsAmounts;
        this.callAmounts = serviceDetail.callAmounts;
        this.videoAmounts = serviceDetail.videoAmounts;
        this.addonAmounts = serviceDetail.addonAmounts;
        this.devices = serviceDetail.devices;
        this.voiceItems = serviceDetail.voiceItems;
        this.smsItems = serviceDetail.smsItems;
        this.videoItems = serviceDetail.videoItems;
        this.dataItems = serviceDetail.dataItems;
        this.callItems = serviceDetail.callItems;
        this.addonItems = serviceDetail.addonItems;
        this.extraAmounts = serviceDetail.extraAmounts;
        this.extraItems = serviceDetail.extraItems;
        this.rateAmounts = serviceDetail.rateAmounts;
        this.discountItems = serviceDetail.discountItems;
        this.discountAmounts = serviceDetail.discountAmounts;
        this.rateItems = serviceDetail.rateItems;
        this.groupItems = serviceDetail.groupItems;
        this.memo = serviceDetail.memo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent constructor
     * has consumed the base fields. Any reordering on one side shifts every later value.
     */
    public ServiceDetail(Parcel parcel) {
        super(parcel);
        this.cart = new Cart();
        this.cart = (Cart) parcel.readParcelable(Cart.class.getClassLoader());
        this.usageAmounts = parcel.createIntArray();
        this.dataAmounts = parcel.createIntArray();
        this.smsAmounts = parcel.createIntArray();
        this.callAmounts = parcel.createIntArray();
        this.videoAmounts = parcel.createIntArray();
        this.devices = parcel.createTypedArray(PlanInfo.CREATOR);
        this.addonAmounts = parcel.createIntArray();
        this.extraAmounts = parcel.createIntArray();
        this.rateAmounts = parcel.createIntArray();
        this.discountAmounts = parcel.createIntArray();
        // All ten groups start as empty lists, so a group that was null when written comes back
        // empty rather than null.
        this.voiceItems = new ArrayList();
        this.smsItems = new ArrayList();
        this.videoItems = new ArrayList();
        this.dataItems = new ArrayList();
        this.callItems = new ArrayList();
        this.addonItems = new ArrayList();
        this.extraItems = new ArrayList();
        this.discountItems = new ArrayList();
        this.rateItems = new ArrayList();
        this.groupItems = new ArrayList();
        // This array fixes the wire order of the groups and must list them in the same order as
        // the array in writeToParcel.
        ArrayList[] arrayListArr = {this.voiceItems, this.smsItems, this.videoItems, this.dataItems, this.callItems, this.addonItems, this.extraItems, this.discountItems, this.rateItems, this.groupItems};
        for (int i = 0; i < 10; i++) {
            ArrayList arrayList = arrayListArr[i];
            ArrayList arrayList2 = new ArrayList();
            // Each group is stored as a count of inner lists followed by that many typed
            // TariffItem lists; a count of 0 adds nothing.
            int innerCount = parcel.readInt();
            for (int i2 = 0; i2 < innerCount; i2++) {
                new ArrayList();
                arrayList2.add(parcel.createTypedArrayList(TariffItem.CREATOR));
            }
            if (arrayList2.size() > 0) {
                arrayList.addAll(arrayList2);
            }
        }
        this.memo = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parent fields go first so that ServiceEntry(Parcel) reads them before this class's
        // constructor continues.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.cart, i);
        parcel.writeIntArray(this.usageAmounts);
        parcel.writeIntArray(this.dataAmounts);
        parcel.writeIntArray(this.smsAmounts);
        parcel.writeIntArray(this.callAmounts);
        parcel.writeIntArray(this.videoAmounts);
        parcel.writeTypedArray(this.devices, i);
        parcel.writeIntArray(this.addonAmounts);
        parcel.writeIntArray(this.extraAmounts);
        parcel.writeIntArray(this.rateAmounts);
        parcel.writeIntArray(this.discountAmounts);
        ArrayList[] arrayListArr = {this.voiceItems, this.smsItems, this.videoItems, this.dataItems, this.callItems, this.addonItems, this.extraItems, this.discountItems, this.rateItems, this.groupItems};
        for (int i2 = 0; i2 < 10; i2++) {
            ArrayList arrayList = arrayListArr[i2];
            // A null group is written as count 0 with no lists, and the reader turns that into an
            // empty group.
            parcel.writeInt(arrayList == null ? 0 : arrayList.size());
            if (arrayListArr[i2] != null) {
                for (int i3 = 0; i3 < arrayListArr[i2].size(); i3++) {
                    parcel.writeTypedList((ArrayList) arrayListArr[i2].get(i3));
                }
            }
        }
        parcel.writeString(this.memo);
    }

    public Cart getData() {
        return this.cart;
    }

    /**
     * Each item getter here returns a new empty CartItem when the cart is null, and otherwise
     * returns the cart item of a differently named kind at index i. For example, this one reads
     * the front item and getTertiaryItem reads the rear item.
     */
    public CartItem getTimedItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getFrontItem(i);
    }

    public CartItem getTertiaryItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getRearItem(i);
    }

    public CartItem getCarrierItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getFrontAltItem(i);
    }

    public CartItem getPrimaryItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getAddonItem(i);
    }

    public CartItem getSecondaryItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getRearAltItem(i);
    }

    public CartItem getAltItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getListItem(i);
    }

    /**
     * Same fallback pattern, applied to the cart's package items.
     */
    public FeatureItem getFeatureAt(int i) {
        Cart cart = this.cart;
        return cart == null ? new FeatureItem() : cart.getPackageItem(i);
    }

    public CartItem getSubItem(int i) {
        Cart cart = this.cart;
        return cart == null ? new CartItem() : cart.getMainItem(i);
    }

    public String getTitle() {
        Cart cart = this.cart;
        // Returns "" when the cart or its carrier info is missing, so the title keyword checks
        // below are false in that case.
        return (cart == null || cart.getCarrierInfo() == null) ? "" : this.cart.getCarrierInfo().getCarrierName();
    }

    public CarrierInfo getPlanInfo() {
        Cart cart = this.cart;
        // Falls back to a new CarrierInfo only when the cart itself is null; a cart without
        // carrier info yields null, which isSiniaBundle checks for.
        return cart == null ? new CarrierInfo() : cart.getCarrierInfo();
    }

    public int[] getUsageAmounts() {
        return this.usageAmounts;
    }

    public int[] getDataAmounts() {
        return this.dataAmounts;
    }

    public int[] getSmsAmounts() {
        return this.smsAmounts;
    }

    public int[] getCallAmounts() {
        return this.callAmounts;
    }

    public int[] getVideoAmounts() {
        return this.videoAmounts;
    }

    public int[] getAddonAmounts() {
        return this.addonAmounts;
    }

    public PlanInfo[] getDevices() {
        return this.devices;
    }

    /**
     * Unlike the item getters, this method and getCards return null when there is no cart, so
     * callers must test for null as hasTrackerPlan does.
     */
    public ArrayList getOptions() {
        Cart cart = this.cart;
        return cart == null ? null : cart.getPackageItems();
    }

    public ArrayList getCards() {
        Cart cart = this.cart;
        return cart == null ? null : cart.getLineItems();
    }

    /**
     * The three count methods report 0 when there is no cart.
     */
    public int getLineCount() {
        Cart cart = this.cart;
        if (cart == null) {
            return 0;
        }
        return cart.countMainItems();
    }

    public int getRateCount() {
        Cart cart = this.cart;
        if (cart == null) {
            return 0;
        }
        return cart.countFrontItems();
    }

    public int getChildCount() {
        Cart cart = this.cart;
        if (cart == null) {
            return 0;
        }
        return cart.countRearItems();
    }

    public String getMemo() {
        return this.memo;
    }

    /**
     * Joins, with a comma and a space, the names of rear-alt items whose category is
     * TELL_WORKSTATION, skipping null slots. For matching names A and B the result is "A, B"; it
     * is "" when none match or the cart has no rear-alt items.
     */
    public String joinWorkstations() {
        if (hasTellWorkstation()) {
            StringBuilder workstationBuilder = new StringBuilder();
            for (CartItem cartItem : this.cart.getRearAltItemsArray()) {
                if (cartItem != null && cartItem.getCategory() == ServiceType.TELL_WORKSTATION) {
                    if (workstationBuilder.length() > 0) {
                        workstationBuilder.append(", ");
                    }
                    workstationBuilder.append(cartItem.getName());
                }
            }
            return workstationBuilder.toString();
        }
        return "";
    }

    public boolean hasTellWorkstation() {
        Cart cart = this.cart;
        return cart != null && cart.hasRearAltItems();
    }

    public boolean isDataReady() {
        Cart cart = this.cart;
        return cart != null && cart.hasRearItems();
    }

    public boolean isTvActive() {
        return this.cart != null && this.cart.hasCartItems();
    }

    public boolean isReady() {
        Cart cart = this.cart;
        return cart != null && cart.hasLineItems();
    }

    public boolean isStandalone() {
        Cart cart = this.cart;
        return cart != null && cart.hasAddons();
    }

    public boolean hasAnyService() {
        // True when any one of the listed cart checks holds. Cart items, addons, main items and
        // carrier info are not among them, and isTvServiceActive relies on that.
        return this.cart != null && (this.cart.isSoho() || this.cart.hasRearItems() || this.cart.hasFrontItems() || this.cart.hasFrontAltItems() || this.cart.hasPackages() || this.cart.hasLineItems() || this.cart.hasListItems() || this.cart.hasRearAltItems());
    }

    public boolean isMobile() {
        Cart cart = this.cart;
        return cart != null && cart.hasMainItems();
    }

    public boolean isActive() {
        Cart cart = this.cart;
        return cart != null && cart.hasCarrierInfo();
    }

    public boolean isSpecialOffer() {
        Cart cart = this.cart;
        return cart != null && cart.hasPackages();
    }

    public boolean isRoaming() {
        Cart cart = this.cart;
        return cart != null && cart.hasListItems();
    }

    /**
     * This method and hasDisney read the cart without a null check, so they need a non-null cart.
     * This one needs both substrings to be found by mainItemsContain; hasDisney also requires the
     * compared provider.
     */
    public boolean isAppleTv() {
        return this.cart.mainItemsContain("애플") && this.cart.mainItemsContain("TV");
    }

    public boolean hasDisney() {
        return this.provider == Carrier.LG && this.cart.mainItemsContain("디즈니");
    }

    public boolean isStable() {
        Cart cart = this.cart;
        return cart != null && cart.hasFrontItems();
    }

    /**
     * Returns true only when the front item at index i has a non-empty code. Any exception raised
     * while reaching it, for example from a null cart, yields false. The five methods after it
     * apply the same test to the addon, rear, front-alt, rear-alt and main items.
     */
    public boolean isEmptyCarrier(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getFrontItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSecondaryBlank(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getAddonItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isPrimaryBlank(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getRearItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isTertiaryBlank(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getFrontAltItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSenaryBlank(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getRearAltItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isQuinaryBlank(int i) {
        try {
            return !StringUtil.isEmpty(this.cart.getMainItem(i).getCode());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This method and the next require the compared provider, an active cart with carrier info,
     * and keyword substrings in getTitle; the next one needs two keywords at once.
     */
    public boolean isGamePlan() {
        return this.provider == Carrier.LG && isActive() && getTitle().contains("투게더");
    }

    public boolean isInternetFamily() {
        return this.provider == Carrier.LG && isActive() && getTitle().contains("인터넷") && getTitle().contains("가족끼리");
    }

    /**
     * The three cable checks and the one after them need a non-null cart, since getServiceInfo is
     * called on it directly. Each cable check pairs the entry's provider with a different carrier
     * of the service info, plus the same title keyword.
     */
    public boolean isLgCable() {
        return this.provider == Carrier.Hello && this.cart.getServiceInfo() != null && this.cart.getServiceInfo().getCarrier() == Carrier.LG && getTitle().contains("케이블");
    }

    public boolean isKtCable() {
        return this.provider == Carrier.Hello && this.cart.getServiceInfo() != null && this.cart.getServiceInfo().getCarrier() == Carrier.KT && getTitle().contains("케이블");
    }

    public boolean isSktCable() {
        return this.provider == Carrier.Hello && this.cart.getServiceInfo() != null && this.cart.getServiceInfo().getCarrier() == Carrier.SKT && getTitle().contains("케이블");
    }

    public boolean isHelloUnknown() {
        return this.provider == Carrier.Hello && this.cart.getServiceInfo() != null && getTitle().contains("유무선");
    }

    public boolean isKtActive() {
        return this.provider == Carrier.KT && isActive();
    }

    public boolean isLgEligible() {
        // True only for active carts of this provider whose title matches none of the special-plan
        // predicates: family unlimited (exact title), family offer, home service, game plan and
        // internet family.
        return getProvider() == Carrier.LG && isActive() && !isFamilyUnlimited() && !isFamilyOffer() && !isHomeService() && !getTitle().equals("가족무한사랑(유무선)") && !isGamePlan() && !isInternetFamily();
    }

    public boolean isLgTvPlan() {
        // hasAnyService is evaluated first, so a null cart gives false before hasCartItems is
        // reached.
        return this.provider == Carrier.LG && hasAnyService() && this.cart.hasCartItems();
    }

    public boolean isHomeService() {
        // The title is upper-cased so the ASCII keyword matches in any case. Titles containing the
        // digit 2 are excluded, so a title with the keyword and a 2 anywhere gives false.
        String upperCase = getTitle().toUpperCase();
        return getProvider() == Carrier.LG && isActive() && (upperCase.contains("홈") || upperCase.toUpperCase().contains("HOME")) && !upperCase.contains("2");
    }

    public boolean isFamilyUnlimited() {
        return this.provider == Carrier.LG && isActive() && getTitle().equals("가족무한사랑(유무선)");
    }

    public boolean isFamilyOffer() {
        return this.provider == Carrier.LG && isActive() && getTitle().contains("쉬운") && getTitle().contains("가족");
    }

    public boolean isTvServiceActive() {
        // True for this provider when the cart holds cart items and addons but none of the kinds
        // that hasAnyService checks; this needs a non-null cart.
        return this.provider == Carrier.LG && this.cart.hasCartItems() && !hasAnyService() && this.cart.hasAddons();
    }

    public boolean hasTrackerPlan() {
        // Scans the line items for the first non-null entry whose ExtraOption.formatName(true)
        // contains the keyword. Another provider, a null or empty list, or no match gives false.
        // Each entry must be an ExtraOption, or the cast fails.
        if (Carrier.isSkTelecom(this.provider)) {
            ArrayList cards = getCards();
            if (cards != null && !cards.isEmpty()) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i) != null && ((ExtraOption) cards.get(i)).formatName(true).contains("트래커")) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public boolean isNoKoreanPlan() {
        // True for an active cart of the checked provider group whose title lacks the keyword
        // character.
        return Carrier.isSkTelecom(this.provider) && isActive() && !getTitle().contains("한");
    }

    public boolean isPremiumSupported() {
        Cart cart = this.cart;
        return cart != null && cart.hasFrontAltItems();
    }

    /**
     * Needs a non-null array and a non-null cart. All three conditions must hold: some non-null
     * plan in the array has the keyword in its plan name (the scan stops at the first one); some
     * main item's described name contains both the keyword and 100; and the carrier name contains
     * the same two keywords that isFamilyOffer tests.
     */
    public boolean isSiniaBundle(PlanInfo[] planInfoArr) {
        if (this.provider != Carrier.LG) {
            return false;
        }
        boolean z = false;
        boolean z2 = false;
        for (PlanInfo planInfo : planInfoArr) {
            if (planInfo != null) {
                if (planInfo.getPlanName().contains("시니어")) {
                    z = true;
                }
                if (z) {
                    break;
                }
            }
        }
        for (int i = 0; i < this.cart.countMainItems(); i++) {
            String described = this.cart.getMainItemName(i, true);
            if (described.contains("광랜") && described.contains("100")) {
                z2 = true;
            }
        }
        return z && z2 && getPlanInfo() != null && getPlanInfo().getCarrierName().contains("쉬운") && getPlanInfo().getCarrierName().contains("가족");
    }

    public boolean isPending() {
        Cart cart = this.cart;
        return cart != null && cart.isSoho();
    }

    // Sums the prices of selected items, filtered by their discount flag.
    public int sumItems(ArrayList arrayList, boolean z, boolean z2) {
        int i = 0;
        for (ArrayList arrayList2 : (ArrayList<ArrayList>) arrayList) {
            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                TariffItem tariffItem = (TariffItem) arrayList2.get(i2);
                // The first flag admits selected discount items and the second admits selected
                // regular ones. With selected counts 3 (discount) and 5 (regular), (true,false)
                // gives 3, (false,true) gives 5, (true,true) gives 8 and (false,false) gives 0.
                // The outer list and its entries must be non-null.
                if (tariffItem.isSelected() && ((tariffItem.isDiscount() && z) || (!tariffItem.isDiscount() && z2))) {
                    i += ((TariffItem) arrayList2.get(i2)).getCount();
                }
            }
        }
        return i;
    }

    /**
     * The five wrappers below each pass one group with their flags unchanged; none of them covers
     * the addon, call, extra, discount or group lists.
     */
    public int sumVoiceItems(boolean z, boolean z2) {
        return sumItems(this.voiceItems, z, z2);
    }

    public int sumSmsItems(boolean z, boolean z2) {
        return sumItems(this.smsItems, z, z2);
    }

    public int sumVideoItems(boolean z, boolean z2) {
        return sumItems(this.videoItems, z, z2);
    }

    public int sumDataItems(boolean z, boolean z2) {
        return sumItems(this.dataItems, z, z2);
    }

    public int sumRateItems(boolean z, boolean z2) {
        return sumItems(this.rateItems, z, z2);
    }

    // Each inner list belongs to the front item at the same index; only lines whose
    // NET_TELL state matches the first flag are counted.
    public int sumAddonItems(boolean z, boolean z2, boolean z3) {
        ArrayList arrayList = this.addonItems;
        int i = 0;
        if (arrayList != null) {
            int i2 = 0;
            for (ArrayList arrayList2 : (ArrayList<ArrayList>) arrayList) {
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    // i2 counts inner lists and advances even for empty ones, so inner list k is
                    // matched with front item k. A null front item or a null entry is skipped, and
                    // a null addon group gives 0.
                    if (this.cart.getFrontItem(i2) != null && arrayList2.get(i3) != null && ((TariffItem) arrayList2.get(i3)).isSelected()) {
                        boolean isNetTell = this.cart.getFrontItem(i2).getCategory() == ServiceType.NET_TELL;
                        if ((z && isNetTell) || (!z && !isNetTell)) {
                            // Once an item passes the line filter, z2 admits discount items and z3
                            // regular ones, as in sumItems. For example, an addon with count 4 on
                            // a NET_TELL line counts under (true, true, false) only if it is a
                            // discount item.
                            boolean discounted = z2 && ((TariffItem) arrayList2.get(i3)).isDiscount();
                            boolean regular = z3 && !((TariffItem) arrayList2.get(i3)).isDiscount();
                            if (discounted || regular) {
                                i += ((TariffItem) arrayList2.get(i3)).getCount();
                            }
                        }
                    }
                }
                i2++;
            }
        }
        return i;
    }

    /**
     * Applies the same filtering and index pairing as sumAddonItems to the call groups, but
     * without the null guard, so callItems must be non-null.
     */
    public int sumCallItems(boolean z, boolean z2, boolean z3) {
        int i = 0;
        int i2 = 0;
        for (ArrayList arrayList : (ArrayList<ArrayList>) this.callItems) {
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                if (this.cart.getFrontItem(i2) != null && arrayList.get(i3) != null && ((TariffItem) arrayList.get(i3)).isSelected()) {
                    boolean isNetTell = this.cart.getFrontItem(i2).getCategory() == ServiceType.NET_TELL;
                    if ((z && isNetTell) || (!z && !isNetTell)) {
                        boolean discounted = z2 && ((TariffItem) arrayList.get(i3)).isDiscount();
                        boolean regular = z3 && !((TariffItem) arrayList.get(i3)).isDiscount();
                        if (discounted || regular) {
                            i += ((TariffItem) arrayList.get(i3)).getCount();
                        }
                    }
                }
            }
            i2++;
        }
        return i;
    }

    public int sumAllItems(boolean z) {
        // Merges the inner lists of nine groups, all except groupItems, into one temporary outer
        // list and skips null groups. The inner lists are shared, not copied, and nothing is
        // changed.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = this.voiceItems;
        if (arrayList2 != null) {
            arrayList.addAll(arrayList2);
        }
        ArrayList arrayList3 = this.smsItems;
        if (arrayList3 != null) {
            arrayList.addAll(arrayList3);
        }
        ArrayList arrayList4 = this.videoItems;
        if (arrayList4 != null) {
            arrayList.addAll(arrayList4);
        }
        ArrayList arrayList5 = this.dataItems;
        if (arrayList5 != null) {
            arrayList.addAll(arrayList5);
        }
        ArrayList arrayList6 = this.callItems;
        if (arrayList6 != null) {
            arrayList.addAll(arrayList6);
        }
        ArrayList arrayList7 = this.addonItems;
        if (arrayList7 != null) {
            arrayList.addAll(arrayList7);
        }
        ArrayList arrayList8 = this.extraItems;
        if (arrayList8 != null) {
            arrayList.addAll(arrayList8);
        }
        ArrayList arrayList9 = this.discountItems;
        if (arrayList9 != null) {
            arrayList.addAll(arrayList9);
        }
        ArrayList arrayList10 = this.rateItems;
        if (arrayList10 != null) {
            arrayList.addAll(arrayList10);
        }
        int i = 0;
        for (ArrayList arrayList11 : (ArrayList<ArrayList>) arrayList) {
            for (int i2 = 0; i2 < arrayList11.size(); i2++) {
                // The discount flag plays no part here. With z false every selected item counts;
                // with z true only selected mandatory ones count, so selected counts 2 (mandatory)
                // and 4 give 2 for true and 6 for false.
                if (((TariffItem) arrayList11.get(i2)).isSelected() && (!z || ((TariffItem) arrayList11.get(i2)).mandatory)) {
                    i += ((TariffItem) arrayList11.get(i2)).getCount();
                }
            }
        }
        return i;
    }
}
