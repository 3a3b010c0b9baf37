/*
 * Holds one product plan's display texts, prices, numeric bounds, linked ids, services, options
 * and discounts, and carries them between Android components as a Parcelable. Callers fill it
 * field by field through setters and then read it through getters and checks such as isAvailable,
 * supportsPrice and containsId. applyDiscount recomputes price or discountPrice from basePrice and
 * the discounts array. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the copy constructor shares array references with its source.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;

import app.plan.BannerItem;
import app.plan.DiscountType2;
import app.plan.FormItem;
import app.plan.PricingType;

public class Plan implements Parcelable {
    /**
     * Written to the parcel by ordinal, so reordering these constants changes how stored parcels
     * read back. This is separate from app.plan.DiscountType, which backs discountMode.
     */
    public enum DiscountType {PRICE,PERCENT,MONTH}

    private String title;
    private String description;
    private String subtitle;
    /**
     * TYPE_NULL stands in for no product type and is also what a null type is parceled as.
     */
    private ProductType productType = ProductType.TYPE_NULL;
    private int basePrice;
    private int price;
    private int discountPrice;
    private int period;
    private DiscountType discountType;
    private PricingType pricingType = null;
    /**
     * -1 marks displayOrder, rank and version as unset.
     */
    private int displayOrder = -1;
    private int rank = -1;
    private String detail;
    private String benefit;
    private String guide;
    private String note;
    private String notice;
    private String label;
    private String hint;
    private String caption;
    private String footer;
    private String serviceName;
    private int[] idList = null;
    private ServiceItem[] services;
    private ServiceItem[] extraServices;
    private String tag;
    private FormItem[] options;
    private int version = -1;
    private boolean selected = false;
    private boolean required;
    private boolean enabled = false;
    /**
     * minAge and maxAge are inclusive bounds, with -1 and Integer.MAX_VALUE meaning unbounded; the
     * setters turn 0 into these values.
     */
    private int minAge = -1;
    private int maxAge = Integer.MAX_VALUE;
    private BannerItem[] discounts = null;
    private app.plan.DiscountType discountMode = app.plan.DiscountType.GONGSI;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // Returns the description with every brace removed; formatDescription(true) gives the raw
        // text.
        return formatDescription(false);
    }

    public ProductType getProductType() {
        return productType;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public int getPeriod() {
        return period;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    /** The discount (공시 or 선택약정) the rental is quoted with. */
    public app.plan.DiscountType getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(app.plan.DiscountType discountMode) {
        this.discountMode = discountMode;
    }

    public PricingType getPricingType() {
        return pricingType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getRank() {
        return rank;
    }

    public String getDetail() {
        return detail;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getGuide() {
        return guide;
    }

    public String getNotice() {
        return notice;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getCaption() {
        return caption;
    }

    public String getFooter() {
        return footer;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }

    public int getVersion() {
        return version;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public ServiceItem[] getServices() {
        return services;
    }

    public ServiceItem[] getExtraServices() {
        return extraServices;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isRequired() {
        return required;
    }

    public static String carrierLabel(Carrier carrier) {
        // The first branch uses the Carrier helper check. The next two compare against two
        // specific Carrier constants by identity, and every other carrier gets the last fallback
        // label.
        if (Carrier.isSkTelecom(carrier)) {
            return "T나는 폰교체";
        } else if (carrier == Carrier.KT) {
            return "안심체인지/폰구독";
        } else {
            return carrier == Carrier.LG ? "중고폰가격보장/유예할부" : "할부지원";
        }
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setDescription(String s) {
        description = s;
    }

    public void setSubtitle(String s) {
        subtitle = s;
    }

    public void setProductType(ProductType aVar) {
        productType = aVar;
    }

    public void setPrice(int i) {
        price = i;
    }

    public void setDiscountPrice(int i) {
        discountPrice = i;
    }

    public void setBasePrice(int i) {
        basePrice = i;
    }

    public void setPeriod(int i) {
        period = i;
    }

    public void setDiscountType(DiscountType cVar) {
        discountType = cVar;
    }

    public void setPricingType(PricingType cVar) {
        pricingType = cVar;
    }

    public void setDisplayOrder(int i) {
        displayOrder = i;
    }

    public void setRank(int i) {
        rank = i;
    }

    public void setDetail(String s) {
        detail = s;
    }

    public void setBenefit(String s) {
        benefit = s;
    }

    public void setGuide(String s) {
        guide = s;
    }

    public void setNotice(String s) {
        notice = s;
    }

    public void setNote(String s) {
        note = s;
    }

    public void setLabel(String s) {
        label = s;
    }

    public void setHint(String s) {
        hint = s;
    }

    public void setCaption(String s) {
        caption = s;
    }

    public void setFooter(String s) {
        footer = s;
    }

    public void setServiceName(String s) {
        serviceName = s;
    }

    /** The plan (P_idx) the product was priced with; not part of the parcel. */
    private String ratePlanCode;
    public void setRatePlanCode(String code) { ratePlanCode = code; }

    public void setTag(String s) {
        tag = s;
    }

    public void setVersion(int i) {
        version = i;
    }

    public void setSelected(boolean z) {
        selected = z;
    }

    public void setEnabled(boolean z) {
        enabled = z;
    }

    public void setMinAge(int i) {
        // 0 is treated as unset and stored as -1. For example, setMinAge(0) followed by
        // isInAgeRange(0) returns true.
        minAge = i == 0 ? -1 : i;
    }

    public void setMaxAge(int i) {
        // 0 means no upper bound: setMaxAge(0) stores Integer.MAX_VALUE, so any int passes the
        // upper check.
        maxAge = i == 0 ? Integer.MAX_VALUE : i;
    }

    public void setRequired(boolean z) {
        required = z;
    }

    /**
     * Whether a device price lies within the product's price bounds (the server's RD_pssb_minPrice
     * and RD_pssb_maxPrice, kept as minAge and maxAge); an unset bound admits every price.
     */
    public boolean supportsPrice(int price) {
        // Both ends are inclusive: with bounds 100000 and 300000, a price of 300000 passes and
        // 300001 fails.
        return minAge <= price && price <= maxAge;
    }

    public boolean containsId(int id) {
        // A null idList matches nothing. Otherwise the method scans linearly and returns on the
        // first equal entry, so duplicates do no harm.
        if (idList == null) {
            return false;
        }
        for (int i : idList) {
            if (id == i) {
                return true;
            }
        }
        return false;
    }

    public void applyDiscount(boolean apply, int id) {
        // Only the first discount whose priority is not -1 and is no greater than id is applied,
        // and the method then returns, so array order decides which one wins. Nothing changes when
        // discounts is null or no entry qualifies.
        if (discounts != null) {
            for (BannerItem discountItem : discounts) {
                if (discountItem.getPriority() != -1 && id >= discountItem.getPriority()) {
                    // For PERCENT, width is a percentage of basePrice, truncated by the int cast:
                    // basePrice 50000 with width 15 gives 50000 - 7500 = 42500. Any other type
                    // subtracts width as an amount: basePrice 50000 with width 60000 gives -10000,
                    // which is clamped to 0 below.
                    int discountedPrice = discountItem.getType() == DiscountType2.PERCENT ? (int) (basePrice - (basePrice * (discountItem.getWidth() / 100f))) : basePrice - discountItem.getWidth();
                    // apply picks the target field: true overwrites price, and false overwrites
                    // discountPrice. basePrice is never changed, so repeated calls do not
                    // compound.
                    if (apply) {
                        price = Math.max(discountedPrice, 0);
                    } else {
                        discountPrice = Math.max(discountedPrice, 0);
                    }
                    return;
                }
            }
        }
    }

    public int[] getIdList() {
        return idList;
    }

    public void setIdList(int[] iArr) {
        idList = iArr;
    }

    public void setServices(ServiceItem[] serviceItemArr) {
        services = serviceItemArr;
    }

    public void setExtraServices(ServiceItem[] serviceItemArr) {
        extraServices = serviceItemArr;
    }

    public void setOptions(FormItem[] planSearchOptionArr) {
        options = planSearchOptionArr;
    }

    public void setDiscounts(BannerItem[] specialSaleItemArr) {
        discounts = specialSaleItemArr;
    }

    public FormItem[] getOptions() {
        return options;
    }

    public BannerItem[] getDiscounts() {
        return discounts;
    }

    public String formatDescription(boolean replace) {
        if (replace) {
            return description;
        }
        // Strips every { and } character, so "save {10}%" becomes "save 10%".
        return description.replace("{", "").replace("}", "");
    }

    public boolean isInAgeRange(int age) {
        // Inclusive on both ends; it reads the same fields that supportsPrice uses.
        return age >= getMinAge() && age <= getMaxAge();
    }

    public boolean isAvailable(int age, String carrierName) {
        // A description containing all four fixed fragments is rejected unless carrierName
        // contains the second of them. Only when the plan is not rejected does the age range
        // decide.
        if (description.contains("안심") && description.contains("체인지") &&
                description.contains("AI") && description.contains("클럽") &&
                !carrierName.contains("체인지")) {
            return false;
        }
        return age >= getMinAge() && age <= getMaxAge();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelFlags) {
        // The field order here is the parcel format: Plan(Parcel) reads values back in exactly
        // this sequence, so adding or moving a field needs the same change in both places.
        out.writeString(title);
        out.writeString(description);
        out.writeString(subtitle);
        // Null enums are written as a default ordinal (TYPE_NULL, PRICE or NONE), so they come
        // back non-null after a round trip.
        out.writeInt((productType == null ? ProductType.TYPE_NULL : productType).ordinal());
        out.writeInt(price);
        out.writeInt(discountPrice);
        out.writeInt(period);
        out.writeInt((discountType == null ? DiscountType.PRICE : discountType).ordinal());
        out.writeInt((pricingType == null ? PricingType.NONE : pricingType).ordinal());
        out.writeInt(displayOrder);
        out.writeInt(rank);
        out.writeString(detail);
        out.writeString(benefit);
        out.writeString(guide);
        out.writeString(notice);
        out.writeTypedArray(services, parcelFlags);
        out.writeString(tag);
        out.writeIntArray(idList);
        out.writeInt(version);
        out.writeInt(selected ? 1 : 0);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(minAge);
        out.writeInt(maxAge);
        out.writeInt(basePrice);
        out.writeString(caption);
        out.writeString(footer);
        out.writeString(note);
        out.writeString(serviceName);
        out.writeString(label);
        out.writeString(hint);
        out.writeTypedArray(extraServices, parcelFlags);
        out.writeInt(required ? 1 : 0);
        // discountMode goes through Java serialization rather than an ordinal, so its constant
        // order does not matter here.
        out.writeSerializable(discountMode);
        out.writeParcelableArray(discounts, parcelFlags);
        out.writeParcelableArray(options, parcelFlags);
    }

    public Plan() {
    }

    public Plan(Parcel parcel) {
        title = parcel.readString();
        description = parcel.readString();
        subtitle = parcel.readString();
        // Ordinals index values() directly, so a parcel written with a different constant order
        // reads the wrong constant, or throws ArrayIndexOutOfBoundsException if the index is past
        // the end.
        productType = ProductType.values()[parcel.readInt()];
        price = parcel.readInt();
        discountPrice = parcel.readInt();
        period = parcel.readInt();
        discountType = DiscountType.values()[parcel.readInt()];
        pricingType = PricingType.values()[parcel.readInt()];
        displayOrder = parcel.readInt();
        rank = parcel.readInt();
        detail = parcel.readString();
        benefit = parcel.readString();
        guide = parcel.readString();
        notice = parcel.readString();
        services = parcel.createTypedArray(ServiceItem.CREATOR);
        tag = parcel.readString();
        idList = parcel.createIntArray();
        version = parcel.readInt();
        selected = parcel.readInt() == 1;
        enabled = parcel.readInt() == 1;
        minAge = parcel.readInt();
        maxAge = parcel.readInt();
        basePrice = parcel.readInt();
        caption = parcel.readString();
        footer = parcel.readString();
        note = parcel.readString();
        serviceName = parcel.readString();
        label = parcel.readString();
        hint = parcel.readString();
        extraServices = parcel.createTypedArray(ServiceItem.CREATOR);
        required = parcel.readInt() == 1;
        discountMode = (app.plan.DiscountType) parcel.readSerializable();
        // The class loader lets the items be recreated; each element is then cast, because
        // readParcelableArray returns a plain Parcelable[].
        Parcelable[] readParcelableArray = parcel.readParcelableArray(BannerItem.class.getClassLoader());
        // A null array and an empty array both become null, so callers see no discounts either
        // way.
        if (readParcelableArray == null || readParcelableArray.length == 0) {
            discounts = null;
        } else {
            discounts = new BannerItem[readParcelableArray.length];
            for (int i = 0; i < readParcelableArray.length; i++) {
                discounts[i] = (BannerItem) readParcelableArray[i];
            }
        }
        Parcelable[] readParcelableArray2 = parcel.readParcelableArray(FormItem.class.getClassLoader());
        if (readParcelableArray2 == null || readParcelableArray2.length == 0) {
            options = null;
            // This early return ends the constructor, so any field added after options would be
            // skipped when options is empty.
            return;
        }
        options = new FormItem[readParcelableArray2.length];
        for (int i2 = 0; i2 < readParcelableArray2.length; i2++) {
            options[i2] = (FormItem) readParcelableArray2[i2];
        }
    }

    /**
     * Android uses this to rebuild Plan objects and Plan arrays from a parcel.
     */
    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    public Plan(Plan other) {
        // A null source leaves every field at its initializer default.
        if (other == null) {
            return;
        }
        title = other.title;
        description = other.description;
        subtitle = other.subtitle;
        productType = other.productType;
        price = other.price;
        discountPrice = other.discountPrice;
        period = other.period;
        discountType = other.discountType;
        pricingType = other.pricingType;
        displayOrder = other.displayOrder;
        rank = other.rank;
        detail = other.detail;
        benefit = other.benefit;
        guide = other.guide;
        notice = other.notice;
        // Arrays are copied by reference, so changing an element through either Plan affects both.
        // ratePlanCode and mainProduct are not copied.
        services = other.services;
        tag = other.tag;
        idList = other.idList;
        version = other.version;
        selected = other.selected;
        enabled = other.enabled;
        minAge = other.minAge;
        maxAge = other.maxAge;
        basePrice = other.basePrice;
        caption = other.caption;
        footer = other.footer;
        note = other.note;
        serviceName = other.serviceName;
        label = other.label;
        hint = other.hint;
        discountMode = other.discountMode;
        extraServices = other.extraServices;
        required = other.required;
        discounts = other.discounts;
        options = other.options;
    }

    /**
     * Neither parceled nor copied; it is set only through setMainProduct.
     */
    private boolean mainProduct;

    public void setMainProduct(boolean mainProduct) { this.mainProduct = mainProduct; }
}
